/*
 * Matches rows whose uuid column equals the player's UUID in its standard hyphenated string form.
 */
package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.Filter
import org.bukkit.entity.Player

internal class UnlockUserWhere(private val player: Player) : (Filter) -> Unit {
    override fun invoke(filter: Filter) {
        filter.eq("uuid", player.uniqueId.toString())
    }
}
