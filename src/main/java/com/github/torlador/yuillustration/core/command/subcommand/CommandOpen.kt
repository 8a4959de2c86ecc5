/*
 * Registers the open subcommand in three forms. With no argument, a player sender gets the main
 * menu. With a player name, any sender opens that online player's main menu. With a category as
 * well, that player gets the category's menu. Each form that takes a name looks it up as an exact
 * online name and stops with a message if nobody matches. The category form also checks the key
 * before it builds the menu.
 */
package com.github.torlador.yuillustration.core.command.subcommand

import com.github.torlador.yuillustration.api.IllustrationAPI
import com.github.torlador.yuillustration.module.ui.core.CategoryUI
import com.github.torlador.yuillustration.module.ui.core.MainUI
import com.github.torlador.yuillustration.taboolib.common.platform.command.SimpleCommandBody
import com.github.torlador.yuillustration.taboolib.common.platform.command.player
import com.github.torlador.yuillustration.taboolib.common.platform.command.subCommand
import com.github.torlador.yuillustration.taboolib.common.platform.command.suggestUncheck
import com.github.torlador.yuillustration.taboolib.platform.util.sendLang
import org.bukkit.Bukkit
import org.bukkit.command.CommandSender
import org.bukkit.entity.Player

/**
 * Opens the main menu for the sender or an online player, or a category's menu for that player.
 */
val commandOpen: SimpleCommandBody = subCommand {
    // execute<Player> limits the bare form to player senders, so the console has to name a player.
    execute<Player> { sender, _, _ ->
        MainUI(sender).open()
    }
    player {
        execute<CommandSender> { sender, ctx, _ ->
            val player = Bukkit.getPlayerExact(ctx["player"]) ?: return@execute sender.sendLang("player-not-found", ctx["player"])
            MainUI(player).open()
        }
        dynamic("category") {
            // The suggestions list the loaded category keys, but the typed key is still checked
            // below before any menu is built.
            suggestUncheck { IllustrationAPI.category.map { it.key } }
            execute<CommandSender> { sender, ctx, _ ->
                val player = Bukkit.getPlayerExact(ctx["player"]) ?: return@execute sender.sendLang("player-not-found", ctx["player"])
                val category = ctx["category"]
                if (!IllustrationAPI.isCategoryExist(category)) return@execute sender.sendLang("category-not-found", category)
                CategoryUI(player, category).open()
            }
        }
    }
}
