/*
 * Builds the nested subcommand tree that opens the plugin's editor menus. Each branch reads its
 * named arguments from the command context, builds a new editor object for a player and calls one
 * of its open methods. With no arguments the sender's own main editor opens, while the player
 * branch lets any sender open it for another online player. The category and entry branches take
 * keys, with tab suggestions drawn from the keys of IllustrationAPI.category and
 * IllustrationAPI.entry. Deeper literals pick a submenu of the reward or unlock editor.
 */
package com.github.torlador.yuillustration.core.command.subcommand

import com.github.torlador.yuillustration.api.IllustrationAPI
import com.github.torlador.yuillustration.module.editor.core.CategoryEditor
import com.github.torlador.yuillustration.module.editor.core.CategoryIconEditor
import com.github.torlador.yuillustration.module.editor.core.EntryEditor
import com.github.torlador.yuillustration.module.editor.core.MainEditor
import com.github.torlador.yuillustration.module.editor.core.entry.EntryRewardEditor
import com.github.torlador.yuillustration.module.editor.core.entry.EntryUnlockEditor
import com.github.torlador.yuillustration.taboolib.common.platform.command.player
import com.github.torlador.yuillustration.taboolib.common.platform.command.suggest
import com.github.torlador.yuillustration.taboolib.common.platform.command.subCommand
import com.github.torlador.yuillustration.taboolib.platform.util.sendLang
import org.bukkit.Bukkit
import org.bukkit.command.CommandSender
import org.bukkit.entity.Player

val commandEdit = subCommand {
    // The sender is typed as Player here, so the sender is also the one who sees the editor.
    execute<Player> { sender, _, _ ->
        MainEditor(sender).open()
    }

    player {
        execute<CommandSender> { sender, ctx, _ ->
            val player = Bukkit.getPlayerExact(ctx["player"]) ?: return@execute sender.sendLang("player-not-found", ctx["player"])

            MainEditor(player).open()
        }
    }

    literal("category") {
        // The name given to dynamic is the key that ctx["category"] reads below.
        dynamic("category") {
            suggest { IllustrationAPI.category.map { it.key } }
            execute<Player> { sender, ctx, _ ->
                val category = ctx["category"]
                CategoryEditor(sender, category).open()
            }
        }

        literal("icon") {
            // The argument name "category" is reused under "icon", so "category icon <key>" goes
            // to the icon editor and not to the plain category editor.
            dynamic("category") {
                suggest { IllustrationAPI.category.map { it.key } }
                execute<Player> { sender, ctx, _ ->
                    val category = ctx["category"]
                    CategoryIconEditor(sender, category).open()
                }
            }
        }
    }

    literal("entry") {
        dynamic("category") {
            suggest {
                IllustrationAPI.category.map { it.key }
            }

            // Suggestions list every entry key, with no filter by the category typed before.
            dynamic("entry") {
                suggest { IllustrationAPI.entry.map { it.key } }
                execute<Player> { sender, ctx, _ ->
                    val entry = ctx["entry"]
                    val category = ctx["category"]
                    // EntryEditor takes the entry key first and the category key second, which is
                    // the reverse of the order on the command line.
                    EntryEditor(sender, entry, category).open()
                }

                // Each deeper literal builds a fresh EntryRewardEditor from the same two keys and
                // only changes which open method runs. For example, "entry c1 e1 reward compat
                // mmocore" calls openCompatMCoreEditor for entry e1 in category c1.
                literal("reward") {
                    execute<Player> { sender, ctx, _ ->
                        val entry = ctx["entry"]
                        val category = ctx["category"]

                        EntryRewardEditor(sender, entry, category).open()
                    }

                    literal("compat") {
                        execute<Player> { sender, ctx, _ ->
                            val entry = ctx["entry"]
                            val category = ctx["category"]

                            EntryRewardEditor(sender, entry, category).openCompatEditor()
                        }

                        literal("mmocore") {
                            execute<Player> { sender, ctx, _ ->
                                val entry = ctx["entry"]
                                val category = ctx["category"]

                                EntryRewardEditor(sender, entry, category).openCompatMCoreEditor()
                            }
                        }

                        literal("mythiclib") {
                            execute<Player> { sender, ctx, _ ->
                                val entry = ctx["entry"]
                                val category = ctx["category"]

                                EntryRewardEditor(sender, entry, category).openCompatMythicLibEditor()
                            }
                        }
                    }
                }

                // The unlock path follows the same pattern: "unlock" opens the base menu, "unlock
                // event" opens the event menu and "unlock event entity" opens the entity event
                // menu.
                literal("unlock") {
                    execute<Player> { sender, ctx, _ ->
                        val entry = ctx["entry"]
                        val category = ctx["category"]
                        EntryUnlockEditor(sender, entry, category).open()
                    }

                    literal("event") {
                        execute<Player> { sender, ctx, _ ->
                            val entry = ctx["entry"]
                            val category = ctx["category"]
                            EntryUnlockEditor(sender, entry, category).openUnlockEventEditor()
                        }

                        literal("entity") {
                            execute<Player> { sender, ctx, _ ->
                                val entry = ctx["entry"]
                                val category = ctx["category"]
                                EntryUnlockEditor(sender, entry, category).openUnlockEventEntityEditor()
                            }
                        }
                    }
                }
            }
        }
    }
}
