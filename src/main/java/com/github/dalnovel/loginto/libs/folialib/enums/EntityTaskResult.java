package com.github.dalnovel.loginto.libs.folialib.enums;

/**
 * Represents a result from scheduling a task on an entity.
 */
public enum EntityTaskResult {
    /**
     * Indicates that the task was successfully queued to the entity.
     */
    SUCCESS,
    /**
     * Indicates that the entity was invalid and was unable to queue the task.
     */
    ENTITY_RETIRED,
    /**
     * Indicates that the scheduler was shutdown meaning no tasks can be queued.
     */
    SCHEDULER_RETIRED
}
