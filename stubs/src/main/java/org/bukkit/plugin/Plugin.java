// Stand-in for the Bukkit server API (Paper): only what the plugin calls.
package org.bukkit.plugin;

public interface Plugin {
}
