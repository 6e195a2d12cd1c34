/*
 * Runs chat commands through the test server and compares each output line, in the form name:
 * text, with the configured message rendered as plain text. It covers /register and /login
 * outcomes, usage and console rejection, the kick after repeated wrong passwords, and the webhook
 * body.
 */
package com.github.dalnovel.loginto;

import com.github.dalnovel.loginto.bukkit.LoginTo;
import com.github.dalnovel.loginto.bukkit.fileskeys.MessagesKeys;
import org.junit.jupiter.api.Test;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import static com.github.dalnovel.loginto.TestServer.plain;
import static com.github.dalnovel.loginto.TestServer.run;
import static com.github.dalnovel.loginto.bukkit.fileskeys.MessagesKeys.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class CommandTest {
    /**
     * The expected line is built from messages.yml itself, so the tests keep passing if the
     * wording changes.
     */
    static String says(String name, MessagesKeys key) {
        return name + ": " + plain(LoginTo.getMessageReader().getString(key));
    }

    @Test
    void register() {
        run("join Reg");
        assertEquals(says("Reg", REGISTER_PASSWORDSDONTMATCH), run("Reg register a b"));
        assertEquals(says("Reg", REGISTER_REGISTRATIONSUCCESS), run("Reg register pw pw"));
        // Registering logs the player in, so a second attempt hits the logged-in check before the
        // registered one.
        assertEquals(says("Reg", LOGIN_ALREADYLOGGEDIN), run("Reg register pw pw"));
        run("quit Reg", "join Reg");
        // After a quit and rejoin the session is gone, so the same command now reaches the
        // already-registered check.
        assertEquals(says("Reg", REGISTER_ALREADYREGISTERED), run("Reg register pw pw"));
        // A single argument makes onCommand return false, which shows the command's usage.
        assertEquals("Reg: /register <password> <password>", run("Reg register pw"));
        assertEquals("console: Not a player", run("console register pw pw"));
    }

    @Test
    void login() {
        run("join Log");
        assertEquals(says("Log", LOGIN_NOTREGISTERED), run("Log login pw"));
        run("Log register pw pw", "quit Log", "join Log");
        assertEquals(says("Log", LOGIN_WRONGPASSWORD), run("Log login nope"));
        assertEquals(says("Log", LOGIN_LOGINSUCCESS), run("Log login pw"));
        assertEquals(says("Log", LOGIN_ALREADYLOGGEDIN), run("Log login pw"));
        assertEquals("console: Not a player", run("console login pw"));
        assertEquals("Log: /login <password>", run("Log login"));
        assertEquals("Log: [<password>]", run("tab Log login"));
    }

    @Test
    void theThirdWrongPasswordKicksAndALoginStartsTheCountAgain() {
        // Two failures are followed by a success, and the success resets the count, so those
        // earlier failures never add up to a kick.
        run("join Kick", "Kick register pw pw", "quit Kick", "join Kick", "Kick login a", "Kick login b", "Kick login pw", "quit Kick", "join Kick");
        assertEquals(says("Kick", LOGIN_WRONGPASSWORD), run("Kick login a", "Kick login b").lines().toList().get(1));
        // Only the third failure since the last login kicks the player.
        assertEquals("Kick: kicked: " + plain(LoginTo.getMessageReader().getString(DURINGLOGIN_KICKEDFORFAILINGTHELOGIN)), run("Kick login c"));
    }

    @Test
    void aLoginPostsTheWebhook() {
        run("join Hook", "Hook register pw pw", "quit Hook", "join Hook", "Hook login pw");
        UUID uuid = UUID.nameUUIDFromBytes("OfflinePlayer:Hook".getBytes(StandardCharsets.UTF_8));
        assertTrue(TestServer.WEBHOOK_BODIES.contains("{\"content\":\"Hook (" + uuid + ") logged in\"}"), TestServer.WEBHOOK_BODIES.toString());
    }
}
