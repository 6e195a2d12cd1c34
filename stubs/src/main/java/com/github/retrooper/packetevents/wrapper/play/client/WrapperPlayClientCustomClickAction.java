// Stand-in for PacketEvents: only what the plugin and the stand-in server call.
package com.github.retrooper.packetevents.wrapper.play.client;

import com.github.retrooper.packetevents.event.PacketReceiveEvent;
import com.github.retrooper.packetevents.protocol.nbt.NBTCompound;
import com.github.retrooper.packetevents.resources.ResourceLocation;

/**
 * Reads a custom click action out of the event.
 */
public final class WrapperPlayClientCustomClickAction {
    private final PacketReceiveEvent event;

    public WrapperPlayClientCustomClickAction(PacketReceiveEvent event) {
        this.event = event;
    }

    public ResourceLocation getId() {
        return event.id();
    }

    /**
     * The typed values, or null when the click carries none.
     */
    public NBTCompound getPayload() {
        return event.payload();
    }
}
