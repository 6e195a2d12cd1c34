/*
 * Adapts the BukkitScheduler to PlatformScheduler. Each method schedules the consumer, hands it a
 * wrapped BukkitTask, and completes a CompletableFuture once the consumer returns. A consumer that
 * throws leaves the future incomplete.
 */
package com.github.dalnovel.loginto.libs.folialib.impl;

import com.github.dalnovel.loginto.libs.folialib.FoliaLib;
import com.github.dalnovel.loginto.libs.folialib.enums.EntityTaskResult;
import com.github.dalnovel.loginto.libs.folialib.wrapper.task.WrappedBukkitTask;
import com.github.dalnovel.loginto.libs.folialib.wrapper.task.WrappedTask;
import org.bukkit.entity.Entity;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

/**
 * Schedules through the server's BukkitScheduler. Without region threads, entity tasks run on the
 * main thread.
 */
public class LegacySpigotImplementation implements PlatformScheduler {

    private final JavaPlugin plugin;
    private final BukkitScheduler scheduler;

    public LegacySpigotImplementation(FoliaLib foliaLib) {
        this.plugin = foliaLib.getPlugin();
        this.scheduler = plugin.getServer().getScheduler();
    }

    @Override
    public CompletableFuture<Void> runAsync(Consumer<WrappedTask> consumer) {
        CompletableFuture<Void> future = new CompletableFuture<>();
        scheduler.runTaskAsynchronously(plugin, task -> {
            consumer.accept(new WrappedBukkitTask(task));
            // Completion happens on the async worker thread, so dependent stages added without an
            // executor run there too.
            future.complete(null);
        });
        return future;
    }

    @Override
    public CompletableFuture<EntityTaskResult> runAtEntity(Entity entity, Consumer<WrappedTask> consumer) {
        CompletableFuture<EntityTaskResult> future = new CompletableFuture<>();
        // runTask queues the consumer for a main-thread tick whichever entity is given, and the
        // result is always SUCCESS.
        scheduler.runTask(plugin, task -> {
            consumer.accept(new WrappedBukkitTask(task));
            future.complete(EntityTaskResult.SUCCESS);
        });
        return future;
    }
}
