/*
 * Thread-safe failed-login counts. merge makes each increment atomic, and an entry removed on
 * reset counts as zero.
 */
package com.github.dalnovel.loginto.common.players;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Failed logins counted per player UUID.
 */
public class Tries {

    private static final Map<UUID, Integer> TRIES = new ConcurrentHashMap<>();

    public static void incrementTries(UUID uuid) {
        TRIES.merge(uuid, 1, Integer::sum);
    }

    /**
     * True once the count reaches the limit.
     */
    public static boolean isPlayerOutOfTries(UUID uuid, int limit) {
        // With a limit of 3, counts 0 to 2 give false and 3 gives true.
        return TRIES.getOrDefault(uuid, 0) >= limit;
    }

    public static void resetTries(UUID uuid) {
        TRIES.remove(uuid);
    }
}
