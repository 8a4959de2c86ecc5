/*
 * Declares the per-player storage contract for unlocked entries, unlock states and kill counts,
 * and picks one backend lazily. On first access to INSTANCE, the companion reads Database.Method
 * from the main config and uppercases it. It then builds StorageLocal or StorageSQL and logs the
 * choice to the console. Later accesses reuse that same object, so the backend is fixed until the
 * class is reloaded.
 */
package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.YuIllustration
import com.github.torlador.yuillustration.core.config.Config
import com.github.torlador.yuillustration.core.illustration.Entry
import com.github.torlador.yuillustration.taboolib.common.platform.function.console
import com.github.torlador.yuillustration.taboolib.module.chat.colored
import org.bukkit.entity.Player
import java.util.UUID

/**
 * 玩家数据库接口
 */
interface Storage {

    fun insert(player: Player)
    fun insertEntry(player: Player, category: String, entry: String)
    fun deleteEntry(player: Player, category: String, entry: String)
    fun getEntryList(player: Player, category: String): List<String>
    /**
     * Called without a category, the count is asked for under the key "total"; each implementation
     * decides what that key covers.
     */
    fun getEntryCount(player: Player, category: String = "total"): Int
    fun getTotalEntryCount(player: Player): Int
    fun getUserName(uuid: UUID): String?
    fun saveUnlockState(player: Player, entry: Entry, type: String, state: Boolean)
    fun getUnlockState(player: Player, entry: Entry, type: String): Boolean
    fun setKillCount(player: Player, map: Map<String, Int>)
    fun getKillCount(player: Player): Map<String, Int>

    companion object {
        // 懒加载，首次使用时按配置选择存储实现
        val INSTANCE: Storage by lazy {
            // Matching uses the uppercased value, so "sqlite" and "Local" both pick the local
            // backend; any other value makes the lazy initializer throw IllegalStateException.
            when (getType()) {
                "SQLITE", "LOCAL" -> {
                    console().sendMessage("${YuIllustration.messagePrefix} &aUsing &eSQLite&a for database".colored())
                    StorageLocal()
                }

                "MYSQL" -> {
                    console().sendMessage("${YuIllustration.messagePrefix} &aUsing &eMySQL&a for database".colored())
                    StorageSQL()
                }

                else -> error("None database source.")
            }
        }

        // 获取配置文件中的数据库类型
        fun getType(): String {
            // A missing Database.Method falls back to "SQLITE", and "mysql" becomes "MYSQL".
            return Config.config.getString("Database.Method", "SQLITE")!!.uppercase()
        }
    }
}
