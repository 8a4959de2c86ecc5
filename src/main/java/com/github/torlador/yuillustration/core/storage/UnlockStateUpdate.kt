/*
 * Sets the unlock column to the given state on rows matched by UnlockStateWhere for this user,
 * entry and type. The constructor takes the state first, unlike UnlockStateInsert.
 */
package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.core.illustration.Entry
import com.github.torlador.yuillustration.taboolib.module.database.ActionUpdate

class UnlockStateUpdate(
    private val state: Boolean,
    private val userId: Int,
    private val entry: Entry,
    private val type: String
): (ActionUpdate) -> Unit {
    override fun invoke(update: ActionUpdate) {
        update.where(UnlockStateWhere(userId, entry, type))
        update.set("unlock", state)
    }
}
