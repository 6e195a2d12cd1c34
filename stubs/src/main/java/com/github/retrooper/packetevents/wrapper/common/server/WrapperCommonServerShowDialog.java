// Stand-in for PacketEvents: only what the plugin and the stand-in server call.
package com.github.retrooper.packetevents.wrapper.common.server;

import com.github.retrooper.packetevents.protocol.dialog.Dialog;
import com.github.retrooper.packetevents.protocol.packettype.PacketType;

public record WrapperCommonServerShowDialog(PacketType.Play.Server packetType, Dialog dialog) {
}
