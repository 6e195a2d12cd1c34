/*
 * Orders release names so ranges can be cut by ordinal. The constants must stay in release order,
 * because getRange depends on declaration order.
 */
package com.github.dalnovel.loginto.libs.minecraftupdatechecker.data;

import java.util.Arrays;

/**
 * The Minecraft releases in order. Each name is its version with "V" in front and "_" for ".".
 */
public enum MinecraftVersion {
    V1_13, V1_13_1, V1_13_2,
    V1_14, V1_14_1, V1_14_2, V1_14_3, V1_14_4,
    V1_15, V1_15_1, V1_15_2,
    V1_16, V1_16_1, V1_16_2, V1_16_3, V1_16_4, V1_16_5,
    V1_17, V1_17_1,
    V1_18, V1_18_1, V1_18_2,
    V1_19, V1_19_1, V1_19_2, V1_19_3, V1_19_4,
    V1_20, V1_20_1, V1_20_2, V1_20_3, V1_20_4, V1_20_5, V1_20_6,
    V1_21, V1_21_1, V1_21_2, V1_21_3, V1_21_4, V1_21_5, V1_21_6, V1_21_7, V1_21_8, V1_21_9, V1_21_10, V1_21_11,
    V26_1, V26_2, V26_3;

    /**
     * The version as the providers write it, e.g. "1.20.4".
     */
    public String getVersion() {
        // Drops the leading V and turns underscores into dots, so V1_21_10 becomes 1.21.10.
        return name().substring(1).replace('_', '.');
    }

    /**
     * The releases from one to the other, both included, in order.
     */
    public static MinecraftVersion[] getRange(MinecraftVersion from, MinecraftVersion to) {
        // Both ends are inclusive through ordinal + 1, so getRange(V1_20, V1_20_2) gives three
        // entries; a from after to throws IllegalArgumentException.
        return Arrays.copyOfRange(values(), from.ordinal(), to.ordinal() + 1);
    }
}
