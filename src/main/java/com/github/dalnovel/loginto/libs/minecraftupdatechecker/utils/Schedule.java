package com.github.dalnovel.loginto.libs.minecraftupdatechecker.utils;

import com.github.dalnovel.loginto.libs.minecraftupdatechecker.UpdateData;
import com.github.dalnovel.loginto.libs.minecraftupdatechecker.UpdateSettings;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * A helper to linearly execute api requests in a daemon executor
 */
public class Schedule {

    /**
     * One daemon thread is shared by every Schedule, so checks from all instances run one after
     * another and never keep the JVM alive.
     */
    private static final ScheduledExecutorService scheduler =
            Executors.newSingleThreadScheduledExecutor(r -> {
                Thread t = new Thread(r, "MinecraftUpdateChecker");
                t.setDaemon(true);
                return t;
            });

    /**
     * A non-null value means a task is scheduled. It is changed only inside the synchronized start
     * and stop.
     */
    private volatile ScheduledFuture<?> future;

    /**
     * Start the scheduling using the settings provided
     * @param updateSettings settings and callbacks to execute
     */
    public synchronized void start(UpdateSettings updateSettings) {
        // A second start without stop would leave the first task running with no handle to cancel
        // it.
        if(future != null)
            throw new IllegalStateException("Already started. Call stop() first.");
        if(updateSettings.getCheckEveryXHours() <= 0)
            throw new IllegalArgumentException("checkEveryXHours must be greater than 0");

        // Fixed delay counts from the end of each check, so a slow request pushes later checks
        // back instead of overlapping them. An initial delay of 0 runs the first check at once;
        // otherwise it waits a full period, e.g. 6 hours when checkEveryXHours is 6.
        future = scheduler.scheduleWithFixedDelay(
                () -> check(updateSettings),
                updateSettings.isCheckNow() ? 0L : updateSettings.getCheckEveryXHours(),
                updateSettings.getCheckEveryXHours(),
                TimeUnit.HOURS
        );
    }

    /**
     * Fetches the APi (if fails it will run the onError callback)
     * Then it will provide the latest plugin version (via last minecraft version supported to
     * current api support version data) to the code that needs to run next (updatePresent/noUpdate)
     * @param updateSettings settings and callbacks to execute
     */

    private void check(UpdateSettings updateSettings) {
        // Everything is caught because an exception escaping a periodic task suppresses all of its
        // later runs.
        try {
            // Get API response
            String response = updateSettings.getProvider().getApiResponse(updateSettings.getPluginIdentifier());
            // Get the latest update supported by the current Minecraft version and/or loader
            UpdateData updateData = updateSettings.getProvider().getLastSupportedVersion(
                    updateSettings.getMinecraftVersionRange(),
                    updateSettings.getSupportedLoaders(),
                    response
            );
            // If there's no update, run the noUpdate method
            if(updateData == null) {
                updateSettings.getNoUpdate().run();
                // Returning here keeps the version comparison below from reading null.
                return;
            }

            // Else run this condition
            if(!updateData.getNewVersion().equals(updateSettings.getThisVersion()))
                updateSettings.getUpdatePresent()
                        .accept(updateData);
            else updateSettings.getNoUpdate().run();
        } catch (Throwable e) {
            try {
                // Errors thrown by the onError callback are swallowed for the same reason. The
                // schedule passed along lets the handler call stop.
                updateSettings.getOnError().accept(new ScheduleError(e, this));
            } catch(Throwable ignore) {}
        }
    }

    /**
     * Stop the scheduled present task
     */
    public synchronized void stop() {
        if (future != null) {
            // Passing false lets a check already running finish; only later runs are cancelled.
            future.cancel(false);
            future = null;
        }
    }
}
