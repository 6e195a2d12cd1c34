/*
 * Scheduling contract with two operations. Each takes a consumer that receives a handle to its own
 * task and returns a future that completes after the consumer runs; the entity variant also
 * reports an EntityTaskResult.
 */
package com.github.dalnovel.loginto.libs.folialib.impl;

import com.github.dalnovel.loginto.libs.folialib.enums.EntityTaskResult;
import com.github.dalnovel.loginto.libs.folialib.wrapper.task.WrappedTask;
import org.bukkit.entity.Entity;

import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

public interface ServerImplementation {

    /**
     * Runs the consumer off the main thread.
     *
     * @return A future completed once the consumer has run.
     */
    CompletableFuture<Void> runAsync(Consumer<WrappedTask> consumer);

    /**
     * Runs the consumer on the thread that owns the entity.
     *
     * @return A future completed with the result once the consumer has run.
     */
    CompletableFuture<EntityTaskResult> runAtEntity(Entity entity, Consumer<WrappedTask> consumer);
}
