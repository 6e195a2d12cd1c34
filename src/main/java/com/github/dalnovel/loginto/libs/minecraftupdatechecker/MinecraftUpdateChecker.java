/*
 * Fluent builder for a repeating plugin update check, where each setter stores one option and
 * returns the same instance so calls can chain. start() requires the version range, loaders,
 * provider, current version, identifier and update-present callback to be set. It then copies
 * every field into an UpdateSettings and hands that to a new Schedule, which it returns. The
 * no-update and error callbacks default to no-ops, the interval defaults to one hour, and the
 * immediate check defaults to true.
 */
package com.github.dalnovel.loginto.libs.minecraftupdatechecker;

import com.github.dalnovel.loginto.libs.minecraftupdatechecker.data.Loader;
import com.github.dalnovel.loginto.libs.minecraftupdatechecker.data.MinecraftVersion;
import com.github.dalnovel.loginto.libs.minecraftupdatechecker.data.PluginProvider;
import com.github.dalnovel.loginto.libs.minecraftupdatechecker.providers.Provider;
import com.github.dalnovel.loginto.libs.minecraftupdatechecker.utils.Schedule;
import com.github.dalnovel.loginto.libs.minecraftupdatechecker.utils.ScheduleError;

import java.util.Objects;
import java.util.function.Consumer;

public class MinecraftUpdateChecker {

    /**
     * Set only through setMinecraftVersionRange, which expands the two bounds with
     * MinecraftVersion.getRange.
     */
    protected MinecraftVersion[] minecraftVersionRange;
    protected Loader[] loaders;
    /**
     * Filled either from a PluginProvider constant through getProvider() or directly with a custom
     * Provider, and whichever setter runs last wins.
     */
    protected Provider provider;
    protected String thisVersion;
    protected String pluginIdentifier;
    protected Consumer<UpdateData> updatePresent;
    /**
     * These two callbacks default to no-ops so they may stay unset, unlike updatePresent, which
     * start() requires.
     */
    protected Runnable noUpdate = () -> {};
    protected Consumer<ScheduleError> onError = scheduleError -> {};
    /**
     * Not validated here, so zero or negative values reach Schedule as given.
     */
    protected int checkEveryXHours = 1;
    protected boolean checkNow = true;

    public MinecraftUpdateChecker setMinecraftVersionRange(MinecraftVersion fromVersion, MinecraftVersion toVersion) {
        this.minecraftVersionRange = MinecraftVersion.getRange(fromVersion, toVersion);
        return this;
    }
    public MinecraftUpdateChecker setLoaders(Loader... loaders) {
        // The varargs array is stored by reference, so later writes to an array the caller passed
        // in explicitly show up in the settings.
        this.loaders = loaders;
        return this;
    }

    public MinecraftUpdateChecker setPluginProvider(PluginProvider provider) {
        this.provider = provider.getProvider();
        return this;
    }

    public MinecraftUpdateChecker setCustomPluginProvider(Provider provider) {
        this.provider = provider;
        return this;
    }

    public MinecraftUpdateChecker setVersion(String version) {
        this.thisVersion = version;
        return this;
    }

    public MinecraftUpdateChecker setPluginIdentifier(String pluginIdentifier) {
        this.pluginIdentifier = pluginIdentifier;
        return this;
    }

    public MinecraftUpdateChecker onUpdatePresent(Consumer<UpdateData> updatePresent) {
        this.updatePresent = updatePresent;
        return this;
    }

    public MinecraftUpdateChecker onNoUpdatePresent(Runnable noUpdate) {
        this.noUpdate = noUpdate;
        return this;
    }

    public MinecraftUpdateChecker onError(Consumer<ScheduleError> onError) {
        this.onError = onError;
        return this;
    }

    public MinecraftUpdateChecker checkEveryXHours(int checkEveryXHours) {
        this.checkEveryXHours = checkEveryXHours;
        return this;
    }

    public MinecraftUpdateChecker checkNow(boolean now) {
        this.checkNow = now;
        return this;
    }

    public Schedule start() {
        // Throws NullPointerException for the first missing option in this order, before any
        // schedule is created.
        Objects.requireNonNull(minecraftVersionRange, "The loader version range cannot be null!");
        Objects.requireNonNull(loaders, "The supported loaders cannot be null!");
        Objects.requireNonNull(provider, "The plugin provider cannot be null!");
        Objects.requireNonNull(thisVersion, "The actual version of this plugin cannot be null!");
        Objects.requireNonNull(pluginIdentifier, "The plugin identifier cannot be null!");
        Objects.requireNonNull(updatePresent, "The update present's consumer cannot be null!");

        // UpdateSettings copies the field values at this moment, so reassigning options after
        // start() leaves the running schedule alone, and the same builder can start another
        // schedule.
        Schedule schedule = new Schedule();
        schedule.start(new UpdateSettings(this));
        return schedule;
    }

}
