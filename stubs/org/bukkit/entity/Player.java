// Stand-in for Paper's Player.
package org.bukkit.entity;

import net.kyori.adventure.text.Component;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
    public Player(String name) { super(name); }

    /**
     * Prints instead of reaching a client.
     */
    public void sendActionBar(Component message) { show("action bar", message); }
}
