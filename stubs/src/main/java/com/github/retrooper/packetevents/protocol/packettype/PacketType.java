// Stand-in for PacketEvents: only what the plugin and the stand-in server call.
package com.github.retrooper.packetevents.protocol.packettype;

public final class PacketType {
    public static final class Play {
        public enum Client {
            CUSTOM_CLICK_ACTION
        }

        public enum Server {
            SHOW_DIALOG
        }
    }
}
