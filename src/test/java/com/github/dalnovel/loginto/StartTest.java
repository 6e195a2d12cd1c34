package com.github.dalnovel.loginto;

import com.github.dalnovel.loginto.bukkit.LoginTo;
import com.github.dalnovel.loginto.bukkit.commands.LoginCommand;
import com.github.dalnovel.loginto.bukkit.commands.RegisterCommand;
import com.github.dalnovel.loginto.bukkit.fileskeys.ConfigKeys;
import com.github.dalnovel.loginto.bukkit.fileskeys.DialogKeys;
import com.github.dalnovel.loginto.bukkit.fileskeys.MessagesKeys;
import com.github.dalnovel.loginto.common.data.files.ValueKey;
import com.github.dalnovel.loginto.common.data.files.YamlReader;
import org.junit.jupiter.api.Test;

import java.io.File;
import java.util.List;
import java.util.Map;

import static com.github.dalnovel.loginto.TestServer.DATA_FOLDER;
import static com.github.dalnovel.loginto.TestServer.PLUGIN;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class StartTest {
    @Test
    void enablesWithTheCommandsBoundAndItsFilesWritten() {
        // Reading PLUGIN runs TestServer's static initializer, so the plugin is already enabled
        // here without a run call.
        assertInstanceOf(LoginCommand.class, PLUGIN.getCommand("login").getExecutor());
        assertInstanceOf(LoginCommand.class, PLUGIN.getCommand("login").getTabCompleter());
        assertInstanceOf(RegisterCommand.class, PLUGIN.getCommand("register").getExecutor());
        assertInstanceOf(RegisterCommand.class, PLUGIN.getCommand("register").getTabCompleter());
        for (String file : List.of("config.yml", "messages.yml", "dialog.yml", "database.db"))
            assertTrue(new File(DATA_FOLDER, file).exists(), file);
    }

    @Test
    void everyKeyHasAnEntryInItsFile() {
        // This test reads no TestServer field, so the empty run call is what forces that enable
        // before the LoginTo readers are read.
        TestServer.run();
        // Map.of rejects duplicate keys, so this line throws if two of the getters return the same
        // reader.
        Map<YamlReader, ValueKey[]> files = Map.of(LoginTo.getConfigReader(), ConfigKeys.values(),
                LoginTo.getMessageReader(), MessagesKeys.values(), LoginTo.getDialogReader(), DialogKeys.values());
        files.forEach((reader, keys) -> {
            // The key's value is the failure message, so a failure names the entry that is
            // missing.
            for (ValueKey key : keys) assertNotNull(reader.getString(key), key.value());
        });
    }
}
