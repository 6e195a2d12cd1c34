/*
 * Keys into config.yml, read through YamlReader; each constant's value() is its dotted path, such
 * as settings.webhook-url, which WebHooks reads.
 */
package com.github.dalnovel.loginto.bukkit.fileskeys;

import com.github.dalnovel.loginto.common.data.files.ValueKey;

/**
 * These are dotted paths into config.yml, named after their path as in DialogKeys.
 */
public enum ConfigKeys implements ValueKey {
    SETTINGS_PASSWORD_MAXLOGINATTEMPTS("settings.password.max-login-attempts"),
    SETTINGS_WEBHOOKURL("settings.webhook-url");

    private final String path;

    ConfigKeys(String path) {
        this.path = path;
    }

    @Override
    public String value() {
        return path;
    }

}
