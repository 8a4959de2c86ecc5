/*
 * Inserts one unlock-state row made of the user id, the entry category, the entry key, the type
 * and the boolean state, passed positionally in that order.
 */
package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.core.illustration.Entry
import com.github.torlador.yuillustration.taboolib.module.database.ActionInsert

class UnlockStateInsert(
    private val userId: Int,
    private val entry: Entry,
    private val type: String,
    private val state: Boolean
): (ActionInsert) -> Unit {
    override fun invoke(insert: ActionInsert) {
        insert.value(userId, entry.category, entry.key, type, state)
    }
}
