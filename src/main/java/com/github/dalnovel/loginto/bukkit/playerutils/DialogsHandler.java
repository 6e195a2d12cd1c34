/*
 * Drives password entry through client dialogs. sendDialog builds a confirmation dialog with a
 * password field, plus a retype field for registration, and two buttons whose custom action ids
 * use the loginto namespace. When the client clicks, onPacketReceive passes the custom click
 * packet to handleDialogResponse. It drops ids outside the namespace and players already logged
 * in, then, on an async task, takes the login or the registration path depending on whether the
 * database holds the player. Both paths reuse the command handlers and either show the success
 * text or reopen the dialog with the returned message as an error; the disconnect button kicks.
 * Any exception while handling a click kicks the player with a configured message.
 */
package com.github.dalnovel.loginto.bukkit.playerutils;

import com.github.retrooper.packetevents.PacketEvents;
import com.github.retrooper.packetevents.event.PacketListenerAbstract;
import com.github.retrooper.packetevents.event.PacketReceiveEvent;
import com.github.retrooper.packetevents.protocol.dialog.CommonDialogData;
import com.github.retrooper.packetevents.protocol.dialog.ConfirmationDialog;
import com.github.retrooper.packetevents.protocol.dialog.Dialog;
import com.github.retrooper.packetevents.protocol.dialog.DialogAction;
import com.github.retrooper.packetevents.protocol.dialog.action.DynamicCustomAction;
import com.github.retrooper.packetevents.protocol.dialog.body.DialogBody;
import com.github.retrooper.packetevents.protocol.dialog.body.PlainMessage;
import com.github.retrooper.packetevents.protocol.dialog.body.PlainMessageDialogBody;
import com.github.retrooper.packetevents.protocol.dialog.button.ActionButton;
import com.github.retrooper.packetevents.protocol.dialog.button.CommonButtonData;
import com.github.retrooper.packetevents.protocol.dialog.input.Input;
import com.github.retrooper.packetevents.protocol.dialog.input.TextInputControl;
import com.github.retrooper.packetevents.protocol.nbt.NBTCompound;
import com.github.retrooper.packetevents.protocol.packettype.PacketType;
import com.github.retrooper.packetevents.resources.ResourceLocation;
import com.github.retrooper.packetevents.wrapper.common.server.WrapperCommonServerShowDialog;
import com.github.retrooper.packetevents.wrapper.play.client.WrapperPlayClientCustomClickAction;
import com.github.dalnovel.loginto.bukkit.commands.LoginCommand;
import com.github.dalnovel.loginto.bukkit.commands.RegisterCommand;
import com.github.dalnovel.loginto.bukkit.fileskeys.DialogKeys;
import com.github.dalnovel.loginto.bukkit.fileskeys.MessagesKeys;
import com.github.dalnovel.loginto.common.players.Sessions;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static com.github.dalnovel.loginto.bukkit.LoginTo.getDatabase;
import static com.github.dalnovel.loginto.bukkit.LoginTo.getDialogReader;
import static com.github.dalnovel.loginto.bukkit.LoginTo.getFoliaLib;
import static com.github.dalnovel.loginto.bukkit.LoginTo.getMessageReader;

public class DialogsHandler extends PacketListenerAbstract {
    /**
     * Namespace of both button ids; incoming click ids are filtered by this prefix.
     */
    private static final String NAMESPACE = "loginto";
    /**
     * Path suffixes that tell the two buttons apart; the handlers match them with endsWith on the
     * full id text.
     */
    private static final String SEND_PSW = "sendpsw";
    private static final String DISCONNECT = "disconnect";
    /**
     * Input keys, which are also the NBT tag names the client returns in the click payload; psw2
     * exists only in the registration dialog.
     */
    private static final String PASSWORD = "psw1";
    private static final String CONFIRMED_PASSWORD = "psw2";

    @Override
    public void onPacketReceive(PacketReceiveEvent event) {
        if (event.getPacketType() == PacketType.Play.Client.CUSTOM_CLICK_ACTION) {
            // The packet's player object is cast straight to a Bukkit Player.
            handleDialogResponse(((Player) event.getPlayer()), new WrapperPlayClientCustomClickAction(event));
        }
    }

