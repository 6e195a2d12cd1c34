// Stand-in for PacketEvents: only what the plugin and the stand-in server call.
package com.github.retrooper.packetevents.event;

import com.github.retrooper.packetevents.protocol.nbt.NBTCompound;
import com.github.retrooper.packetevents.protocol.packettype.PacketType;
import com.github.retrooper.packetevents.resources.ResourceLocation;

/**
 * A custom click action that a player sent: the button's id and its payload (null when none).
 */
public record PacketReceiveEvent(PacketType.Play.Client getPacketType, Object getPlayer, ResourceLocation id, NBTCompound payload) {
}
