/*
 * Listens for item pickups, player joins and quits, entity deaths and an optional waystone
 * activation event, and unlocks the illustration entries whose unlock condition the event meets.
 * Each handler hands its work to submitAsync, picks the entries from IllustrationAPI.entry by
 * unlock type and, for event unlocks, by an event type string, then checks conditions per entry.
 * An entry of type ITEM or EVENT goes to unlockEntry, and a BOTH entry goes to bothTypeUnlock with
 * the kind of condition just met. Kill counts live in IllustrationAPI.killMapCache, keyed by
 * player and then by uncolored entity name.
 */
package com.github.torlador.yuillustration.module.unlock.listener

import com.github.torlador.yuillustration.api.IllustrationAPI
import com.github.torlador.yuillustration.core.illustration.Entry
import com.github.torlador.yuillustration.module.unlock.reader.UnlockType
import com.github.torlador.yuillustration.taboolib.common.platform.event.OptionalEvent
import com.github.torlador.yuillustration.taboolib.common.platform.event.SubscribeEvent
import com.github.torlador.yuillustration.taboolib.common.platform.function.submitAsync
import com.github.torlador.yuillustration.taboolib.module.chat.uncolored
import com.github.torlador.yuillustration.taboolib.platform.util.getKiller
import com.github.torlador.yuillustration.util.bothTypeUnlock
import com.github.torlador.yuillustration.util.unlockEntry
import org.bukkit.entity.Player
import org.bukkit.event.entity.EntityDeathEvent
import org.bukkit.event.entity.EntityPickupItemEvent
import org.bukkit.event.player.PlayerJoinEvent
import org.bukkit.event.player.PlayerQuitEvent
import thito.fancywaystones.event.WaystoneActivateEvent

/**
 * Listeners that unlock illustration entries on player actions and events.
 */
object UnlockListener {

