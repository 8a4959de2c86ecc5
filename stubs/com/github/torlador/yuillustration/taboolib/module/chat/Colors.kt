// Stand-in for TabooLib (relocated): module.chat colour codes: & codes turned into §, and both kinds stripped.
package com.github.torlador.yuillustration.taboolib.module.chat

private val AMPERSAND_CODE = Regex("&([0-9a-fk-orxA-FK-ORX])")
private val ANY_CODE = Regex("[&§][0-9a-fk-orxA-FK-ORX]")

fun String.colored(): String = replace(AMPERSAND_CODE, "§$1")

fun List<String>.colored(): List<String> = map { it.colored() }

@JvmName("coloredText")
fun colored(text: String): String = text.colored()

fun uncolored(text: String): String = text.replace(ANY_CODE, "")

fun uncolored(list: List<String>): List<String> = list.map { uncolored(it) }
