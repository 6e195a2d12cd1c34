// Stand-in for a Paper server, run from the console: it loads one plugin and plays its players.
package com.github.dalnovel.stubs.server;

import com.github.retrooper.packetevents.PacketEvents;
import com.github.retrooper.packetevents.event.PacketReceiveEvent;
import com.github.retrooper.packetevents.manager.player.PlayerManager;
import com.github.retrooper.packetevents.protocol.dialog.CommonDialogData;
import com.github.retrooper.packetevents.protocol.dialog.ConfirmationDialog;
import com.github.retrooper.packetevents.protocol.dialog.body.DialogBody;
import com.github.retrooper.packetevents.protocol.dialog.body.PlainMessageDialogBody;
import com.github.retrooper.packetevents.protocol.dialog.button.ActionButton;
import com.github.retrooper.packetevents.protocol.dialog.input.Input;
import com.github.retrooper.packetevents.protocol.nbt.NBTCompound;
import com.github.retrooper.packetevents.protocol.packettype.PacketType;
import com.github.retrooper.packetevents.resources.ResourceLocation;
import com.github.retrooper.packetevents.wrapper.common.server.WrapperCommonServerShowDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

/**
 * Reads plugin.yml, enables the plugin with plugins/NAME/ as its data folder, then takes lines:
 * join NAME, quit NAME, NAME COMMAND ARGS... (NAME console is the console), tab NAME COMMAND ARGS...,
 * click NAME BUTTON-ID [VALUES...] and stop. What a player gets is printed behind their name.
 * Scheduler tasks, sync or async, run at once on the caller's thread.
 */
public class ConsoleServer implements Server, BukkitScheduler, PluginManager {
    private final PrintStream out;
    private final Map<String, StandInPlayer> players = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final CommandSender console = new CommandSender() {
        @Override
        public String getName() {
            return "console";
        }

        @Override
        public void sendMessage(Component message) {
            print("console", plain(message));
        }
    };
    private JavaPlugin plugin;

    public ConsoleServer(PrintStream out) {
        this.out = out;
    }

