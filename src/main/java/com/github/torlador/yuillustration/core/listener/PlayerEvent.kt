/*
 * Loads per-player illustration state on join and persists it on quit, both in async tasks. On
 * join, after a delay of 1, it inserts the player into storage, caches their entries and kill map,
 * then unlocks each entry that is not yet unlocked and has no unlock condition or one of type
 * NONE. On quit it clears the entry cache and saves the kill map.
 */
package com.github.torlador.yuillustration.core.listener

import com.github.torlador.yuillustration.api.IllustrationAPI
import com.github.torlador.yuillustration.core.storage.Storage
import com.github.torlador.yuillustration.module.unlock.reader.UnlockType
import com.github.torlador.yuillustration.taboolib.common.platform.event.EventPriority
import com.github.torlador.yuillustration.taboolib.common.platform.event.SubscribeEvent
import com.github.torlador.yuillustration.taboolib.common.platform.function.submitAsync
import com.github.torlador.yuillustration.util.unlockEntry
import org.bukkit.event.player.PlayerJoinEvent
import org.bukkit.event.player.PlayerQuitEvent

object PlayerEvent {

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    fun onPlayerJoin(e: PlayerJoinEvent) {
        val player = e.player
        submitAsync(delay = 1) {
            Storage.INSTANCE.insert(player)
            IllustrationAPI.cachePlayerEntry(player)
            IllustrationAPI.cacheKillMap(player)
            // The caching steps above run before this loop, so the isEntryUnlocked checks see this
            // player's freshly cached data.
            for (entry in IllustrationAPI.entry) {
                // entries without an unlock condition (or of type NONE) are unlocked on join
                if (entry.unlock != null && entry.unlock.type != UnlockType.NONE || IllustrationAPI.isEntryUnlocked(player, entry)) continue
                unlockEntry(player, entry)
            }
        }
    }

    @SubscribeEvent
    fun onPlayerQuit(e: PlayerQuitEvent) {
        submitAsync {
            IllustrationAPI.clearPlayerEntryCache(e.player)
            IllustrationAPI.saveKillMap(e.player)
        }

    }
}