    @SubscribeEvent
    fun onPlayerPickup(e: EntityPickupItemEvent) {
        // A cancelled pickup unlocks nothing. The item stack is read while the event runs; the
        // matching then runs asynchronously.
        if (e.isCancelled) return
        // Only players unlock entries; any other entity that picks up an item ends the handler
        // here.
        val player = e.entity as? Player ?: return
        val item = e.item.itemStack
        submitAsync {
            val matchingEntries = mutableListOf<Entry>()
            IllustrationAPI.entry.forEach {
                // Comparing through the safe call skips entries with no unlock settings, because a
                // null type equals neither ITEM nor BOTH.
                if (it.unlock?.type == UnlockType.ITEM || it.unlock?.type == UnlockType.BOTH) {
                    matchingEntries += it
                }
            }

            matchingEntries.forEach {
                val unlock = it.unlock!!
                val unlockType = unlock.type
                // An entry with no configured name is skipped, so lore alone can never unlock it.
                // Colors are stripped on both sides so the match runs on plain text.
                val unlockName = uncolored(unlock.item.name ?: return@forEach)
                val unlockLore = uncolored(unlock.item.lore)
                val itemName = item.itemMeta?.displayName?.let { displayName -> uncolored(displayName) }
                val itemLore = item.itemMeta?.lore?.let { lore -> uncolored(lore) }
                // With no configured lore, a substring match on the display name is enough. For
                // example, a configured name "Sword" matches an item shown as "Ancient Sword".
                // Items without a display name never match.
                if (unlockLore.isEmpty()) {
                    if (itemName != null) {
                        if (itemName.contains(unlockName)) {
                            if (unlockType == UnlockType.ITEM) {
                                unlockEntry(player, it)
                            } else {
                                bothTypeUnlock(player, it, UnlockType.ITEM)
                            }
                        }
                    }
                } else { // Lore list
                    // an entry unlocks only if the name matches and any required lore line is found
                    if (itemLore != null) {
                        var isLoreMatch = false
                        // The break leaves only the inner loop, so every configured string is
                        // still checked. The flag becomes true if any configured string appears
                        // inside any lore line. For example, configured ["Rare", "Epic"] and item
                        // lore ["A Rare blade"] gives true.
                        unlockLore.forEach { unlockString ->
                            for (lineOfLore in itemLore) {
                                if (lineOfLore.contains(unlockString)) {
                                    isLoreMatch = true
                                    break
                                }
                            }

                        }
                        // The name must match as well as the lore, and an item without a display
                        // name fails even when its lore matches.
                        if (itemName != null) {
                            if (itemName.contains(unlockName) && isLoreMatch) {
                                if (unlockType == UnlockType.ITEM) {
                                    unlockEntry(player, it)
                                } else {
                                    bothTypeUnlock(player, it, UnlockType.ITEM)
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    @SubscribeEvent
    fun onPlayerJoin(e: PlayerJoinEvent) {
        // Runs after PlayerEvent has stored the joining player (one tick after join), so a first
        // join's unlock is stored too.
        submitAsync(delay = 2) {
            val player = e.player
            val matchingEntries = mutableListOf<Entry>()
            IllustrationAPI.entry.forEach {
                if ((it.unlock?.type == UnlockType.EVENT || it.unlock?.type == UnlockType.BOTH)
                    && it.unlock.event.type == "PLAYER_JOIN"
                ) {
                    matchingEntries += it
                }
            }
            // Joining carries no further condition, so every PLAYER_JOIN entry is passed on each
            // time the player joins.
            matchingEntries.forEach {
                val unlock = it.unlock!!
                val unlockType = unlock.type
                if (unlockType == UnlockType.EVENT) {
                    unlockEntry(player, it)
                } else {
                    bothTypeUnlock(player, it, UnlockType.EVENT)
                }
            }
        }
    }


    @SubscribeEvent
    fun onPlayerQuit(e: PlayerQuitEvent) {
        // This runs like the join handler but with no delay and for PLAYER_QUIT entries.
        submitAsync {
            val player = e.player
            val matchingEntries = mutableListOf<Entry>()
            IllustrationAPI.entry.forEach {
                if ((it.unlock?.type == UnlockType.EVENT || it.unlock?.type == UnlockType.BOTH)
                    && it.unlock.event.type == "PLAYER_QUIT"
                ) {
                    matchingEntries += it
                }
            }
            matchingEntries.forEach {
                val unlock = it.unlock!!
                val unlockType = unlock.type
                if (unlockType == UnlockType.EVENT) {
                    unlockEntry(player, it)
                } else {
                    bothTypeUnlock(player, it, UnlockType.EVENT)
                }
            }
        }
    }

    @SubscribeEvent
    fun onKillEntity(e: EntityDeathEvent) {
        submitAsync {
            val entity = e.entity
            // If the killer is missing or is not a player, the handler ends and nothing is
            // counted.
            val killer = getKiller(e)
            if (killer !is Player) return@submitAsync

            val matchingEntries = mutableListOf<Entry>()
            IllustrationAPI.entry.forEach {
                if ((it.unlock?.type == UnlockType.EVENT || it.unlock?.type == UnlockType.BOTH)
                    && it.unlock.event.type == "ENTITY_KILL"
                ) {
                    matchingEntries += it
                }
            }

            // The kills before this one, read once so that entries on the same entity count it once.
            val kills = IllustrationAPI.killMapCache[killer]?.get(uncolored(entity.name))
            matchingEntries.forEach { entry ->
                val unlock = entry.unlock ?: return@forEach
                val unlockType = unlock.type
                val entityInfo = unlock.event.entityInfo
                val infoName = entityInfo.name ?: return@forEach
                val infoAmount = entityInfo.amount

                val entityName = uncolored(entity.name)

                // The names must be exactly equal after colors are removed, which is stricter than
                // the substring test used for item names.
                if (entityName != infoName) return@forEach

                // An amount of 1 or less unlocks on the first kill and never reads or writes the
                // kill cache.
                if (infoAmount <= 1) {
                    if (unlockType == UnlockType.EVENT) {
                        unlockEntry(killer, entry)
                    } else {
                        bothTypeUnlock(killer, entry, UnlockType.EVENT)
                    }
                } else {
                    // The killer's map is created on first need, so a killer with no cache entry
                    // gets an empty map here.
                    val playerKillMap = IllustrationAPI.killMapCache.getOrPut(killer) { mutableMapOf() }
                    // The stored count is the kills before this one. For example, with an amount
                    // of 3 and 2 stored kills, 2 + 1 >= 3 unlocks the entry. That branch leaves
                    // the stored count unchanged, while 1 stored kill becomes 2.
                    if (kills != null) {
                        if (kills + 1 >= infoAmount) {
                            if (unlockType == UnlockType.EVENT) {
                                unlockEntry(killer, entry)
                            } else {
                                bothTypeUnlock(killer, entry, UnlockType.EVENT)
                            }
                        } else {
                            playerKillMap[entityName] = kills + 1
                        }
                    } else {
                        // A first counted kill is stored as 1. With an amount of 2, the next kill
                        // then reads 1, and 1 + 1 >= 2 unlocks the entry.
                        playerKillMap[entityName] = 1
                    }
                }
            }
        }
    }

    /**
     * The handler is bound by class name and receives an OptionalEvent, so the waystone plugin's
     * class is needed only when the handler actually runs.
     */
    @SubscribeEvent(bind = "thito.fancywaystones.event.WaystoneActivateEvent")
    fun onWaystoneActivate(ope: OptionalEvent) {
        submitAsync {
            // The wrapped event is read as WaystoneActivateEvent inside the async task, and the
            // player and waystone name are read from it there.
            val e = ope.get<WaystoneActivateEvent>()
            val player = e.playerData.player
            val waystoneName = e.waystoneData.name

            val matchingEntries = mutableListOf<Entry>()
            IllustrationAPI.entry.forEach {
                if ((it.unlock?.type == UnlockType.EVENT || it.unlock?.type == UnlockType.BOTH)
                    && it.unlock.event.type == "WAYSTONE_ACTIVE"
                ) {
                    matchingEntries += it
                }
            }

            matchingEntries.forEach {
                val unlock = it.unlock!!
                val unlockType = unlock.type
                // An entry without a configured waystone name is skipped, and any other entry
                // unlocks only on an exact, case-sensitive name match.
                val unlockWaystoneName = unlock.event.waystoneName ?: return@forEach
                if (waystoneName == unlockWaystoneName) {
                    if (unlockType == UnlockType.EVENT) {
                        unlockEntry(player!!, it)
                    } else {
                        bothTypeUnlock(player!!, it, UnlockType.EVENT)
                    }
                }
            }
        }
    }
}
