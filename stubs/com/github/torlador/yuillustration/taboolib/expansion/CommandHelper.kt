// Stand-in for TabooLib (relocated): expansion's generated command help.
package com.github.torlador.yuillustration.taboolib.expansion

import com.github.torlador.yuillustration.taboolib.common.platform.command.CommandComponent
import org.bukkit.command.CommandSender

/** Makes this node list the subcommands that the sender may run. */
fun CommandComponent.createHelper() = execute<CommandSender> { sender, context, _ ->
    children.filter { it.literal && it.allows(sender) }.forEach { sender.sendMessage("§7/${context.path} ${it.name}") }
}
