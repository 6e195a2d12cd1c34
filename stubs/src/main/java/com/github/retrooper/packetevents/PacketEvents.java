// Stand-in for PacketEvents: only what the plugin and the stand-in server call.
package com.github.retrooper.packetevents;

public final class PacketEvents {
    /**
     * Always set here, whereas the real PacketEvents returns null from getAPI until setAPI has
     * been called.
     */
    private static final PacketEventsAPI API = new PacketEventsAPI();

    public static PacketEventsAPI getAPI() {
        return API;
    }
}
