/*
 * Exercises the join dialogs by clicking their actions through the test server. The register
 * dialog has two password inputs and the login dialog has one. A failed submit shows the dialog
 * again with the error in its body.
 */
package com.github.dalnovel.loginto;

import com.github.dalnovel.loginto.bukkit.LoginTo;
import com.github.dalnovel.loginto.bukkit.fileskeys.DialogKeys;
import org.junit.jupiter.api.Test;

import static com.github.dalnovel.loginto.CommandTest.says;
import static com.github.dalnovel.loginto.TestServer.plain;
import static com.github.dalnovel.loginto.TestServer.run;
import static com.github.dalnovel.loginto.bukkit.fileskeys.MessagesKeys.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class DialogTest {
    @Test
    void registerDialog() {
        String shown = run("join Dreg");
        assertTrue(shown.contains("input psw1") && shown.contains("input psw2"), shown);
        // The first dialog shown has no body; one appears only after a failed submit.
        assertFalse(shown.contains("body"), shown);
        assertTrue(run("click Dreg loginto:sendpsw a b").contains("body: " + plain(LoginTo.getMessageReader().getString(REGISTER_PASSWORDSDONTMATCH))));
        assertEquals(says("Dreg", REGISTER_REGISTRATIONSUCCESS), run("click Dreg loginto:sendpsw pw pw"));
        // Once the player is logged in, the disconnect action produces no output.
        assertEquals("", run("click Dreg loginto:disconnect"));
    }

    @Test
    void loginDialog() {
        run("join Dlog", "click Dlog loginto:sendpsw pw pw", "quit Dlog");
        String shown = run("join Dlog");
        assertTrue(shown.contains("input psw1") && !shown.contains("psw2"), shown);
        assertTrue(run("click Dlog loginto:sendpsw nope").contains("body: " + plain(LoginTo.getMessageReader().getString(LOGIN_WRONGPASSWORD))));
        // A click in another namespace and a submit without a password both produce no output.
        assertEquals("", run("click Dlog other:sendpsw pw", "click Dlog loginto:sendpsw"));
        assertEquals(says("Dlog", LOGIN_LOGINSUCCESS), run("click Dlog loginto:sendpsw pw"));
    }

    @Test
    void disconnectKicksWithTheKickOfTheDialogShown() {
        run("join Dout", "click Dout loginto:sendpsw pw pw", "quit Dout", "join Dout", "join Dnew");
        // A registered player who is not logged in gets the login kick text from dialog.yml, while
        // an unregistered player gets the register kick text.
        assertEquals("Dout: kicked: " + plain(LoginTo.getDialogReader().getString(DialogKeys.MESSAGES_KICK_LOGINKICK)), run("click Dout loginto:disconnect"));
        assertEquals("Dnew: kicked: " + plain(LoginTo.getDialogReader().getString(DialogKeys.MESSAGES_KICK_REGISTERKICK)), run("click Dnew loginto:disconnect"));
    }
}
