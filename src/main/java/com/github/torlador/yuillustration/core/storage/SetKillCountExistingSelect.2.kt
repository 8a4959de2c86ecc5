package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.ActionSelect

/**
 * Reads only the count column of the user's row for one entity.
 */
class SetKillCountExistingSelect(
    private val userId: Int?,
    private val entity: String
) : Function1<ActionSelect, Unit> {

    override fun invoke(subSelect: ActionSelect) {
        subSelect.where(SetKillCountExistingFilter(userId, entity))
        subSelect.rows("count")
    }
}
