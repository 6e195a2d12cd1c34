/*
 * Enables the plugin once, in the static initializer, on a ConsoleServer that prints into an
 * in-memory buffer. Before that it starts a local HTTP listener that records each request body,
 * and it writes the bundled config.yml, with the webhook aimed at that listener, into a fresh temp
 * plugins folder. Tests then drive the server through run and read what was posted from
 * WEBHOOK_BODIES.
 */
package com.github.dalnovel.loginto;

import com.github.dalnovel.stubs.server.ConsoleServer;
import com.sun.net.httpserver.HttpServer;
import net.kyori.adventure.text.minimessage.MiniMessage;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;
import org.bukkit.plugin.java.JavaPlugin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * The one stand-in server that the tests share, since the public API keeps the first one set. Its
 * config.yml points the webhook at a listener on this machine.
 */
final class TestServer {
    /**
     * A CopyOnWriteArrayList, because the handler runs on the HTTP server's own thread while tests
     * read the list from theirs.
     */
    static final List<String> WEBHOOK_BODIES = new CopyOnWriteArrayList<>();
    static final File DATA_FOLDER;
    static final JavaPlugin PLUGIN;
    private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
    private static final ConsoleServer SERVER = new ConsoleServer(new PrintStream(OUT, true, UTF_8));

    static {
        try {
            // Port 0 lets the system pick a free port, which is read back when config.yml is
            // written.
            HttpServer webhook = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            webhook.createContext("/", exchange -> {
                WEBHOOK_BODIES.add(new String(exchange.getRequestBody().readAllBytes(), UTF_8));
                // A 204 with length -1 sends no response body.
                exchange.sendResponseHeaders(204, -1);
                exchange.close();
            });
            webhook.start();
            File plugins = Files.createTempDirectory("plugins").toFile();
            DATA_FOLDER = new File(plugins, "LoginTo");
            DATA_FOLDER.mkdirs();
            String config = new String(TestServer.class.getResourceAsStream("/config.yml").readAllBytes(), UTF_8);
            Files.writeString(new File(DATA_FOLDER, "config.yml").toPath(),
                    config.replace("webhook-url: ''", "webhook-url: 'http://127.0.0.1:" + webhook.getAddress().getPort() + "/'"));
            PLUGIN = SERVER.enable(TestServer.class.getClassLoader(), plugins);
        } catch (Exception e) {
            // After this, every later use of TestServer fails with NoClassDefFoundError.
            throw new ExceptionInInitializerError(e);
        }
    }

    /**
     * Runs the console lines and gives what they printed. With none, it only makes sure that the
     * plugin is enabled.
     */
    static synchronized String run(String... lines) {
        // Clearing first means only this call's output is returned. Being synchronized keeps
        // another caller from resetting or reading the shared buffer partway through.
        OUT.reset();
        for (String line : lines) SERVER.run(line);
        return OUT.toString(UTF_8).trim();
    }

    /**
     * The MiniMessage text as the player reads it.
     */
    static String plain(String miniMessage) {
        return PlainTextComponentSerializer.plainText().serialize(MiniMessage.miniMessage().deserialize(miniMessage));
    }
}
