/*
 * Maps each supported update source to the Provider that fetches and parses its version data.
 */
package com.github.dalnovel.loginto.libs.minecraftupdatechecker.data;

import com.github.dalnovel.loginto.libs.minecraftupdatechecker.providers.HangarProvider;
import com.github.dalnovel.loginto.libs.minecraftupdatechecker.providers.ModrinthProvider;
import com.github.dalnovel.loginto.libs.minecraftupdatechecker.providers.Provider;
import com.github.dalnovel.loginto.libs.minecraftupdatechecker.providers.SpigotProvider;

public enum PluginProvider {
    /**
     * Each constant holds a single provider built when the enum loads, and every caller shares it.
     */
    MODRINTH(new ModrinthProvider()),
    HANGAR(new HangarProvider()),
    SPIGOT(new SpigotProvider());

    private final Provider provider;

    PluginProvider(Provider provider) {
        this.provider = provider;
    }

    public Provider getProvider() {
        return provider;
    }
}
