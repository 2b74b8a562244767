// Stand-in for Bukkit's CommandSender, which also serves as a non-player entity.
package org.bukkit.command;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.minimessage.MiniMessage;
import org.bukkit.entity.Player;

public class CommandSender {
    final String name;

    public CommandSender(String name) { this.name = name; }

    public String getName() { return name; }
    /**
     * Ignores the permission name: players are refused and all others allowed, unlike Bukkit.
     */
    public boolean hasPermission(String permission) { return !(this instanceof Player); }
    public void sendMessage(Component message) { show("chat", message); }

    protected void show(String where, Component message) {
        System.out.println("[" + name + "] " + where + ": " + MiniMessage.miniMessage().serialize(message));
    }
}
