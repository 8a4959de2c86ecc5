/*
 * Event that carries an entry as a plain string, built on the Bukkit proxy event base.
 */
package com.github.torlador.yuillustration.api.event

import com.github.torlador.yuillustration.taboolib.platform.type.BukkitProxyEvent

class EntryCreateEvent(val entry: String) : BukkitProxyEvent()
