/*
 * Sets up a select narrowed by UnlockWhere to one user id, entry and type, fetching only the
 * unlock column, which UnlockRow reads as a boolean.
 */
package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.core.illustration.Entry
import com.github.torlador.yuillustration.taboolib.module.database.ActionSelect

internal class UnlockSelect(
    private val userId: Int?,
    private val entry: Entry,
    private val type: String,
) : (ActionSelect) -> Unit {
    override fun invoke(select: ActionSelect) {
        select.where(UnlockWhere(userId, entry, type))
        select.rows("unlock")
    }
}