    public static void handleDialogResponse(@NotNull final Player player, @NotNull final WrapperPlayClientCustomClickAction packet) {
        // A plain prefix test on the id's text, so ids from other plugins are ignored.
        if (!packet.getId().toString().startsWith(NAMESPACE)) return;
        // Clicks from players who are already logged in are dropped, so a leftover dialog can
        // neither log them in again nor kick them.
        if (Sessions.isPlayerLogged(player.getUniqueId())) return;

        //send actual task
        getFoliaLib().getScheduler().runAsync(wrappedTask -> {
            // Login or registration is chosen here by a database lookup made at click time, off
            // the packet thread.
            try {
                if (getDatabase().databaseContainsPlayer(player.getUniqueId())) {
                    handleResponseLogin(player, packet);
                } else {
                    handleResponseRegister(player, packet);
                }
            } catch (Exception e) {
                // Catches errors such as a missing tag from getStringTagValueOrThrow or a failed
                // database call; the kick is moved onto the player's entity thread.
                getFoliaLib().getScheduler().runAtEntity(player, entityTask -> player.kickPlayer(Messages.getLegacyFormattedMessage(getDialogReader().getString(DialogKeys.MESSAGES_KICK_ERRORWHILEMANAGINGDIALOG))));
            }
        });
    }

    /**
     * Acts on the send button only when its payload is an NBT compound; any other payload is
     * ignored without a reply.
     */
    private static void handleResponseLogin(@NotNull final Player player, @NotNull final WrapperPlayClientCustomClickAction packet) throws Exception {
        final String action = packet.getId().toString();
        if (action.endsWith(SEND_PSW)) {
            if (!(packet.getPayload() instanceof NBTCompound)) return;

            NBTCompound compound = ((NBTCompound) packet.getPayload());
            // Throws if psw1 is absent, which handleDialogResponse turns into a kick.
            String password = compound.getStringTagValueOrThrow(PASSWORD);

            // Shares the command's checks, so wrong tries count toward the same kick limit.
            String message = LoginCommand.handleLogin(player, password);
            // A null result means a kick is already scheduled, so no dialog is reopened.
            if (message != null) {
                // Success is recognised only by matching the configured success text, ignoring
                // case; any other message reopens the login dialog with it shown as an error line.
                if (message.equalsIgnoreCase(getMessageReader().getString(MessagesKeys.LOGIN_LOGINSUCCESS)))
                    Messages.player.sendText(message, player, null);
                else
                    DialogUtils.sendDialog(player, true, message);
            }
        } else if (action.endsWith(DISCONNECT)) {
            // The disconnect button kicks with the login-specific message, on the player's entity
            // thread.
            getFoliaLib().getScheduler().runAtEntity(player, wrappedTask -> player.kickPlayer(Messages.getLegacyFormattedMessage(getDialogReader().getString(DialogKeys.MESSAGES_KICK_LOGINKICK))));
        }
    }

    /**
     * Same flow as the login path, but it reads both password fields and passes them to the
     * registration handler.
     */
    private static void handleResponseRegister(@NotNull final Player player, @NotNull final WrapperPlayClientCustomClickAction packet) throws Exception {
        final String action = packet.getId().toString();

        if (action.endsWith(SEND_PSW)) {
            if (!(packet.getPayload() instanceof NBTCompound)) return;

            NBTCompound compound = ((NBTCompound) packet.getPayload());
            String password = compound.getStringTagValueOrThrow(PASSWORD);
            // Throws if psw2 is missing, for example when a login dialog's click arrives for a
            // player the database does not hold.
            String retypedPassword = compound.getStringTagValueOrThrow(CONFIRMED_PASSWORD);

            String message = RegisterCommand.handleRegistration(player, password, retypedPassword);
            // Any message other than the success text reopens the registration dialog with that
            // message as its error line.
            if (!message.equalsIgnoreCase(getMessageReader().getString(MessagesKeys.REGISTER_REGISTRATIONSUCCESS))) {
                DialogUtils.sendDialog(player, false, message);
            } else {
                Messages.player.sendText(message, player, null);
            }
        } else if (action.endsWith(DISCONNECT)) {
            getFoliaLib().getScheduler().runAtEntity(player, wrappedTask -> player.kickPlayer(Messages.getLegacyFormattedMessage(getDialogReader().getString(DialogKeys.MESSAGES_KICK_REGISTERKICK))));
        }
    }

