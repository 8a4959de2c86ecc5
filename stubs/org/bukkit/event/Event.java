// Stand-in for the Bukkit API of the Minecraft server: the base of every event.
package org.bukkit.event;

public abstract class Event {
}
