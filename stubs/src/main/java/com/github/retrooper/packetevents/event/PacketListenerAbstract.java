// Stand-in for PacketEvents: only what the plugin and the stand-in server call.
package com.github.retrooper.packetevents.event;

public abstract class PacketListenerAbstract {
    public void onPacketReceive(PacketReceiveEvent event) {
    }
}
