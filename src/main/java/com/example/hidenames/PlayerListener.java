/*
 * Shows the clicking player an action-bar message about the player they right-clicked and blanks
 * it after the configured number of seconds; it also adds joining players to the hiding team.
 * Format, duration and PlaceholderAPI status are read from Main.getInstance on every event.
 */
package com.example.hidenames;

import java.util.HashMap;
import java.util.Map;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.scheduler.BukkitRunnable;

public class PlayerListener implements Listener {

    /**
     * Pending clear task per clicker name; a new click cancels the old one, so an earlier timer
     * cannot blank a newer message.
     */
    private final Map<String, BukkitRunnable> clearTasks = new HashMap<>();

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        Main.getInstance().getHideNamesTeam().addEntry(player.getName());
    }

    @EventHandler
    public void onPlayerClick(PlayerInteractEntityEvent event) {
        if (!(event.getRightClicked() instanceof Player)) {
            return;
        }
        // The event fires once per hand; ignoring the off hand avoids a second message and a
        // restarted timer.
        if (event.getHand() != EquipmentSlot.HAND) {
            return;
        }

        Player clicker = event.getPlayer();
        Player clicked = (Player) event.getRightClicked();

        String messageFormat = Main.getInstance().getMessageFormat();
        int durationSeconds = Main.getInstance().getDurationSeconds();

        // 1. Сначала заменяем стандартный плейсхолдер
        String formattedMessage = messageFormat.replace("%player%", clicked.getName());

        // 2. Если PlaceholderAPI доступен, передаем ему "обработанную" строку
        if (Main.getInstance().isPapiEnabled()) {
            // %player% is already replaced, and other placeholders resolve for the clicked player:
            // "<gray>Hi %player%</gray>" with Steve becomes "<gray>Hi Steve</gray>".
            formattedMessage = PlaceholderAPI.setPlaceholders(clicked, formattedMessage);
        }

        // 3. Отправляем игроку уже полностью готовое сообщение
        clicker.sendActionBar(Main.parseColors(formattedMessage));

        // Очищаем action bar через заданное число секунд (20 тиков в секунду)
        BukkitRunnable clearTask = new BukkitRunnable() {
            @Override
            public void run() {
                // Overwrites the message with a single space.
                clicker.sendActionBar(Main.parseColors(" "));
            }
        };
        // put returns the task previously stored for this clicker, if any.
        BukkitRunnable earlierTask = clearTasks.put(clicker.getName(), clearTask);
        if (earlierTask != null) {
            earlierTask.cancel();
        }
        // Seconds to ticks at 20 per second, done in long: 5 gives 100 ticks.
        clearTask.runTaskLater(Main.getInstance(), durationSeconds * 20L);
    }
}
