package com.github.torlador.yuillustration.util

import com.github.torlador.yuillustration.taboolib.module.kether.KetherShell
import com.github.torlador.yuillustration.taboolib.module.kether.ScriptOptions
import com.github.torlador.yuillustration.taboolib.module.kether.printKetherErrorMessage
import org.bukkit.entity.Player

fun String.eval(player: Player, entry: String) {
    try {
        KetherShell.eval(
            this,options = ScriptOptions.new {
                sender(player)
                set("entry", entry)
            })
    } catch (e: Throwable) {
        e.printKetherErrorMessage()
    }
}

/**
 * Maps true to a green check mark and false to a red cross using section-sign colour codes.
 */
fun Boolean.show(): String {
    return if (this) {
        "§a✔"
    } else {
        "§c✘"
    }
}