    /**
     * Builds the dialog packets that handleDialogResponse later reads back.
     */
    public static class DialogUtils {

        /**
         * Sends one dialog packet. forLogin picks the title and whether the retype field is added,
         * and a non-null errorMessage adds a text body above the inputs, such as the
         * wrong-password message after a failed try.
         */
        public static void sendDialog(@NotNull final Player player, boolean forLogin, @Nullable String errorMessage) {
            List<DialogBody> bodies = new ArrayList<>();
            if (errorMessage != null) {
                // 200 is the width given to the error text body.
                bodies.add(new PlainMessageDialogBody(
                        new PlainMessage(Messages.toCompForm(errorMessage, player, null), 200)
                ));
            }

            //initiate inputs
            List<Input> inputs = new ArrayList<>();

            //password input
            inputs.add(new Input(PASSWORD,
                    new TextInputControl(200, Messages.toCompForm(getDialogReader().getString(DialogKeys.MESSAGES_LABELS_PASSWORD), player, null),
                            true,
                            "",
                            200,
                            null)
            ));

            //confirm password input (register only)
            if (!forLogin)
                inputs.add(new Input(CONFIRMED_PASSWORD,
                        new TextInputControl(200,
                                Messages.toCompForm(getDialogReader().getString(DialogKeys.MESSAGES_LABELS_RETYPEPASSWORD), player, null),
                                true,
                                "",
                                200,
                                null)
                ));

            // The false flag sits in the close-with-escape position, so the player cannot dismiss
            // the dialog with Escape and must press one of the buttons.
            CommonDialogData data = new CommonDialogData(
                    (forLogin ?
                            Messages.toCompForm(getDialogReader().getString(DialogKeys.MESSAGES_DIALOGTITLES_LOGIN), player, null) :
                            Messages.toCompForm(getDialogReader().getString(DialogKeys.MESSAGES_DIALOGTITLES_REGISTER), player, null)),
                    null,
                    false,
                    true,
                    DialogAction.CLOSE,
                    bodies,
                    inputs
            );

            // The send button's id joins NAMESPACE and SEND_PSW, which is what the prefix filter
            // and the endsWith checks look for; 150 is the button width.
            ActionButton yes = new ActionButton(
                    new CommonButtonData(
                            Messages.toCompForm(getDialogReader().getString(DialogKeys.MESSAGES_BUTTONS_SENDPASSWORD), player, null),
                            null,
                            150
                    ),
                    new DynamicCustomAction(
                            new ResourceLocation(NAMESPACE, SEND_PSW),
                            null
                    )
            );

            // The second button carries the DISCONNECT id, which makes either response handler
            // kick the player.
            ActionButton no = new ActionButton(
                    new CommonButtonData(
                            Messages.toCompForm(getDialogReader().getString(DialogKeys.MESSAGES_BUTTONS_DISCONNECT), player, null),
                            null,
                            150
                    ),
                    new DynamicCustomAction(
                            new ResourceLocation(NAMESPACE, DISCONNECT),
                            null
                    )
            );

            // The send button is passed first and the disconnect button second.
            Dialog dialog = new ConfirmationDialog(
                    data,
                    yes,
                    no
            );

            // Sent directly through the PacketEvents player manager with no scheduling of its own;
            // the response handlers call this from their async task.
            PacketEvents.getAPI().getPlayerManager().sendPacket(player, new WrapperCommonServerShowDialog(
                    PacketType.Play.Server.SHOW_DIALOG,
                    dialog
            ));
        }
    }
}
