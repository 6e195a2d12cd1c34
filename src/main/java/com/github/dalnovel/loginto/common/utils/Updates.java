package com.github.dalnovel.loginto.common.utils;

import com.github.dalnovel.loginto.libs.minecraftupdatechecker.MinecraftUpdateChecker;
import com.github.dalnovel.loginto.libs.minecraftupdatechecker.UpdateData;
import com.github.dalnovel.loginto.libs.minecraftupdatechecker.data.Loader;
import com.github.dalnovel.loginto.libs.minecraftupdatechecker.data.MinecraftVersion;
import com.github.dalnovel.loginto.libs.minecraftupdatechecker.data.PluginProvider;

import java.util.function.Consumer;

public class Updates {

    /**
     * Runs with the checker defaults: a first check right away, then one every hour. The error's
     * details are dropped, so onError only learns that a check failed. The loader list and
     * the version range 1.13 to 26.3 are fixed here.
     */
    public static void checkForUpdates(String thisVersion, Consumer<UpdateData> updatePresent, Runnable onError) {
        new MinecraftUpdateChecker()
                .setPluginIdentifier("login-to")
                .setVersion(thisVersion)
                .setLoaders(
                        Loader.VELOCITY,
                        Loader.BUNGEECORD,
                        Loader.WATERFALL,
                        Loader.BUKKIT,
                        Loader.SPIGOT,
                        Loader.PAPER,
                        Loader.PURPUR,
                        Loader.FOLIA
                )
                .setMinecraftVersionRange(MinecraftVersion.V1_13, MinecraftVersion.V26_3)
                .setPluginProvider(PluginProvider.MODRINTH)
                .onUpdatePresent(updatePresent)
                .onError(scheduleError -> onError.run())
                .start();
    }

}
