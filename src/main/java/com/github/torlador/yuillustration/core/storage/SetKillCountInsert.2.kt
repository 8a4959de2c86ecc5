package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.ActionInsert

/**
 * Adds a new kill-count row for a user and entity.
 */
class SetKillCountInsert(
    private val userId: Int?,
    private val entity: String,
    private val amount: Int
) : Function1<ActionInsert, Unit> {

    override fun invoke(subInsert: ActionInsert) {
        // Values are positional: user id, entity, then count, matching the table's column order.
        subInsert.value(userId, entity, amount)
    }
}
