/*
 * Sets up a select matched on the player's UUID through KillCountUserWhere and fetching only the
 * id column, the value KillCountUserRow reads.
 */
package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.ActionSelect
import org.bukkit.entity.Player

internal class KillCountUserSelect(private val player: Player) : (ActionSelect) -> Unit {
    override fun invoke(select: ActionSelect) {
        select.where(KillCountUserWhere(player))
        select.rows("id")
    }
}
