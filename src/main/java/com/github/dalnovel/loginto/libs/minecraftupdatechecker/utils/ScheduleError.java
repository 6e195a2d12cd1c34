package com.github.dalnovel.loginto.libs.minecraftupdatechecker.utils;

/**
 * An error that gets handled when the api or code fails
 */
public final class ScheduleError {
    /**
     * Holds the failure and the Schedule it came from, so an error handler can call stop on that
     * schedule.
     */
    private final Throwable throwable;
    private final Schedule schedule;

    /**
     * Constructor of the ScheduleError class
     * @param throwable thrown error
     * @param schedule class to cancel the schedule
     */
    public ScheduleError(Throwable throwable, Schedule schedule) {
        this.throwable = throwable;
        this.schedule = schedule;
    }

    /**
     * Get the thrown error
     * @return Thrown error
     */
    public Throwable getThrowable() {
        return throwable;
    }

    /**
     * Get the schedule class
     * @return Schedule class
     */
    public Schedule getSchedule() {
        return schedule;
    }
}
