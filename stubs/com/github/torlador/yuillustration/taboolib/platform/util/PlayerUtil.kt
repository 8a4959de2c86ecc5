// Stand-in for TabooLib (relocated): platform.util's online players and the killer of a dying entity.
package com.github.torlador.yuillustration.taboolib.platform.util

import org.bukkit.Bukkit
import org.bukkit.entity.Player
import org.bukkit.event.entity.EntityDeathEvent

val onlinePlayers: Collection<Player>
    get() = Bukkit.getOnlinePlayers()

fun getKiller(event: EntityDeathEvent): Player? = event.entity.killer
