/*
 * Event that pairs a Player with an Entry object, built on the Bukkit proxy event base, so
 * listeners receive both.
 */
package com.github.torlador.yuillustration.api.event

import com.github.torlador.yuillustration.core.illustration.Entry
import com.github.torlador.yuillustration.taboolib.platform.type.BukkitProxyEvent
import org.bukkit.entity.Player

class EntryUnlockEvent(val player: Player, val entry: Entry) : BukkitProxyEvent()
