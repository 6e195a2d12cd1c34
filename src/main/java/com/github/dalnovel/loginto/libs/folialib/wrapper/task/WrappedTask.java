package com.github.dalnovel.loginto.libs.folialib.wrapper.task;

import org.bukkit.plugin.Plugin;

/**
 * Represents a task that was created by the scheduler.
 */
public interface WrappedTask {

    /**
     * Cancels the task.
     */
    void cancel();

    /**
     * Gets if the task is cancelled.
     *
     * @return If the task is cancelled.
     */
    boolean isCancelled();

    /**
     * Gets the plugin which owns this task.
     *
     * @return Plugin that owns this task
     */
    Plugin getOwningPlugin();

    /**
     * Returns if this task is running async.
     *
     * @return true if this task is running async
     */
    boolean isAsync();
}
