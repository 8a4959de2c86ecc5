package com.github.torlador.yuillustration.core.compat

import com.github.torlador.yuillustration.api.event.EntryUnlockEvent
import net.advancedplugins.bp.impl.actions.ExternalActionContainer

/**
 * This plugin's BattlePass quest type: each entry unlock counts one, with the entry's key as root.
 */
object HookBattlePass : ExternalActionContainer<EntryUnlockEvent>("yuillustration_unlock", EntryUnlockEvent::class.java) {

    /**
     * Each unlock adds one progress to the player who unlocked, keyed by the entry's key.
     */
    override fun onEvent(event: EntryUnlockEvent) {
        progress(event.player, event.entry.key, 1)
    }
}
