/*
 * Handles /register from chat and, through handleRegistration, the register dialog's submit.
 * onCommand checks the sender and argument count on the calling thread, then runs the registration
 * on an async task because it reads and writes the database. The returned text is sent back as
 * MiniMessage. A successful registration also logs the player in, starting a session and clearing
 * failed tries.
 */
package com.github.dalnovel.loginto.bukkit.commands;

import com.github.dalnovel.loginto.bukkit.fileskeys.MessagesKeys;
import com.github.dalnovel.loginto.bukkit.playerutils.Messages;
import com.github.dalnovel.loginto.bukkit.playerutils.PlayerStatus;
import com.github.dalnovel.loginto.common.players.Sessions;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

import static com.github.dalnovel.loginto.bukkit.LoginTo.getDatabase;
import static com.github.dalnovel.loginto.bukkit.LoginTo.getFoliaLib;
import static com.github.dalnovel.loginto.bukkit.LoginTo.getMessageReader;

/**
 * The command and tab completer for /register. The real work lives in handleRegistration so the
 * register dialog can reuse it.
 */
public class RegisterCommand implements CommandExecutor, TabCompleter {
    @Override
    public boolean onCommand(final @NotNull CommandSender sender, final @NotNull Command command, final @NotNull String label, final @NotNull String[] args) {
        // Console and command blocks get a fixed error, and returning true keeps the usage line
        // from also being shown.
        if (!(sender instanceof Player player)) {
            Messages.sender.sendTextOrMessage("<red>Not a player", sender, null);
            return true;
        }
        // The password and its retyped copy; anything else shows the usage.
        if (args.length != 2) return false;
        getFoliaLib().getScheduler().runAsync(wrappedTask ->
                Messages.sender.sendTextOrMessage(handleRegistration(player, args[0], args[1]), sender, null));
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        List<String> list = new ArrayList<>();

        // The same placeholder is offered for both positions, and nothing is offered beyond the
        // second argument.
        if (args.length == 1 || args.length == 2) list.add("<password>");
        return list;
    }

    /**
     * This is shared by /register and the register dialog. It returns the message to show, never
     * null.
     */
    public static String handleRegistration(@NotNull final Player player, @NotNull final String password, @NotNull final String retypedPassword) {
        // The logged-in check runs first, so a player who just registered gets already-logged-in
        // rather than already-registered, as the register test shows.
        if (Sessions.isPlayerLogged(player.getUniqueId())) {
            return getMessageReader().getString(MessagesKeys.LOGIN_ALREADYLOGGEDIN);
        }
        if (getDatabase().databaseContainsPlayer(player.getUniqueId())) {
            return getMessageReader().getString(MessagesKeys.REGISTER_ALREADYREGISTERED);
        }
        // The comparison is an exact, case-sensitive String.equals.
        if (!password.equals(retypedPassword)) {
            return getMessageReader().getString(MessagesKeys.REGISTER_PASSWORDSDONTMATCH);
        }
        // The plain password is passed in; the database stores only its hash.
        getDatabase().registerPlayer(player.getUniqueId(), password);
        PlayerStatus.setPlayerAsLogged(player);
        return getMessageReader().getString(MessagesKeys.REGISTER_REGISTRATIONSUCCESS);
    }
}
