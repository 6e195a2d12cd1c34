// Stand-in for PacketEvents: only what the plugin and the stand-in server call.
package com.github.retrooper.packetevents.protocol.dialog.button;

import net.kyori.adventure.text.Component;

public record CommonButtonData(Component label, Component tooltip, int width) {
}
