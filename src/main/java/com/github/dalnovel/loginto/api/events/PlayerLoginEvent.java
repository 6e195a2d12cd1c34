/*
 * Immutable value carrying a player's UUID and a password hash.
 * EventDispatcher.callPlayerLoginEvent builds one and hands it to the consumers registered for
 * this exact class.
 */
package com.github.dalnovel.loginto.api.events;

import java.util.UUID;

/**
 * Fired after a player logs in. It carries the SHA-256 hash of the password, never the plain text.
 */
public class PlayerLoginEvent {
    private final UUID uuid;
    private final String hashedPassword;

    public PlayerLoginEvent(UUID uuid, String hashedPassword) {
        this.uuid = uuid;
        this.hashedPassword = hashedPassword;
    }

    public UUID getUuid() {
        return uuid;
    }

    public String getHashedPassword() {
        return hashedPassword;
    }
}
