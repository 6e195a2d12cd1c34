/*
 * Contract for querying a player's login and registration state by UUID and reaching the event
 * manager.
 */
package com.github.dalnovel.loginto.api;

import com.github.dalnovel.loginto.api.utils.EventManager;

import java.util.UUID;

public interface LoginToApi {
    //player settings
    boolean isPlayerLogged(UUID uuid);

    boolean isPlayerRegistered(UUID uuid);

    EventManager getEventManager();
}
