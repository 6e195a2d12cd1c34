// Stand-in for the Bukkit server API (Paper): only what the plugin calls.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Player extends Entity, CommandSender {
    /**
     * Disconnects the player, showing them the message (legacy section-sign text).
     */
    void kickPlayer(String message);
}
