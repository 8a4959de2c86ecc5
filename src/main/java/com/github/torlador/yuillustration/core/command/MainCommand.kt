/*
 * Registers the main command under two aliases with a base permission, and attaches subcommand
 * bodies defined elsewhere, each behind its own permission node. The header annotation supplies
 * the name, aliases and base permission, and each annotated property of the object becomes one
 * command body. The bare main body only builds a generated help listing of those bodies.
 */
package com.github.torlador.yuillustration.core.command

import com.github.torlador.yuillustration.core.command.subcommand.CommandAPI
import com.github.torlador.yuillustration.core.command.subcommand.commandEdit
import com.github.torlador.yuillustration.core.command.subcommand.commandOpen
import com.github.torlador.yuillustration.core.command.subcommand.commandReload
import com.github.torlador.yuillustration.core.command.subcommand.commandUnlock
import com.github.torlador.yuillustration.taboolib.common.platform.command.CommandBody
import com.github.torlador.yuillustration.taboolib.common.platform.command.CommandHeader
import com.github.torlador.yuillustration.taboolib.common.platform.command.SimpleCommandBody
import com.github.torlador.yuillustration.taboolib.common.platform.command.SimpleCommandMain
import com.github.torlador.yuillustration.taboolib.common.platform.command.mainCommand
import com.github.torlador.yuillustration.taboolib.expansion.createHelper

@CommandHeader(
    name = "yuillustration",
    aliases = ["yui", "illustration"],
    permission = "yuillustration.command",
)
object MainCommand {

    @CommandBody
    val main = mainCommand {
        createHelper()
    }

    @CommandBody(permission = "yuillustration.command.reload")
    val reload = commandReload

    @CommandBody(permission = "yuillustration.command.open")
    val open = commandOpen

    /**
     * Unlike the other subcommands, this attaches the CommandAPI object, which also declares its
     * own top-level command header and aliases.
     */
    @CommandBody(permission = "yuillustration.command.api")
    val api = CommandAPI

    @CommandBody(permission = "yuillustration.command.unlock")
    val unlock = commandUnlock

    @CommandBody(permission = "yuillustration.command.edit")
    val edit = commandEdit
}
