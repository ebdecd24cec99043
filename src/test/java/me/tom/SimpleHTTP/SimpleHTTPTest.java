package me.tom.SimpleHTTP;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;
import com.vexsoftware.votifier.model.*;
import java.io.*;
import java.net.*;
import java.nio.file.Files;
import java.util.Scanner;
import org.junit.Test;

public class SimpleHTTPTest {
    private final File config = new File("plugins/SimpleHTTP/config.yml");

    private SimpleHTTP enable() throws IOException {
        config.getParentFile().mkdirs();
        Files.write(config.toPath(), "request.requestToken: secret".getBytes());
        SimpleHTTP plugin = new SimpleHTTP();
        plugin.onEnable();
        return plugin;
    }

    @Test
    public void enableKeepsSetValuesAndWritesDefaults() throws IOException {
        assertEquals("secret", enable().requestToken);
        assertTrue(new String(Files.readAllBytes(config.toPath())).contains("config.broadcast=true"));
    }

    @Test
    public void voteIsPostedAndAnnounced() throws Exception {
        String[] posted = new String[1];
        HttpServer page = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        page.createContext("/", exchange -> {
            posted[0] = URLDecoder.decode(new Scanner(exchange.getRequestBody()).nextLine(), "UTF-8");
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        page.start();
        SimpleHTTP plugin = enable();
        plugin.url = "http://127.0.0.1:" + page.getAddress().getPort();
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        plugin.getServer().getPluginManager().callEvent(new VotifierEvent(new Vote("Alex", "X", "1.2.3.4")));
        System.setOut(console);
        page.stop(0);
        assertTrue(posted[0].matches("request=\\{.*\"username\":\"Alex\".*") && posted[0].contains("\"key\":\"secret\""));
        assertTrue(printed.toString().contains("\u00a7eAlex has just voted for the server on X!"));
    }
}
