package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.ActionUpdate

/**
 * Overwrites the stored count for one user and entity with amount.
 */
class SetKillCountUpdate(
    private val amount: Int,
    private val userId: Int?,
    private val entity: String
) : Function1<ActionUpdate, Unit> {

    override fun invoke(subUpdate: ActionUpdate) {
        subUpdate.where(SetKillCountUpdateFilter(userId, entity))
        // Sets the count outright rather than adding to it.
        subUpdate.set("count", amount)
    }
}
