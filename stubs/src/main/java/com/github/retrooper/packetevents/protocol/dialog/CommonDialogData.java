// Stand-in for PacketEvents: only what the plugin and the stand-in server call.
package com.github.retrooper.packetevents.protocol.dialog;

import com.github.retrooper.packetevents.protocol.dialog.body.DialogBody;
import com.github.retrooper.packetevents.protocol.dialog.input.Input;
import java.util.List;
import net.kyori.adventure.text.Component;

public record CommonDialogData(Component title, Component externalTitle, boolean canCloseWithEscape, boolean pause,
                               DialogAction afterAction, List<DialogBody> body, List<Input> inputs) {
}
