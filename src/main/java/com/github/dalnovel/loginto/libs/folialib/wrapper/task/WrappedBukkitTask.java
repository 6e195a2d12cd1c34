/*
 * Thin adapter that exposes a BukkitTask through WrappedTask, so scheduled consumers can cancel or
 * inspect their task without depending on the Bukkit type.
 */
package com.github.dalnovel.loginto.libs.folialib.wrapper.task;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitTask;

/**
 * A task of the BukkitScheduler.
 */
public class WrappedBukkitTask implements WrappedTask {

    private final BukkitTask task;

    public WrappedBukkitTask(BukkitTask task) {
        this.task = task;
    }

    @Override
    public void cancel() {
        task.cancel();
    }

    @Override
    public boolean isCancelled() {
        return task.isCancelled();
    }

    @Override
    public Plugin getOwningPlugin() {
        return task.getOwner();
    }

    @Override
    public boolean isAsync() {
        // Bukkit tracks only whether a task is sync, so async is derived as the negation.
        return !task.isSync();
    }
}
