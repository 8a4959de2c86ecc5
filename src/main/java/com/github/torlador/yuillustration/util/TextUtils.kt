/*
 * Expands the plugin's brace placeholders in a string for one player, filling in progress bars,
 * unlocked and available entry counts, percentages, unlock state and PlaceholderAPI values. A
 * single regex finds every token, and the replace lambda picks a branch by the token's prefix.
 * Counts come from Storage for the player's unlocks and from IllustrationAPI for the available
 * entries, and display strings come from Config.
 */
package com.github.torlador.yuillustration.util

import com.github.torlador.yuillustration.api.IllustrationAPI
import com.github.torlador.yuillustration.core.config.Config
import com.github.torlador.yuillustration.core.storage.Storage
import com.github.torlador.yuillustration.taboolib.common5.util.createBar
import com.github.torlador.yuillustration.taboolib.platform.compat.replacePlaceholder
import org.bukkit.entity.Player

fun String.replaceCustomPlaceholder(player: Player): String {
    return processPlaceholder(this, player)
}

fun processPlaceholder(placeholder: String, player: Player): String {
    // Matches the plugin's own placeholders as well as {%...%} placeholders handed to PlaceholderAPI
    val pattern = Regex("\\{player_name}|\\{unlocked-[^}]+}|\\{bar-[^}]+}|\\{percent-[^}]+}|\\{count-[^}]+}|\\{isunlocked-[^{}]*-[^{}]*+}|\\{%[^}]+}")
    return pattern.replace(placeholder) {
        when {
            it.value.startsWith("{player_name}") -> player.name
            it.value.startsWith("{bar-") -> {
                // The category is the text between the prefix and the closing brace; the name
                // total switches to counts across all categories.
                val category = it.value.removePrefix("{bar-").removeSuffix("}")
                val empty = Config.emptyBar
                val full = Config.fillBar
                val length = Config.barLength
                if (category == "total") {
                    // The fill fraction is unlocked over available entries, for example 3 of 12
                    // gives 0.25; converting the denominator to Double keeps this from being
                    // integer division.
                    createBar(empty,full,length,Storage.INSTANCE.getTotalEntryCount(player)/IllustrationAPI.getEntryCount("total").toDouble())
                } else {

                    createBar(empty,full,length,Storage.INSTANCE.getEntryCount(player, category)/IllustrationAPI.getEntryCount(category).toDouble())
                }
            }
            it.value.startsWith("{unlocked-") -> {
                val category = it.value.removePrefix("{unlocked-").removeSuffix("}")
                if (category == "total") {
                    Storage.INSTANCE.getTotalEntryCount(player).toString()
                } else {
                    Storage.INSTANCE.getEntryCount(player, category).toString()
                }
            }
            it.value.startsWith("{count-") -> {
                val category = it.value.removePrefix("{count-").removeSuffix("}")
                if (category == "total") {
                    IllustrationAPI.getEntryCount("total").toString()
                } else {
                    IllustrationAPI.getEntryCount(category).toString()
                }
            }
            it.value.startsWith("{percent-") -> {
                val category = it.value.removePrefix("{percent-").removeSuffix("}")
                (if (category == "total") {
                    // The result is truncated, not rounded: 2 of 3 gives 66.66… and renders as 66.
                    Storage.INSTANCE.getTotalEntryCount(player)/IllustrationAPI.getEntryCount("total").toDouble()*100
                } else {
                    Storage.INSTANCE.getEntryCount(player, category)/IllustrationAPI.getEntryCount(category).toDouble()*100
                }).toInt().toString()
            }
            it.value.startsWith("{isunlocked-") -> {
                val content = it.value.removePrefix("{isunlocked-").removeSuffix("}")
                // Only the first two hyphen-separated parts are used, so
                // {isunlocked-weapons-sword} gives category weapons and entry sword, and a name
                // that contains a hyphen is split apart.
                val category = content.split("-")[0]
                val entry = content.split("-")[1]
                val entryObj = IllustrationAPI.getEntry(category, entry)
                // An unknown category or entry renders as a red Error text rather than throwing.
                if (entryObj == null) {
                    "§cError"
                } else {
                    if (IllustrationAPI.isEntryUnlocked(player, entryObj)) {
                        Config.isUnlockedTrue
                    } else {
                        Config.isUnlockedFalse
                    }
                }
            }
            it.value.startsWith("{%") -> {
                // Only the outer braces are stripped, so {%player_level%} is handed on as
                // %player_level%.
                val placeholderContent = it.value.removePrefix("{").removeSuffix("}")
                placeholderContent.replacePlaceholder(player)
            }
            else -> {
                it.value
            }
        }
    }

}
