/*
 * Links player join and quit to the login flow. On join, an async database lookup decides which
 * dialog to send. On quit, the in-memory session is dropped, so the next join requires logging in
 * again.
 */
package com.github.dalnovel.loginto.bukkit;

import com.github.dalnovel.loginto.bukkit.playerutils.DialogsHandler.DialogUtils;
import com.github.dalnovel.loginto.common.players.Sessions;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

import static com.github.dalnovel.loginto.bukkit.LoginTo.getDatabase;
import static com.github.dalnovel.loginto.bukkit.LoginTo.getFoliaLib;

/**
 * Shows a joining player the login dialog, or the register dialog when they are new, and ends the
 * session of a player who quits.
 */
public class PlayerListener implements Listener {

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        // The lookup runs on an async task to keep the database read off the main thread; whether
        // the player is registered is what gets passed along.
        getFoliaLib().getScheduler().runAsync(wrappedTask ->
                DialogUtils.sendDialog(player, getDatabase().databaseContainsPlayer(player.getUniqueId()), null));
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        Sessions.endSession(event.getPlayer().getUniqueId());
    }
}
