/*
 * Configures a select that matches both user_id and category and returns only the entry column;
 * the nullable userId is passed to eq as is.
 */
package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.ActionSelect

internal class GetEntryListSelect(private val userId: Int?, private val category: String) : (ActionSelect) -> Unit {
    override fun invoke(select: ActionSelect) {
        select.where {
            eq("user_id", userId)
            eq("category", category)
        }
        select.rows("entry")
    }
}
