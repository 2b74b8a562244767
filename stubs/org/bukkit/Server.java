// Stand-in for the Paper server, also its plug-in and scoreboard manager.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Scoreboard;

public class Server {
    final Map<String, Player> players = new HashMap<>();
    final Map<String, JavaPlugin> plugins = new HashMap<>();
    final List<Listener> listeners = new ArrayList<>();
    final Scoreboard scoreboard = new Scoreboard();

    public Server() { Bukkit.server = this; }

    public Server getPluginManager() { return this; }
    public Scoreboard getMainScoreboard() { return scoreboard; }
    public JavaPlugin getPlugin(String name) { return plugins.get(name); }
    /**
     * Ignores the plugin argument, unlike Bukkit, which records it as the listener's owner.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        server.start(args);
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) server.run(in.nextLine());
        server.stop();
        System.exit(0);
    }

    public void start(String... files) throws Exception {
        for (String file : files) {
            JavaPlugin plugin = JavaPlugin.load(file);
            plugins.put(plugin.getName(), plugin);
        }
        for (JavaPlugin plugin : plugins.values()) plugin.onEnable();
    }

    public void stop() { for (JavaPlugin plugin : plugins.values()) plugin.onDisable(); }

    public void run(String line) throws Exception {
        String[] w = line.split(" ");
        switch (w[0]) {
            case "join" -> call(new PlayerJoinEvent(players.computeIfAbsent(w[1], Player::new)));
            case "click" -> {
                for (EquipmentSlot hand : EquipmentSlot.values())
                    call(new PlayerInteractEntityEvent(players.get(w[1]), players.containsKey(w[2]) ? players.get(w[2]) : new CommandSender(w[2]), hand));
            }
            case "as" -> dispatch(players.get(w[1]), Arrays.copyOfRange(w, 2, w.length));
            default -> dispatch(new CommandSender("Console"), w);
        }
    }

    /**
     * The result of onCommand is ignored, whereas Bukkit sends the usage text when it is false.
     */
    void dispatch(CommandSender sender, String[] w) {
        for (JavaPlugin plugin : plugins.values())
            if (plugin.getCommand(w[0]) != null) plugin.onCommand(sender, plugin.getCommand(w[0]), w[0], Arrays.copyOfRange(w, 1, w.length));
    }

    /**
     * Handlers match only on the exact parameter class, with no priorities or cancellation, unlike
     * Bukkit's event dispatch.
     */
    void call(Object event) throws Exception {
        for (Listener listener : listeners)
            for (Method method : listener.getClass().getMethods())
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == event.getClass())
                    method.invoke(listener, event);
    }
}
