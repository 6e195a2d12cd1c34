// Stand-in for PacketEvents: only what the plugin and the stand-in server call.
package com.github.retrooper.packetevents.protocol.dialog.body;

import net.kyori.adventure.text.Component;

public record PlainMessage(Component contents, int width) {
}
