// Stand-in for PacketEvents: only what the plugin and the stand-in server call.
package com.github.retrooper.packetevents.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each packet that a player sends to every registered listener.
 */
public final class EventManager {
    private final List<PacketListenerAbstract> listeners = new CopyOnWriteArrayList<>();

    public void registerListener(PacketListenerAbstract listener) {
        listeners.add(listener);
    }

    public void callEvent(PacketReceiveEvent event) {
        listeners.forEach(listener -> listener.onPacketReceive(event));
    }
}
