/*
 * Defines a Chemdah quest objective that counts each EntryUnlockEvent toward the event's player.
 * Quest data can narrow it with "category" or "entry" conditions, and each one passes when any
 * listed value matches the unlocked entry.
 */
package com.github.torlador.yuillustration.core.compat.chemdah

import com.github.torlador.yuillustration.api.event.EntryUnlockEvent
import ink.ptms.chemdah.core.Data
import ink.ptms.chemdah.core.quest.objective.ObjectiveCountableI

object IllustrationUnlock : ObjectiveCountableI<EntryUnlockEvent>() {

    override val name = "illustration unlock"

    override val event = EntryUnlockEvent::class.java

    init {
        handler { it.player }
        addSimpleCondition("category") { data, event ->
            hasCategory(data, event)
        }
        addSimpleCondition("entry") { data, event ->
            hasEntry(data, event)
        }
    }

    private fun hasCategory(data: Data, e: EntryUnlockEvent): Boolean {
        // The true argument ignores case, so a quest value "Weapons" matches a category key
        // "weapons".
        return data.asList().any { it.equals(e.entry.category, true) }
    }

    private fun hasEntry(data: Data, e: EntryUnlockEvent): Boolean {
        return data.asList().any { it.equals(e.entry.key, true) }
    }
}
