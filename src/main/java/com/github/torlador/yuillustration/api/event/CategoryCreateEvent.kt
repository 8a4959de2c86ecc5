/*
 * Event that carries only the name of a category, built on the Bukkit proxy event base.
 */
package com.github.torlador.yuillustration.api.event

import com.github.torlador.yuillustration.taboolib.platform.type.BukkitProxyEvent

class CategoryCreateEvent(val categoryName: String) : BukkitProxyEvent()
