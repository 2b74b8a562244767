// Stand-in for Bukkit's BukkitRunnable.
package org.bukkit.scheduler;

import java.util.*;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable extends TimerTask {
    static final Timer TIMER = new Timer(true);

    /**
     * Runs on a timer thread, not the main thread.
     */
    public void runTaskLater(JavaPlugin plugin, long delay) { TIMER.schedule(this, delay * 50); }
}
