/*
 * Drives the plugin with the test server's scripted commands while observing it only through the
 * public API. It covers registration, losing the session on quit, logging in again, and the login
 * event's payload.
 */
package com.github.dalnovel.loginto;

import com.github.dalnovel.loginto.api.LoginTo;
import com.github.dalnovel.loginto.api.LoginToApi;
import com.github.dalnovel.loginto.api.events.PlayerLoginEvent;
import org.junit.jupiter.api.Test;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import static com.github.dalnovel.loginto.TestServer.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Acts as another plugin would.
 */
class ApiTest {
    @Test
    void anotherPluginReadsTheLoginStateAndGetsTheLoginEvent() {
        run();
        LoginToApi api = LoginTo.getApi();
        // The static shortcut and the API instance must hand out the same event manager, so either
        // one can be used to register.
        assertSame(api.getEventManager(), LoginTo.getEventManager());
        List<PlayerLoginEvent> events = new CopyOnWriteArrayList<>();
        api.getEventManager().register(PlayerLoginEvent.class, events::add);
        // The offline-mode UUID derived from the name Api, which the assertions expect the joined
        // player to carry.
        UUID uuid = UUID.nameUUIDFromBytes("OfflinePlayer:Api".getBytes(StandardCharsets.UTF_8));

        run("join Api");
        assertFalse(api.isPlayerRegistered(uuid));
        assertFalse(api.isPlayerLogged(uuid));
        run("Api register secret secret");
        assertTrue(api.isPlayerRegistered(uuid));
        assertTrue(api.isPlayerLogged(uuid));
        // Quitting ends the session but keeps the registration, so the next join needs a login.
        run("quit Api");
        assertFalse(api.isPlayerLogged(uuid));
        run("join Api", "Api login secret");
        assertTrue(api.isPlayerLogged(uuid));

        PlayerLoginEvent event = events.stream().filter(e -> e.getUuid().equals(uuid)).findFirst().orElseThrow();
        // The SHA-256 of "secret".
        assertEquals("2bb1b87d13acad6621975845e70f331de99e587ba9d7a8235e210fccde5a0411", event.getHashedPassword());
    }
}
