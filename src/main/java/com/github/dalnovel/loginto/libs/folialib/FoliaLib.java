/*
 * Holds the plugin and a single scheduler created at construction, which here is always a
 * LegacyPaperImplementation given this object. Callers reach it through LoginTo.getFoliaLib().
 */
package com.github.dalnovel.loginto.libs.folialib;

import com.github.dalnovel.loginto.libs.folialib.impl.LegacyPaperImplementation;
import com.github.dalnovel.loginto.libs.folialib.impl.PlatformScheduler;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Gives the plugin the scheduler of the platform it runs on.
 */
public class FoliaLib {

    private final JavaPlugin plugin;
    private final PlatformScheduler scheduler;

    public FoliaLib(JavaPlugin plugin) {
        this.plugin = plugin;
        this.scheduler = new LegacyPaperImplementation(this);
    }

    public JavaPlugin getPlugin() {
        return plugin;
    }

    public PlatformScheduler getScheduler() {
        return scheduler;
    }
}
