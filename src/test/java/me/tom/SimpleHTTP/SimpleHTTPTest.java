/*
 * Tests the SimpleHTTP plug-in against the stubs, and each test enables a fresh plug-in over a
 * config that holds a request token. One test checks that defaults are saved and that an edit made
 * while running survives disabling; the other fires a vote and checks the posted body and the
 * console broadcast.
 */
package me.tom.SimpleHTTP;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;
import com.vexsoftware.votifier.model.*;
import java.io.*;
import java.net.*;
import java.nio.file.Files;
import java.util.Scanner;
import java.util.concurrent.*;
import org.junit.Test;

public class SimpleHTTPTest {
    private final File config = new File("plugins/SimpleHTTP/config.yml");

    private SimpleHTTP enable() throws IOException {
        config.getParentFile().mkdirs();
        // In the Properties format that the stub reads, the colon separates key from value, so
        // request.requestToken becomes secret.
        Files.write(config.toPath(), "request.requestToken: secret".getBytes());
        SimpleHTTP plugin = new SimpleHTTP();
        plugin.onEnable();
        return plugin;
    }

    @Test
    public void configWritesDefaultsAndKeepsEdits() throws IOException {
        SimpleHTTP plugin = enable();
        assertTrue(new String(Files.readAllBytes(config.toPath())).contains("config.broadcast=true"));
        // Edited while running
        Files.write(config.toPath(), "request.url: edited".getBytes());
        plugin.onDisable();
        assertTrue(new String(Files.readAllBytes(config.toPath())).contains("edited"));
    }

    @Test(timeout = 9000)
    public void voteIsPostedAndAnnounced() throws Exception {
        BlockingQueue<String> posted = new ArrayBlockingQueue<>(1);
        HttpServer page = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        page.createContext("/", exchange -> {
            posted.add(URLDecoder.decode(new Scanner(exchange.getRequestBody()).nextLine(), "UTF-8"));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        SimpleHTTP plugin = enable();
        plugin.url = "http://127.0.0.1:" + page.getAddress().getPort();
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        // The page answers only once started
        plugin.getServer().getPluginManager().callEvent(new VotifierEvent(new Vote("Alex", "X", "1.2.3.4")));
        // Output is restored as soon as the event returns, so the broadcast must be printed during
        // the event.
        System.setOut(console);
        // The page starts only after the event, so the test times out if the handler waits for the
        // reply.
        page.start();
        String request = posted.take();
        page.stop(1);
        // The body must be a form field named request holding JSON whose key is the token from the
        // config.
        assertTrue(request.matches("request=\\{.*\"username\":\"Alex\".*") && request.contains("\"key\":\"secret\""));
        assertTrue(printed.toString().contains("\u00a7eAlex has just voted for the server on X!"));
    }
}
