/*
 * Sets up a select filtered by user id through KillCountWhere and fetching only entity and count,
 * the two columns KillCountRow reads.
 */
package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.ActionSelect

internal class KillCountSelect(private val userId: Int?) : (ActionSelect) -> Unit {
    override fun invoke(select: ActionSelect) {
        select.where(KillCountWhere(userId))
        select.rows(
            "entity",
            "count"
        )
    }
}
