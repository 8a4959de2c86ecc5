/*
 * Unlocks illustration entries for a player and handles entries that need both an item and an
 * event before they unlock. bothTypeUnlock records whichever condition arrives first in Storage
 * and calls unlockEntry once the other has already been recorded.
 */
package com.github.torlador.yuillustration.util

import com.github.torlador.yuillustration.api.IllustrationAPI
import com.github.torlador.yuillustration.api.event.EntryUnlockEvent
import com.github.torlador.yuillustration.core.illustration.Entry
import com.github.torlador.yuillustration.core.storage.Storage
import com.github.torlador.yuillustration.module.unlock.reader.UnlockType
import com.github.torlador.yuillustration.taboolib.platform.util.sendLang
import org.bukkit.entity.Player

fun unlockEntry(player: Player, entry: Entry) {
    // The early return keeps a repeat unlock from inserting the entry again, messaging the player,
    // firing the event or granting the reward twice.
    if (IllustrationAPI.isEntryUnlocked(player, entry)) return
    Storage.INSTANCE.insertEntry(player, entry.category,entry.key)
    IllustrationAPI.addEntryToCache(player, entry)
    player.sendLang(
        "entry-unlock",
        entry.category,
        entry.key
    )
    EntryUnlockEvent(player,entry).call()
    // The reward script runs last, after storage, cache, message and event, and is skipped when
    // the entry has no reward or content.
    entry.reward?.content?.eval(player, entry.key)
}

fun bothTypeUnlock(player: Player, entry: Entry, unlockType: UnlockType) {
    when(unlockType) {
        UnlockType.ITEM -> {
            // The item condition unlocks only if the event flag is already saved; otherwise it
            // saves its own flag and waits for the event.
            if (Storage.INSTANCE.getUnlockState(player, entry, "event")) {
                unlockEntry(player, entry)
            } else {
                Storage.INSTANCE.saveUnlockState(player, entry, "item", true)
            }
        }
        UnlockType.EVENT -> {
            if (Storage.INSTANCE.getUnlockState(player, entry, "item")) {
                unlockEntry(player, entry)
            } else {
                Storage.INSTANCE.saveUnlockState(player, entry, "event", true)
            }
        }
        else -> return
    }
}
