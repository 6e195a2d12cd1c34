/*
 * Immutable description of one available update (name, version type, new version string and
 * changelog text), the value type handed to the update-present consumer.
 */
package com.github.dalnovel.loginto.libs.minecraftupdatechecker;

import com.github.dalnovel.loginto.libs.minecraftupdatechecker.data.VersionType;

public final class UpdateData {

    private final String name;
    private final VersionType versionType;
    private final String newVersion;
    private final String changelogs;

    public UpdateData(String name, String versionType, String newVersion, String changelogs) {
        this.name = name;
        // The type string is upper-cased in the default locale before the enum lookup, so a
        // lowercase name matches an upper-case constant. A null string throws
        // NullPointerException, and a name with no matching constant throws
        // IllegalArgumentException.
        this.versionType = VersionType.valueOf(versionType.toUpperCase());
        this.newVersion = newVersion;
        this.changelogs = changelogs;
    }

    public String getName() {
        return name;
    }

    public VersionType getVersionType() {
        return versionType;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public String getChangelogs() {
        return changelogs;
    }
}
