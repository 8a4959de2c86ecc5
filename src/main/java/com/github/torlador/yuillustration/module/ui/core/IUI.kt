/*
 * Base class for menus that are each bound to one viewing player.
 */
package com.github.torlador.yuillustration.module.ui.core

import org.bukkit.entity.Player

abstract class IUI(val viewer: Player) {

    abstract fun open()

}
