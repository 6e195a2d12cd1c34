// Stand-in for PacketEvents: only what the plugin and the stand-in server call.
package com.github.retrooper.packetevents.resources;

public record ResourceLocation(String namespace, String key) {
    @Override
    public String toString() {
        return namespace + ":" + key;
    }
}
