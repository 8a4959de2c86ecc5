// Stand-in for TabooLib (relocated): BukkitProxyEvent, the base of the plugin's own events.
package com.github.torlador.yuillustration.taboolib.platform.type

import org.bukkit.Bukkit
import org.bukkit.event.Cancellable
import org.bukkit.event.Event

abstract class BukkitProxyEvent : Event(), Cancellable {
    private var cancelled = false

    override fun isCancelled() = cancelled

    override fun setCancelled(cancel: Boolean) {
        cancelled = cancel
    }

    /** Fires the event through the server; true when no listener cancelled it. */
    fun call(): Boolean {
        Bukkit.getPluginManager().callEvent(this)
        return !cancelled
    }
}
