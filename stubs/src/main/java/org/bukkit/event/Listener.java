// Stand-in for the Bukkit server API (Paper): only what the plugin calls.
package org.bukkit.event;

public interface Listener {
}
