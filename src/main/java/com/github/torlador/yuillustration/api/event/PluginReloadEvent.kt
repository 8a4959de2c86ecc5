/*
 * Event with no fields, built on the Bukkit proxy event base; firing it is the whole signal.
 */
package com.github.torlador.yuillustration.api.event

import com.github.torlador.yuillustration.taboolib.platform.type.BukkitProxyEvent

class PluginReloadEvent : BukkitProxyEvent()
