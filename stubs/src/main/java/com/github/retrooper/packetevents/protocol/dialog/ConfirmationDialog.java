// Stand-in for PacketEvents: only what the plugin and the stand-in server call.
package com.github.retrooper.packetevents.protocol.dialog;

import com.github.retrooper.packetevents.protocol.dialog.button.ActionButton;

public record ConfirmationDialog(CommonDialogData common, ActionButton yesButton, ActionButton noButton) implements Dialog {
}
