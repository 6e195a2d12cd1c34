/*
 * Handles the login command for players. onCommand checks the sender and argument count, runs
 * handleLogin on an async task and sends back whatever message it returns. handleLogin checks the
 * session, then registration, then the password, in that order. On success it marks the player
 * logged, sends a login webhook and fires the login event with a hash of the password. On failure
 * it counts tries against the configured limit and kicks the player once Tries reports them out of
 * tries. The dialog handler also calls handleLogin, so its message-or-null result is shared by
 * both entry points.
 */
package com.github.dalnovel.loginto.bukkit.commands;

import com.github.dalnovel.loginto.bukkit.fileskeys.ConfigKeys;
import com.github.dalnovel.loginto.bukkit.fileskeys.MessagesKeys;
import com.github.dalnovel.loginto.bukkit.playerutils.Messages;
import com.github.dalnovel.loginto.bukkit.playerutils.PlayerStatus;
import com.github.dalnovel.loginto.common.api.EventDispatcher;
import com.github.dalnovel.loginto.common.players.Sessions;
import com.github.dalnovel.loginto.common.players.Tries;
import com.github.dalnovel.loginto.common.utils.SecurityUtils.Hashing;
import com.github.dalnovel.loginto.common.utils.WebHooks;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

import static com.github.dalnovel.loginto.bukkit.LoginTo.getConfigReader;
import static com.github.dalnovel.loginto.bukkit.LoginTo.getDatabase;
import static com.github.dalnovel.loginto.bukkit.LoginTo.getFoliaLib;
import static com.github.dalnovel.loginto.bukkit.LoginTo.getMessageReader;

public class LoginCommand implements CommandExecutor, TabCompleter {
    @Override
    public boolean onCommand(final @NotNull CommandSender sender, final @NotNull Command command, final @NotNull String label, final @NotNull String[] args) {
        // Console and other non-player senders get a fixed error; returning true keeps Bukkit from
        // also printing the usage text.
        if (!(sender instanceof Player player)) {
            Messages.sender.sendTextOrMessage("<red>Not a player", sender, null);
            return true;
        }
        // Returning false makes Bukkit show the command usage; a password containing spaces splits
        // into several args and ends up here.
        if (args.length != 1) return false;
        // The checks query the database, so they run on an async task rather than the calling
        // thread.
        getFoliaLib().getScheduler().runAsync(wrappedTask -> {
            String message = handleLogin(player, args[0]);
            // A null result means a kick is already scheduled, so nothing is sent.
            if (message != null) Messages.sender.sendTextOrMessage(message, sender, null);
        });
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        List<String> list = new ArrayList<>();

        // Suggests only a placeholder for the single argument, never a real value.
        if (args.length == 1) list.add("<password>");
        return list;
    }

    /**
     * Returns the message to show, or null when the player ran out of tries and a kick was
     * scheduled. It runs on async tasks, so the kick and the login event are scheduled on the
     * player's entity thread.
     */
    public static String handleLogin(@NotNull final Player player, @NotNull final String password) {
        if (Sessions.isPlayerLogged(player.getUniqueId())) {
            return getMessageReader().getString(MessagesKeys.LOGIN_ALREADYLOGGEDIN);
        }
        if (!getDatabase().databaseContainsPlayer(player.getUniqueId())) {
            return getMessageReader().getString(MessagesKeys.LOGIN_NOTREGISTERED);
        }
        if (getDatabase().isPasswordCorrect(player.getUniqueId(), password)) {
            PlayerStatus.setPlayerAsLogged(player);

            WebHooks.sendLoginWebhook(player.getName(), player.getUniqueId());

            // Hashing runs on its own async task so the success message returns without waiting;
            // the event receives the hash, not the typed password.
            getFoliaLib().getScheduler().runAsync(wrappedTask -> {
                String hashedPassword = Hashing.hashString(password);
                getFoliaLib().getScheduler().runAtEntity(player, entityTask -> EventDispatcher.callPlayerLoginEvent(player.getUniqueId(), hashedPassword));
            });
            return getMessageReader().getString(MessagesKeys.LOGIN_LOGINSUCCESS);
        } else {
            int tries = getConfigReader().getInt(ConfigKeys.SETTINGS_PASSWORD_MAXLOGINATTEMPTS);
            // A configured limit of zero or less turns try counting off, so a wrong password only
            // returns the error message.
            if (tries > 0) {
                Tries.incrementTries(player.getUniqueId());
                if (Tries.isPlayerOutOfTries(player.getUniqueId(), tries)) {
                    getFoliaLib().getScheduler().runAtEntity(player, wrappedTask -> {
                        player.kickPlayer(Messages.getLegacyFormattedMessage(getMessageReader().getString(MessagesKeys.DURINGLOGIN_KICKEDFORFAILINGTHELOGIN)));
                    });
                    // No message is returned because the player is being kicked.
                    return null;
                }
            }
            return getMessageReader().getString(MessagesKeys.LOGIN_WRONGPASSWORD);
        }
    }
}
