/*
 * Sets up a select matched on a UUID through UserNameWhere and fetching only user_name, the column
 * UserNameRow reads.
 */
package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.ActionSelect
import java.util.UUID

internal class UserNameSelect(private val uuid: UUID) : (ActionSelect) -> Unit {
    override fun invoke(select: ActionSelect) {
        select.where(UserNameWhere(uuid))
        select.rows("user_name")
    }
}
