/*
 * Holds the loaded categories and entries, plus per-player caches of unlocked entry keys and kill
 * counts, and sits in front of Storage. Entry lists are filled per category by cachePlayerEntry or
 * on a lookup miss. Kill counts are loaded by cacheKillMap and written back by saveKillMap or
 * saveAllKillMap. Both caches are keyed by the Player object.
 */
package com.github.torlador.yuillustration.api

import com.github.torlador.yuillustration.core.illustration.Category
import com.github.torlador.yuillustration.core.illustration.Entry
import com.github.torlador.yuillustration.core.storage.Storage

import org.bukkit.entity.Player

object IllustrationAPI {
    val category: MutableList<Category> = mutableListOf()
    val entry: MutableList<Entry> = mutableListOf()
    val playerEntryCache: MutableMap<Player, MutableMap<String, List<String>>> = mutableMapOf()
    val killMapCache: MutableMap<Player, MutableMap<String, Int>> = mutableMapOf()

    // 缓存玩家所有类别Entry列表
    fun cachePlayerEntry(player: Player) {
        val category = category.map { it.key }
        playerEntryCache.getOrPut(player) { mutableMapOf() }.apply {
            category.forEach { cat ->
                put(cat, Storage.INSTANCE.getEntryList(player, cat)) // 仅传递分类
            }
        }
    }

    // 从缓存获取 Entry 列表
    fun getEntryListFromCache(player: Player, category: String): List<String> {
        // On a miss the list comes from Storage. It is cached only if the player already has a
        // map, so until cachePlayerEntry runs every call goes back to Storage.
        return playerEntryCache[player]?.get(category) ?: Storage.INSTANCE.getEntryList(player, category).also {
            playerEntryCache[player]?.put(category, it)
        }
    }

    fun isEntryUnlocked(player: Player, entry: Entry): Boolean = entry.run {
        getEntryListFromCache(player, category).contains(key)
    }

    fun clearPlayerEntryCache(player: Player) {
        playerEntryCache.remove(player)
    }

    // 添加到缓存的方法
    fun addEntryToCache(player: Player, entryObj: Entry) {
        val category = entryObj.category
        val entryName = entryObj.key
        // This works on a copy and then replaces the cached list. Nothing is written to Storage
        // here.
        val entryList = getEntryListFromCache(player, category).toMutableList()
        entryList.add(entryName)
        playerEntryCache[player]?.put(category, entryList)
    }

    fun getEntryCount(category: String): Int {
        // "total" is a reserved name that counts all loaded entries: with 20 entries, 7 of them in
        // category a, this gives 20 for total and 7 for a.
        return if (category == "total") entry.size else entry.count { it.category == category }
    }

    fun cacheKillMap(player: Player) {
        val killMap = Storage.INSTANCE.getKillCount(player)
        // An empty result becomes a fresh mutable map, so the player always has a writable map in
        // the cache.
        killMapCache[player] = killMap.takeIf { it.isNotEmpty() }?.toMutableMap() ?: mutableMapOf()
    }

    // 保存击杀计数到数据库
    fun saveKillMap(player: Player) {
        killMapCache[player]?.let { Storage.INSTANCE.setKillCount(player, it) }
    }

    fun saveAllKillMap() {
        for (entry in killMapCache.entries) {
            Storage.INSTANCE.setKillCount(entry.key, entry.value)
        }
    }


    fun getEntry(categoryName: String, entryName: String): Entry? {
        return entry.firstOrNull { it.category == categoryName && it.key == entryName}
    }

    fun isCategoryExist(name: String) = category.any { it.key == name }
    fun String.isEntryExist(category: String) = entry.any { it.key == this && it.category == category }
    fun checkEntry(categoryName: String, entryName: String): Boolean {
        return entry.any { it.category == categoryName && it.key == entryName }
    }
}
