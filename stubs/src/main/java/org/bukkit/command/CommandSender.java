// Stand-in for the Bukkit server API (Paper): only what the plugin calls.
package org.bukkit.command;

import net.kyori.adventure.audience.Audience;

/**
 * As on Paper, a sender is an adventure Audience, so it takes sendMessage(Component).
 */
public interface CommandSender extends Audience {
    String getName();
}
