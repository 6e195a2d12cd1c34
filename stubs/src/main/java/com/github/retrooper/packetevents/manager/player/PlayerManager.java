// Stand-in for PacketEvents: only what the plugin and the stand-in server call.
package com.github.retrooper.packetevents.manager.player;

public final class PlayerManager {
    /**
     * What a player of the stand-in server is to this stand-in: the end of its connection.
     */
    public interface Receiver {
        void receivePacket(Object packet);
    }

    /**
     * Delivers at once by casting to Receiver, where the real manager sends the packet over the
     * player's connection.
     */
    public void sendPacket(Object player, Object packet) {
        ((Receiver) player).receivePacket(packet);
    }
}
