// Stand-in for Bukkit's Team.
package org.bukkit.scoreboard;

import java.util.*;

public class Team {
    public enum Option { NAME_TAG_VISIBILITY }
    public enum OptionStatus { NEVER }

    final Set<String> entries = new LinkedHashSet<>();
    OptionStatus nameTags;

    public boolean hasEntry(String entry) { return entries.contains(entry); }
    public void addEntry(String entry) { entries.add(entry); show(entry); }
    /**
     * The option argument is ignored; only name-tag visibility is stored.
     */
    public void setOption(Option option, OptionStatus status) { nameTags = status; }
    public void unregister() { nameTags = null; entries.forEach(this::show); }

    void show(String entry) { System.out.println("[" + entry + "] name tag " + (nameTags == OptionStatus.NEVER ? "hidden" : "shown")); }
}
