// Stand-in for TabooLib (relocated): platform.util lang helpers for senders and players.
package com.github.torlador.yuillustration.taboolib.platform.util

import com.github.torlador.yuillustration.taboolib.module.lang.Language
import org.bukkit.command.CommandSender

fun CommandSender.sendLang(key: String, vararg args: Any) = asLangTextList(key, *args).forEach { sendMessage(it) }

fun CommandSender.asLangText(key: String, vararg args: Any) = asLangTextList(key, *args).joinToString("\n")

/**
 * Ignores the sender's locale, unlike TabooLib.
 */
fun CommandSender.asLangTextList(key: String, vararg args: Any) = Language.lines(key, args)
