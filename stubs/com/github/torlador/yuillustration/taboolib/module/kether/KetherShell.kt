// Stand-in for TabooLib (relocated): module.kether; Kether can't run here, so a script is printed with its sender and variables, and not run.
package com.github.torlador.yuillustration.taboolib.module.kether

import org.bukkit.Bukkit
import org.bukkit.command.CommandSender

object KetherShell {

    fun eval(script: String, options: ScriptOptions) = Bukkit.getConsoleSender().sendMessage(
        "[Kether] run '$script' as ${options.sender?.name} with " + options.vars.entries.joinToString { "${it.key}=${it.value}" }
    )
}

class ScriptOptions {

    internal var sender: CommandSender? = null
    internal val vars = LinkedHashMap<String, Any?>()

    fun sender(sender: CommandSender) {
        this.sender = sender
    }

    fun set(key: String, value: Any?) {
        vars[key] = value
    }

    companion object {

        fun new(builder: ScriptOptions.() -> Unit) = ScriptOptions().apply(builder)
    }
}

fun Throwable.printKetherErrorMessage() = printStackTrace(Bukkit.getServer().out)
