// Stand-in for the Bukkit server API (Paper): only what the plugin calls.
package org.bukkit.scheduler;

import java.util.function.Consumer;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {
    /**
     * Runs the task on the main thread.
     */
    void runTask(Plugin plugin, Consumer<? super BukkitTask> task);

    /**
     * Runs the task off the main thread.
     */
    void runTaskAsynchronously(Plugin plugin, Consumer<? super BukkitTask> task);
}
