// Stand-in for the Bukkit API of the Minecraft server: the order event handlers run in (lowest first).
package org.bukkit.event;

public enum EventPriority {
    LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
