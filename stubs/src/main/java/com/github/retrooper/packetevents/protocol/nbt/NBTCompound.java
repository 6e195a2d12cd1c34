// Stand-in for PacketEvents: only what the plugin and the stand-in server call.
package com.github.retrooper.packetevents.protocol.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A compound of string tags.
 */
public final class NBTCompound {
    private final Map<String, String> tags = new LinkedHashMap<>();

    public void setTag(String name, String value) {
        tags.put(name, value);
    }

    public String getStringTagValueOrThrow(String name) {
        String value = tags.get(name);
        if (value == null) throw new IllegalStateException("No string tag " + name);
        return value;
    }
}
