// Stand-in for the Bukkit server API (Paper): only what the plugin and the stand-in server call.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * The base of a plugin's main class. The server creates it, calls init, then onEnable.
 */
public abstract class JavaPlugin implements Plugin {
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private Server server;
    private PluginDescriptionFile description;
    private File dataFolder;
    private Logger logger;

    public final void init(Server server, PluginDescriptionFile description, File dataFolder) {
        this.server = server;
        this.description = description;
        this.dataFolder = dataFolder;
        this.logger = Logger.getLogger(description.getName());
        description.getCommands().forEach((name, settings) -> commands.put(name, new PluginCommand(name, (String) settings.get("usage"))));
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public final Server getServer() {
        return server;
    }

    public final PluginDescriptionFile getDescription() {
        return description;
    }

    public final File getDataFolder() {
        return dataFolder;
    }

    public final Logger getLogger() {
        return logger;
    }

    /**
     * The command of that name in plugin.yml, or null.
     */
    public PluginCommand getCommand(String name) {
        // Exact case-sensitive name only; Bukkit lowercases it and also tries the plugin-prefixed
        // form.
        return commands.get(name);
    }

    /**
     * Copies the resource of that path in the plugin's jar into the data folder.
     */
    public void saveResource(String path, boolean replace) {
        File file = new File(dataFolder, path);
        // Tested before the resource lookup, so an existing file hides a missing resource, which
        // Bukkit rejects first.
        if (file.exists() && !replace) {
            logger.warning("Could not save " + path + ": it already exists");
            return;
        }
        file.getParentFile().mkdirs();
        try (InputStream in = getClass().getClassLoader().getResourceAsStream(path)) {
            if (in == null) throw new IllegalArgumentException("No resource " + path + " in the plugin");
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            // Bukkit logs this failure instead of throwing.
            throw new IllegalStateException("Could not save " + path, e);
        }
    }
}
