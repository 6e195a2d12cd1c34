// Stand-in for PacketEvents: only what the plugin and the stand-in server call.
package com.github.retrooper.packetevents.protocol.dialog.input;

import net.kyori.adventure.text.Component;

public record TextInputControl(int width, Component label, boolean labelVisible, String initial, int maxLength, Object multiline) {
}
