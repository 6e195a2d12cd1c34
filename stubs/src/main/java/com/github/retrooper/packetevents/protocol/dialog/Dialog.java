// Stand-in for PacketEvents: only what the plugin and the stand-in server call.
package com.github.retrooper.packetevents.protocol.dialog;

public interface Dialog {
}
