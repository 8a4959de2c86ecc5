/*
 * Supplies one insert row of user id, category and entry, passed as positional values in that
 * order.
 */
package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.ActionInsert

class InsertEntryValues(
    private val userId: Int,
    private val category: String,
    private val entry: String
): (ActionInsert) -> Unit {
    override fun invoke(insert: ActionInsert) {
        insert.value(userId, category, entry)
    }
}
