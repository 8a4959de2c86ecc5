/*
 * Sets up a select matched on the player's UUID through UnlockUserWhere and fetching only the id
 * column that UnlockUserRow reads.
 */
package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.ActionSelect
import org.bukkit.entity.Player

internal class UnlockUserSelect(private val player: Player) : (ActionSelect) -> Unit {
    override fun invoke(select: ActionSelect) {
        select.where(UnlockUserWhere(player))
        select.rows("id")
    }
}
