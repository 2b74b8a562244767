// Stand-in for Bukkit's PlayerInteractEntityEvent.
package org.bukkit.event.player;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.EquipmentSlot;

/**
 * The target is a CommandSender, not Bukkit's Entity.
 */
public record PlayerInteractEntityEvent(Player getPlayer, CommandSender getRightClicked, EquipmentSlot getHand) {
}
