package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.taboolib.module.database.ActionSelect
import java.util.UUID

/**
 * Fetches only the user_name column for the given UUID through UserNameFilter.
 */
class UserNameSelect(private val uuid: UUID) : (ActionSelect) -> Unit {
    override fun invoke(select: ActionSelect) {
        select.where(UserNameFilter(uuid))
        select.rows("user_name")
    }
}
