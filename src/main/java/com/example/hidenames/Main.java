/*
 * Hides player name tags by putting players into a team on the main scoreboard whose name-tag
 * visibility is NEVER, and holds the settings the click listener reads. onEnable loads the config,
 * checks for PlaceholderAPI, registers the listener, prepares the team and adds everyone already
 * online; the listener adds players who join later. The static instance and its getters are the
 * state shared with the listener, so a reload through the command takes effect on the next click.
 * onDisable unregisters the team along with its entries.
 */
package com.example.hidenames;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.minimessage.MiniMessage;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;
import org.jetbrains.annotations.NotNull;

public final class Main extends JavaPlugin {

    /**
     * Set at the start of onEnable; the listener reaches the config and the team only through it,
     * so getInstance returns null before enabling.
     */
    private static Main instance;
    private Team hideNamesTeam;
    private String messageFormat;
    private int durationSeconds;
    private boolean papiEnabled = false; // Поле для хранения статуса PlaceholderAPI

    @Override
    public void onEnable() {
        instance = this;
        // Writes the bundled config only when none exists yet, so loadConfiguration below reads
        // real values.
        saveDefaultConfig();
        loadConfiguration(); // Загружаем конфигурацию

        // Проверка наличия PlaceholderAPI
        if (Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null) {
            papiEnabled = true;
            getLogger().info("PlaceholderAPI найден! Поддержка плейсхолдеров включена.");
        } else {
            getLogger().info("PlaceholderAPI не найден. Будут работать только стандартные плейсхолдеры.");
        }

        getServer().getPluginManager().registerEvents(new PlayerListener(), this);
        // Must run before the loop below, because hideNamesTeam stays null until setupTeam assigns
        // it.
        setupTeam();

        // Players already online never fire a join event, so they are added here; hasEntry skips
        // names kept in a team that already existed.
        for (Player player : Bukkit.getOnlinePlayers()) {
            if (!hideNamesTeam.hasEntry(player.getName())) {
                hideNamesTeam.addEntry(player.getName());
            }
        }

        getLogger().info("Плагин HideNames успешно включен!");
    }

    @Override
    public void onDisable() {
        // Still null if onEnable stopped before setupTeam ran.
        if (hideNamesTeam != null) {
            hideNamesTeam.unregister();
        }
        getLogger().info("Плагин HideNames выключен.");
    }

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        // Anything other than reload, including no argument, gets the usage hint; every branch
        // returns true, so Bukkit never prints the usage from plugin.yml.
        if (args.length > 0 && args[0].equalsIgnoreCase("reload")) {
            if (!sender.hasPermission("hidenames.reload")) {
                sender.sendMessage(parseColors("<red>У вас нет прав для выполнения этой команды.</red>"));
                return true;
            }
            loadConfiguration();
            sender.sendMessage(parseColors("<green>Конфигурация плагина HideNames успешно перезагружена!</green>"));
            return true;
        }
        sender.sendMessage(parseColors("<yellow>Используйте /hidenames reload для перезагрузки конфигурации.</yellow>"));
        return true;
    }

    public void loadConfiguration() {
        // Rereads the file from disk; without it getConfig would keep the cached values. Missing
        // keys fall back to the default message and 5 seconds.
        reloadConfig();
        messageFormat = getConfig().getString("message", "<gray>Вы кликнули на игрока %player%</gray>");
        durationSeconds = getConfig().getInt("duration", 5);
        getLogger().info("Загружено сообщение из конфига: " + messageFormat);
    }

    public String getMessageFormat() {
        return messageFormat;
    }

    public int getDurationSeconds() {
        return durationSeconds;
    }

    // Геттер для статуса PlaceholderAPI, чтобы PlayerListener мог его проверить
    public boolean isPapiEnabled() {
        return papiEnabled;
    }

    private void setupTeam() {
        Scoreboard mainScoreboard = Bukkit.getScoreboardManager().getMainScoreboard();
        // Reuses a team of that name left on the main scoreboard, since registerNewTeam throws
        // when the name is taken.
        hideNamesTeam = mainScoreboard.getTeam("hidenames");
        if (hideNamesTeam == null) {
            hideNamesTeam = mainScoreboard.registerNewTeam("hidenames");
        }
        hideNamesTeam.setOption(Team.Option.NAME_TAG_VISIBILITY, Team.OptionStatus.NEVER);
    }

    public Team getHideNamesTeam() {
        return hideNamesTeam;
    }

    public static Main getInstance() {
        return instance;
    }

    /**
     * Turns MiniMessage tags such as <red>...</red> into an Adventure component.
     */
    public static Component parseColors(String text) {
        return MiniMessage.miniMessage().deserialize(text);
    }
}
