// Stand-in for PacketEvents: only what the plugin and the stand-in server call.
package com.github.retrooper.packetevents.protocol.dialog.button;

import com.github.retrooper.packetevents.protocol.dialog.action.DynamicCustomAction;

public record ActionButton(CommonButtonData data, DynamicCustomAction action) {
}
