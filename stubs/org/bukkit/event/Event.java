// Stand-in for the Bukkit API of the Minecraft server: the base of every event; a Cancellable one uses its
// cancelled state.
package org.bukkit.event;

public abstract class Event {
    /**
     * Unlike Bukkit, every event here has a cancelled flag, Cancellable or not.
     */
    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
