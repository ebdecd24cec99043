// Stand-in for Bukkit's FileConfiguration, as Properties
package org.bukkit.configuration.file;

import java.util.Properties;

public class FileConfiguration extends Properties {
    {
        defaults = new Properties();
    }

    public void addDefault(String path, Object value) { defaults.put(path, "" + value); }
    public FileConfiguration options() { return this; }
    public String getString(String path) { return getProperty(path); }
    public boolean getBoolean(String path) { return Boolean.parseBoolean(getProperty(path)); }

    public void copyDefaults(boolean copy) {
        if (copy) {
            // Copies now, and only the defaults already added; Bukkit just sets an option.
            defaults.forEach(this::putIfAbsent);
        }
    }
}
