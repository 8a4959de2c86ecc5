// Stand-in for TabooLib (relocated): platform.compat's PlaceholderAPI hook; PlaceholderAPI is not installed here, so the text comes back unchanged.
package com.github.torlador.yuillustration.taboolib.platform.compat

import org.bukkit.entity.Player

fun String.replacePlaceholder(player: Player) = this
