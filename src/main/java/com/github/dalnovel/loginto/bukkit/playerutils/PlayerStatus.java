/*
 * Marks a player as logged in by adding them to Sessions and clearing their Tries count, so a
 * later failure starts counting from zero.
 */
package com.github.dalnovel.loginto.bukkit.playerutils;

import com.github.dalnovel.loginto.common.players.Sessions;
import com.github.dalnovel.loginto.common.players.Tries;

import org.bukkit.entity.Player;

public class PlayerStatus {

    /**
     * Starts the player's session and forgets their failed logins.
     */
    public static void setPlayerAsLogged(Player player) {
        Sessions.setPlayerLogged(player.getUniqueId());
        Tries.resetTries(player.getUniqueId());
    }
}
