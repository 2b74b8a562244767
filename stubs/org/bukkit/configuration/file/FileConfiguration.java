// Stand-in for Bukkit's FileConfiguration.
package org.bukkit.configuration.file;

import java.util.Map;

public record FileConfiguration(Map<String, Object> values) {
    public String getString(String key, String def) { return values.get(key) instanceof String s ? s : def; }
    /**
     * Only Integer counts; Bukkit converts other numbers.
     */
    public int getInt(String key, int def) { return values.get(key) instanceof Integer i ? i : def; }
}
