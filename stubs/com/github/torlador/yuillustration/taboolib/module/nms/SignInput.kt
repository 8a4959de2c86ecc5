// Stand-in for TabooLib (relocated): module.nms's sign input, answered by the console's sign line.
package com.github.torlador.yuillustration.taboolib.module.nms

import com.github.torlador.yuillustration.taboolib.platform.util.listen
import com.github.torlador.yuillustration.taboolib.platform.util.signs
import org.bukkit.entity.Player

/** The player writes a sign filled with the content; lines left unwritten keep it. */
fun inputSign(player: Player, content: Array<String>, function: (Array<String>) -> Unit) {
    listen()
    signs[player.uniqueId] = { lines -> function(Array(4) { lines.getOrNull(it) ?: content.getOrNull(it) ?: "" }) }
}
