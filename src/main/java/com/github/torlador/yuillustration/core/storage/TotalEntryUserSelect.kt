/*
 * Sets up a select matched on the player's UUID through TotalEntryUserWhere and fetching only the
 * id column, the value TotalEntryUserRow reads.
 */
package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.ActionSelect
import org.bukkit.entity.Player

internal class TotalEntryUserSelect(private val player: Player) : (ActionSelect) -> Unit {
    override fun invoke(select: ActionSelect) {
        select.where(TotalEntryUserWhere(player))
        select.rows("id")
    }
}
