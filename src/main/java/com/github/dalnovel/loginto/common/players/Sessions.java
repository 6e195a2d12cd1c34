/*
 * In-memory, thread-safe set of logged-in UUIDs shared across async tasks. It starts empty on each
 * start, so every player has to log in again.
 */
package com.github.dalnovel.loginto.common.players;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The UUIDs of the players who are logged in. A session lasts until the player quits.
 */
public class Sessions {

    private static final Set<UUID> LOGGED = ConcurrentHashMap.newKeySet();

    public static boolean isPlayerLogged(UUID uuid) {
        return LOGGED.contains(uuid);
    }

    public static void setPlayerLogged(UUID uuid) {
        LOGGED.add(uuid);
    }

    public static void endSession(UUID uuid) {
        LOGGED.remove(uuid);
    }
}
