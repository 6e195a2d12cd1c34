/*
 * Answers API queries about players: login state comes from the static Sessions holder,
 * registration comes from the Database given to the constructor, and the event manager passed in
 * is returned unchanged.
 */
package com.github.dalnovel.loginto.common.api;

import com.github.dalnovel.loginto.api.LoginToApi;
import com.github.dalnovel.loginto.api.utils.EventManager;
import com.github.dalnovel.loginto.common.data.database.Database;
import com.github.dalnovel.loginto.common.players.Sessions;

import java.util.UUID;

public class LoginToApiImpl implements LoginToApi {

    private final Database database;
    private final EventManager eventManager;

    public LoginToApiImpl(Database database, EventManager eventManager) {
        this.database = database;
        this.eventManager = eventManager;
    }

    @Override
    public boolean isPlayerLogged(UUID uuid) {
        // Reads shared static session state, so the answer does not depend on this instance's
        // database.
        return Sessions.isPlayerLogged(uuid);
    }

    @Override
    public boolean isPlayerRegistered(UUID uuid) {
        // Registered means the database holds a record for this UUID, whether or not the player is
        // logged in.
        return database.databaseContainsPlayer(uuid);
    }

    @Override
    public EventManager getEventManager() {
        return this.eventManager;
    }
}
