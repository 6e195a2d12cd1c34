/*
 * Read-only snapshot of a MinecraftUpdateChecker's options, built by start() and read through
 * getters by the scheduling code. The fields are final, but the arrays and callbacks are the same
 * objects the builder holds, not copies.
 */
package com.github.dalnovel.loginto.libs.minecraftupdatechecker;

import com.github.dalnovel.loginto.libs.minecraftupdatechecker.data.Loader;
import com.github.dalnovel.loginto.libs.minecraftupdatechecker.data.MinecraftVersion;
import com.github.dalnovel.loginto.libs.minecraftupdatechecker.providers.Provider;
import com.github.dalnovel.loginto.libs.minecraftupdatechecker.utils.ScheduleError;

import java.util.function.Consumer;

public final class UpdateSettings {

    private final MinecraftVersion[] minecraftVersionRange;
    private final Loader[] loaders;
    private final Provider provider;
    private final String thisVersion;
    private final String pluginIdentifier;
    private final Consumer<UpdateData> updatePresent;
    private final Runnable noUpdate;
    private final Consumer<ScheduleError> onError;
    private final int checkEveryXHours;
    private final boolean checkNow;

    /**
     * Reads the builder's protected fields directly, which the shared package allows. Nulls pass
     * through unchanged here, and the required options are checked by start() before this runs.
     */
    public UpdateSettings(MinecraftUpdateChecker updateChecker) {
        this.minecraftVersionRange = updateChecker.minecraftVersionRange;
        this.loaders = updateChecker.loaders;
        this.provider = updateChecker.provider;
        this.thisVersion = updateChecker.thisVersion;
        this.pluginIdentifier = updateChecker.pluginIdentifier;
        this.updatePresent = updateChecker.updatePresent;
        this.noUpdate = updateChecker.noUpdate;
        this.onError = updateChecker.onError;
        this.checkEveryXHours = updateChecker.checkEveryXHours;
        this.checkNow = updateChecker.checkNow;
    }

    /**
     * The Minecraft version range that setMinecraftVersionRange produced.
     */
    public MinecraftVersion[] getMinecraftVersionRange() {
        // Returns the stored array itself, so writes into it change what every later reader sees.
        return minecraftVersionRange;
    }

    public Loader[] getSupportedLoaders() {
        // The same array object that was passed to setLoaders.
        return loaders;
    }

    public Provider getProvider() {
        return provider;
    }

    public String getThisVersion() {
        return thisVersion;
    }

    public String getPluginIdentifier() {
        return pluginIdentifier;
    }

    public Consumer<UpdateData> getUpdatePresent() {
        // Not null when built through start(), which requires it.
        return updatePresent;
    }

    public Runnable getNoUpdate() {
        // A no-op unless the builder replaced it, and a null passed to onNoUpdatePresent stays
        // null here.
        return noUpdate;
    }

    public Consumer<ScheduleError> getOnError() {
        // Likewise a no-op by default, and a null given to onError is kept as is.
        return onError;
    }

    public int getCheckEveryXHours() {
        // Carries whatever the builder held, one by default, with no range check.
        return checkEveryXHours;
    }

    public boolean isCheckNow() {
        // True unless checkNow(false) was called on the builder.
        return checkNow;
    }
}
