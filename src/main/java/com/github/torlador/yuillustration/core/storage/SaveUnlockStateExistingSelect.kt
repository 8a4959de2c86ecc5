/*
 * Configures a select that filters unlock rows by user id, entry and type through UnlockFilter,
 * and returns only the "unlock" column.
 */
package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.core.illustration.Entry
import com.github.torlador.yuillustration.taboolib.module.database.ActionSelect

class SaveUnlockStateExistingSelect(
    private val userId: Int?,
    private val entry: Entry,
    private val type: String
) : Function1<ActionSelect, Unit> {

    override fun invoke(select: ActionSelect) {
        select.where(UnlockFilter(userId, entry, type))
        select.rows("unlock")
    }
}
