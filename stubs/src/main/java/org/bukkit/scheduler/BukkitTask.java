// Stand-in for the Bukkit server API (Paper): only what the plugin calls.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitTask {
    Plugin getOwner();

    boolean isSync();

    boolean isCancelled();

    void cancel();
}
