// Stand-in for TabooLib (relocated): BukkitProxyEvent, the base of the plugin's own events.
package com.github.torlador.yuillustration.taboolib.platform.type

import org.bukkit.Bukkit
import org.bukkit.event.Cancellable
import org.bukkit.event.Event

abstract class BukkitProxyEvent : Event(), Cancellable {
    /** Fires the event through the server; true when no listener cancelled it. */
    fun call(): Boolean {
        Bukkit.getPluginManager().callEvent(this)
        return !isCancelled
    }
}
