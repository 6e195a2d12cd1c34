/*
 * Turns MiniMessage text into Adventure components and sends them to players or the console. Every
 * path goes through toComponent, which substitutes an empty resolver for null so the deserializer
 * always gets one. The two static instances have no state of their own, and sendText forwards to
 * sendTextOrMessage.
 */
package com.github.dalnovel.loginto.bukkit.playerutils;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.minimessage.MiniMessage;
import net.kyori.adventure.text.minimessage.tag.resolver.TagResolver;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.Nullable;

/**
 * Texts are MiniMessage. The resolver, when given, fills the text's own tags.
 */
public class Messages {

    public static final Messages sender = new Messages();
    public static final Messages player = new Messages();

    public void sendTextOrMessage(String text, CommandSender receiver, @Nullable TagResolver resolver) {
        receiver.sendMessage(toComponent(text, resolver));
    }

    public void sendText(String text, Player receiver, @Nullable TagResolver resolver) {
        sendTextOrMessage(text, receiver, resolver);
    }

    /**
     * The text with section-sign colour codes, as kick messages take it.
     */
    public static String getLegacyFormattedMessage(String text) {
        // The MiniMessage is parsed first, so a text like <red>Bye comes out as §cBye.
        return LegacyComponentSerializer.legacySection().serialize(toComponent(text, null));
    }

    public static Component toCompForm(String text, Player player, @Nullable TagResolver resolver) {
        return toComponent(text, resolver);
    }

    private static Component toComponent(String text, @Nullable TagResolver resolver) {
        return MiniMessage.miniMessage().deserialize(text, resolver == null ? TagResolver.empty() : resolver);
    }
}