    /**
     * Starts the server with the plugin jar whose path is the first argument.
     */
    public static void main(String[] args) throws Exception {
        ConsoleServer server = new ConsoleServer(System.out);
        // Unlike Bukkit, this loads the jar through a plain URLClassLoader whose parent is the
        // stub's own loader, with no separate class loader per plugin.
        server.enable(new URLClassLoader(new URL[]{new File(args[0]).toURI().toURL()}, ConsoleServer.class.getClassLoader()), new File("plugins"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            try {
                server.run(line);
            } catch (RuntimeException e) {
                System.out.println("Could not run '" + line + "': " + e);
            }
        }
        server.plugin.getLogger().info("Disabling " + server.plugin.getDescription().getName());
        server.plugin.onDisable();
    }

    /**
     * Creates the main class that plugin.yml names, from the loader, and enables it.
     */
    public JavaPlugin enable(ClassLoader loader, File pluginsFolder) throws Exception {
        PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
        plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
        plugin.init(this, description, new File(pluginsFolder, description.getName()));
        plugin.getLogger().info("Enabling " + description.getName() + " v" + description.getVersion());
        plugin.onEnable();
        return plugin;
    }

    /**
     * Runs one console line.
     */
    public void run(String line) {
        String[] words = line.trim().split("\\s+");
        switch (words[0]) {
            case "" -> { }
            case "join" -> {
                StandInPlayer player = new StandInPlayer(words[1]);
                players.put(player.name, player);
                callEvent(new PlayerJoinEvent(player));
            }
            case "quit" -> quit(player(words[1]));
            case "tab" -> {
                PluginCommand command = plugin.getCommand(words[2]);
                // The completions are for the next word, as when the player has typed a space.
                String[] args = Arrays.copyOfRange(words, 3, words.length + 1);
                args[args.length - 1] = "";
                print(words[1], String.valueOf(command.getTabCompleter().onTabComplete(sender(words[1]), command, words[2], args)));
            }
            case "click" -> {
                StandInPlayer player = player(words[1]);
                NBTCompound payload = words.length > 3 ? new NBTCompound() : null;
                for (int i = 3; i < words.length; i++) payload.setTag(player.inputKeys.get(i - 3), words[i]);
                String[] id = words[2].split(":", 2);
                PacketEvents.getAPI().getEventManager().callEvent(new PacketReceiveEvent(PacketType.Play.Client.CUSTOM_CLICK_ACTION, player, new ResourceLocation(id[0], id[1]), payload));
            }
            default -> {
                PluginCommand command = plugin.getCommand(words[1]);
                CommandSender sender = sender(words[0]);
                if (command == null) print(words[0], "Unknown command: " + words[1]);
                else if (!command.getExecutor().onCommand(sender, command, words[1], Arrays.copyOfRange(words, 2, words.length)))
                    print(words[0], command.getUsage());
            }
        }
    }

    private CommandSender sender(String name) {
        return name.equals("console") ? console : player(name);
    }

    private StandInPlayer player(String name) {
        StandInPlayer player = players.get(name);
        if (player == null) throw new IllegalArgumentException(name + " is not online");
        return player;
    }

    private void quit(StandInPlayer player) {
        players.remove(player.name);
        callEvent(new PlayerQuitEvent(player));
    }

    private void callEvent(Object event) {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                // Handlers are looked up by reflection on every call, among public methods only,
                // and run in listener order. Bukkit, by contrast, sorts handlers by EventPriority,
                // honours ignoreCancelled and also takes non-public handlers.
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(listener, event);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName(), e);
                    }
                }
            }
        }
    }

    private void print(String name, String text) {
        out.println(name + ": " + text);
    }

    private static String plain(Component component) {
        return PlainTextComponentSerializer.plainText().serialize(component);
    }

    @Override
    public BukkitScheduler getScheduler() {
        return this;
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // The plugin argument is ignored here. Bukkit ties each handler to its plugin and throws
        // when that plugin is not enabled.
        listeners.add(listener);
    }

    @Override
    public void runTask(Plugin plugin, Consumer<? super BukkitTask> task) {
        // Bukkit would run this task on the main thread at a later tick, and the async form on a
        // worker thread. Code that counts on a deferred run or a separate thread sees neither
        // here.
        task.accept(new Task(plugin, true));
    }

    @Override
    public void runTaskAsynchronously(Plugin plugin, Consumer<? super BukkitTask> task) {
        task.accept(new Task(plugin, false));
    }

    /**
     * A task that has already run by the time anyone holds it, so there is nothing to cancel.
     */
    private record Task(Plugin getOwner, boolean isSync) implements BukkitTask {
        @Override
        public boolean isCancelled() {
            return false;
        }

        @Override
        public void cancel() {
        }
    }

    private final class StandInPlayer implements Player, PlayerManager.Receiver {
        private final String name;
        private final UUID uuid;
        private List<String> inputKeys = List.of();

        StandInPlayer(String name) {
            this.name = name;
            this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public UUID getUniqueId() {
            return uuid;
        }

        @Override
        public void sendMessage(Component message) {
            print(name, plain(message));
        }

        @Override
        public void kickPlayer(String message) {
            print(name, "kicked: " + plain(LegacyComponentSerializer.legacySection().deserialize(message)));
            quit(this);
        }

        @Override
        public void receivePacket(Object packet) {
            ConfirmationDialog dialog = (ConfirmationDialog) ((WrapperCommonServerShowDialog) packet).dialog();
            CommonDialogData data = dialog.common();
            print(name, "dialog '" + plain(data.title()) + "'");
            for (DialogBody body : data.body()) print(name, "  body: " + plain(((PlainMessageDialogBody) body).message().contents()));
            for (Input input : data.inputs()) print(name, "  input " + input.key() + ": " + plain(input.control().label()));
            for (ActionButton button : List.of(dialog.yesButton(), dialog.noButton()))
                print(name, "  button " + plain(button.data().label()) + " [" + button.action().id() + "]");
            inputKeys = data.inputs().stream().map(Input::key).toList();
        }
    }
}
