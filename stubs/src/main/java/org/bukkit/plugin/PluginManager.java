// Stand-in for the Bukkit server API (Paper): only what the plugin calls.
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {
    /**
     * The listener's public @EventHandler methods get the events of their parameter's type.
     */
    void registerEvents(Listener listener, Plugin plugin);
}
