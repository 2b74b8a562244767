// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.Map;
import java.util.logging.Logger;
import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
    Map<String, Object> description;
    URLClassLoader loader;
    FileConfiguration config;

    public static JavaPlugin load(String file) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {Path.of(file).toUri().toURL()}, JavaPlugin.class.getClassLoader());
        Map<String, Object> description = new Yaml().load(loader.findResource("plugin.yml").openStream());
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
        plugin.description = description;
        plugin.loader = loader;
        return plugin;
    }

    public String getName() { return (String) description.get("name"); }
    public Server getServer() { return Bukkit.getServer(); }
    public Logger getLogger() { return Logger.getLogger(getName()); }
    /**
     * Returns null until reloadConfig has run, unlike Bukkit, which loads the file on the first
     * call.
     */
    public FileConfiguration getConfig() { return config; }

    public Command getCommand(String name) {
        return ((Map<?, ?>) description.getOrDefault("commands", Map.of())).containsKey(name) ? new Command() : null;
    }

    public void onEnable() {}
    public void onDisable() {}
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }

    public void saveDefaultConfig() {
        try {
            Path file = Files.createDirectories(Path.of("plugins", getName())).resolve("config.yml");
            if (Files.notExists(file)) Files.copy(loader.findResource("config.yml").openStream(), file);
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public void reloadConfig() {
        // Reads only the file, without the defaults from the plugin's own config.yml that Bukkit
        // adds.
        try { config = new FileConfiguration(new Yaml().load(Files.readString(Path.of("plugins", getName(), "config.yml")))); }
        catch (IOException e) { throw new UncheckedIOException(e); }
    }
}
