/*
 * Defines an unlock subcommand that takes a category, an entry name and an optional player name.
 * Without the player argument, the executing player unlocks the entry for themself. With it, any
 * command sender can unlock the entry for the named player. Each path looks up the entry through
 * IllustrationAPI and reports a missing entry, a missing player or an already unlocked entry via
 * language keys; otherwise it runs unlockEntry in an async task.
 */
package com.github.torlador.yuillustration.core.command.subcommand

import com.github.torlador.yuillustration.api.IllustrationAPI
import com.github.torlador.yuillustration.taboolib.common.platform.command.SimpleCommandBody
import com.github.torlador.yuillustration.taboolib.common.platform.command.subCommand
import com.github.torlador.yuillustration.taboolib.common.platform.command.player
import com.github.torlador.yuillustration.taboolib.common.platform.command.suggestUncheck
import com.github.torlador.yuillustration.taboolib.common.platform.function.submitAsync
import com.github.torlador.yuillustration.taboolib.platform.util.sendLang
import com.github.torlador.yuillustration.util.unlockEntry
import org.bukkit.Bukkit
import org.bukkit.command.CommandSender
import org.bukkit.entity.Player

val commandUnlock: SimpleCommandBody = subCommand {
    dynamic("category") {
        // Suggestions are unchecked, so a typed category outside this list still reaches
        // execution, where a null from getEntry is reported as entry-not-found.
        suggestUncheck { IllustrationAPI.category.map { it.key } }
        dynamic("entry") {
            // Every entry key is suggested, whichever category was typed before it.
            suggestUncheck { IllustrationAPI.entry.map { it.key } }
            // This branch accepts only a Player sender, so the console must supply the player
            // argument.
            execute<Player> { sender, ctx, _ ->
                val category = ctx.get("category")
                val entryName = ctx.get("entry")
                val entry = IllustrationAPI.getEntry(category, entryName)
                if (entry == null) {
                    sender.sendLang("entry-not-found", category, entryName)
                } else {
                    if (IllustrationAPI.isEntryUnlocked(sender, entry)) {
                        sender.sendLang("entry-already-unlock", category, entryName)
                    } else {
                        // unlockEntry sends the entry-unlock message.
                        submitAsync {
                            unlockEntry(sender, entry)
                        }
                    }
                }
            }
            player {
                execute<CommandSender> { sender, ctx, _ ->
                    val category = ctx.get("category")
                    val entryName = ctx.get("entry")
                    // getPlayerExact returns null unless an online player has exactly this name.
                    val player = Bukkit.getPlayerExact(ctx.get("player"))
                    val entry = IllustrationAPI.getEntry(category, entryName)
                    // The player is checked first, so if both player and entry are missing, only
                    // player-not-found is sent.
                    if (player == null) {
                        sender.sendLang("player-not-found", ctx.get("player"))
                    } else if (entry == null) {
                        sender.sendLang("entry-not-found", category, entryName)
                    } else {
                        if (IllustrationAPI.isEntryUnlocked(player, entry)) {
                            player.sendLang("entry-already-unlock", category, entryName)
                        } else {
                            // The lookups and unlock check run synchronously; only the unlock
                            // itself moves off the command thread.
                            submitAsync {
                                unlockEntry(player, entry)
                            }
                        }
                    }
                }
            }
        }
    }
}
