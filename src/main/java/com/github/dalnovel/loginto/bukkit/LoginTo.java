/*
 * Boots the plugin. On enable it loads three YAML files and the SQLite database into static
 * fields, publishes the API, binds the commands, and registers the join/quit and dialog packet
 * listeners. The static getters are how every other class reaches this shared state, so they
 * return null until onEnable has passed the load step. The readers and the database must exist
 * before the API and listeners that use them are set up. On disable only the database is closed.
 */
package com.github.dalnovel.loginto.bukkit;

import com.github.dalnovel.loginto.bukkit.commands.LoginCommand;
import com.github.dalnovel.loginto.bukkit.commands.RegisterCommand;
import com.github.dalnovel.loginto.bukkit.playerutils.DialogsHandler;
import com.github.dalnovel.loginto.common.api.EventDispatcher;
import com.github.dalnovel.loginto.common.api.LoginToApiImpl;
import com.github.dalnovel.loginto.common.data.database.Database;
import com.github.dalnovel.loginto.common.data.files.YamlReader;
import com.github.dalnovel.loginto.common.utils.LoggingUtils;
import com.github.dalnovel.loginto.common.utils.Updates;
import com.github.dalnovel.loginto.libs.folialib.FoliaLib;
import com.github.retrooper.packetevents.PacketEvents;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;

import org.bukkit.command.CommandExecutor;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.TabCompleter;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plugin's main class, which the server creates and enables.
 */
public class LoginTo extends JavaPlugin {

    private static YamlReader configReader;
    private static YamlReader messageReader;
    private static YamlReader dialogReader;
    private static Database database;
    private static FoliaLib foliaLib;

    @Override
    public void onEnable() {
        // Set up first so the later log calls in onEnable, onDisable and the update callbacks have
        // a logger.
        LoggingUtils.init(getLogger());
        try {
            configReader = readFile("config.yml");
            messageReader = readFile("messages.yml");
            dialogReader = readFile("dialog.yml");
            database = new Database(new File(getDataFolder(), "database.db"));
        } catch (IOException | SQLException e) {
            throw new IllegalStateException("Could not load the plugin's files", e);
        }
        foliaLib = new FoliaLib(this);
        // The API object wraps the same database instance the commands use, so registrations made
        // in game are visible to API callers.
        com.github.dalnovel.loginto.api.LoginTo.setApi(new LoginToApiImpl(database, new EventDispatcher()));

        bindCommand("login", new LoginCommand());
        bindCommand("register", new RegisterCommand());
        getServer().getPluginManager().registerEvents(new PlayerListener(), this);
        PacketEvents.getAPI().getEventManager().registerListener(new DialogsHandler());

        // Compared against the jar's declared version; a newer release is logged at info, and a
        // failed check only warns without affecting enabling.
        Updates.checkForUpdates(getDescription().getVersion(),
                update -> LoggingUtils.info("A new version is out: %s", update.getNewVersion()),
                () -> LoggingUtils.warn("Could not check for updates"));
    }

    @Override
    public void onDisable() {
        try {
            // The null check covers an enable that failed before the database was opened.
            if (database != null) database.close();
        } catch (SQLException e) {
            LoggingUtils.warn("Could not close the database: %s", e);
        }
    }

    /**
     * Writes the file from the jar into the data folder when it is absent, then reads it.
     */
    private YamlReader readFile(String name) throws IOException {
        File file = new File(getDataFolder(), name);
        // Passing false never overwrites an existing file, so edits to it survive restarts.
        if (!file.exists()) saveResource(name, false);
        return new YamlReader(file);
    }

    private <T extends CommandExecutor & TabCompleter> void bindCommand(String name, T command) {
        PluginCommand pluginCommand = getCommand(name);
        pluginCommand.setExecutor(command);
        pluginCommand.setTabCompleter(command);
    }

    public static YamlReader getConfigReader() {
        return configReader;
    }

    public static YamlReader getMessageReader() {
        return messageReader;
    }

    public static YamlReader getDialogReader() {
        return dialogReader;
    }

    public static Database getDatabase() {
        return database;
    }

    public static FoliaLib getFoliaLib() {
        return foliaLib;
    }
}
