// Stand-in for Bukkit's JavaPlugin
package org.bukkit.plugin.java;

import java.io.*;
import java.util.logging.Logger;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
    private final Server server = new Server();
    /**
     * Bukkit names this folder from plugin.yml, not the class.
     */
    private final File file = new File("plugins/" + getClass().getSimpleName(), "config.yml");
    private final FileConfiguration config = new FileConfiguration();

    public JavaPlugin() {
        reloadConfig();
    }

    public void reloadConfig() {
        config.clear();
        if (file.exists()) {
            try (Reader reader = new FileReader(file)) {
                config.load(reader);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public void onEnable() {}
    public void onDisable() {}
    public Logger getLogger() { return Logger.getLogger(getClass().getName()); }
    public Server getServer() { return server; }
    public FileConfiguration getConfig() { return config; }

    public void saveConfig() {
        file.getParentFile().mkdirs();
        try (Writer writer = new FileWriter(file)) {
            // Writes Properties text, not YAML, and throws on failure where Bukkit logs it.
            config.store(writer, null);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
