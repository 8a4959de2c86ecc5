/*
 * Keeps each player's illustration progress in a local SQLite file through TabooLib tables. A user
 * table maps a Minecraft UUID to an auto-increment user_id, and the entry, unlock-state and
 * kill-count tables store rows keyed by that id. The methods that read or write progress first
 * look up user_id from the player's UUID. If the player has no user row they store nothing and
 * return an empty list, an empty map, zero or false, so insert(player) has to run before any
 * progress is kept. Writes check for an existing row, then insert or update it, because the tables
 * declare no unique keys. Several reads run their query through CompletableFuture but block on
 * get(), so callers still wait for the result.
 */
package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.core.illustration.Entry
import com.github.torlador.yuillustration.taboolib.common.platform.function.dataFolder
import com.github.torlador.yuillustration.taboolib.module.database.ColumnOptionSQLite
import com.github.torlador.yuillustration.taboolib.module.database.ColumnTypeSQLite
import com.github.torlador.yuillustration.taboolib.module.database.Table
import com.github.torlador.yuillustration.taboolib.module.database.getHost
import java.io.File
import java.util.UUID
import java.util.concurrent.CompletableFuture
import org.bukkit.entity.Player

class StorageLocal : Storage {

    /**
     * Column names shared by the tables; USERID is the column that ties the progress tables back
     * to userTable.
     */
    companion object {
        const val USER = "user_name"
        const val UUID = "uuid"
        const val USERID = "user_id"
        const val CATEGORY = "category"
        const val ENTRY = "entry"
        const val UNLOCK = "unlock"
        const val TYPE = "type"
        const val ENTITY = "entity"
        const val COUNT = "count"
    }

    /**
     * All four tables live in data.db inside the plugin data folder and share this host.
     */
    val host = File(dataFolder, "data.db").getHost()

    val userTable = Table(
        name = "yuillustration_user", host = host
    ) {
        // The auto-increment user_id is the only identifier the other tables store, so a player's
        // rows stay linked to them across name changes.
        add(USERID) { type(ColumnTypeSQLite.INTEGER) { options(ColumnOptionSQLite.PRIMARY_KEY, ColumnOptionSQLite.AUTOINCREMENT) } }
        add(USER) { type(ColumnTypeSQLite.TEXT) }
        add(UUID) { type(ColumnTypeSQLite.TEXT) }
    }

    /**
     * One row per unlocked entry. No unique constraint exists here, so only the check in
     * insertEntry keeps duplicates out.
     */
    val entryTable = Table(
        name = "yuillustration_entry", host = host
    ) {
        add(USERID) { type(ColumnTypeSQLite.INTEGER) }
        add(CATEGORY) { type(ColumnTypeSQLite.TEXT) }
        add(ENTRY) { type(ColumnTypeSQLite.TEXT) }
    }

    /**
     * One flag per user, category, entry and type, held as an INTEGER column.
     */
    val unlockStateTable = Table(
        name = "yuillustration_unlock_state", host = host
    ) {
        add(USERID) { type(ColumnTypeSQLite.INTEGER) }
        add(CATEGORY) { type(ColumnTypeSQLite.TEXT) }
        add(ENTRY) { type(ColumnTypeSQLite.TEXT) }
        add(TYPE) { type(ColumnTypeSQLite.TEXT) }
        add(UNLOCK) { type(ColumnTypeSQLite.INTEGER) }
    }

    val killCountTable = Table(
        name = "yuillustration_kill_count", host = host
    ) {
        add(USERID) { type(ColumnTypeSQLite.INTEGER) }
        add(ENTITY) { type(ColumnTypeSQLite.TEXT) }
        add(COUNT) { type(ColumnTypeSQLite.INTEGER) }
    }

    /**
     * A single data source is reused by every query in this class.
     */
    private val dataSource = host.createDataSource()

    /**
     * The tables are created when the class is constructed, so later selects and inserts find
     * them.
     */
    init {
        userTable.workspace(dataSource) { createTable() }.run()
        entryTable.workspace(dataSource) { createTable() }.run()
        unlockStateTable.workspace(dataSource) { createTable() }.run()
        killCountTable.workspace(dataSource) { createTable() }.run()
    }

    /**
     * Uses the stored name to choose a branch. No row inserts the player, a matching name does
     * nothing, and a different name renames the existing row. For example, a stored name "Steve"
     * with a current name "Alex" becomes "Alex" under the same user_id.
     */
    override fun insert(player: Player) {
        val uuid = player.uniqueId
        val existingUser = getUserName(uuid)
        when {

            // insert new player if not stored yet
            existingUser == null ->
                userTable.insert(dataSource, USER, UUID) { value(player.name , player.uniqueId.toString()) }

            // player is found unique, need not change anything
            existingUser == player.name -> {}

            // player name changed, modify database
            else -> userTable.update(dataSource) { set(USER, player.name); where { UUID eq player.uniqueId.toString() } }
        }
    }

    override fun insertEntry(player: Player, category: String, entry: String) {
        // A null uid means the player was never inserted, and the entry is then dropped without
        // error.
        val uid = userTable.select(dataSource) { where { UUID eq player.uniqueId.toString() } }.firstOrNull{getInt(USERID)}

        if (uid != null) {
            // The check and the insert are separate queries, so two concurrent calls could both
            // pass the check.
            if (entryTable.select(dataSource) { where{ USERID eq uid; CATEGORY eq category; ENTRY eq entry } }.firstOrNull{getString(ENTRY)} == null) {
                entryTable.insert(dataSource, USERID, CATEGORY, ENTRY) { value(uid, category, entry) }
            }
        }
    }

    /**
     * Deleting an entry that was never stored matches no rows and changes nothing.
     */
    override fun deleteEntry(player: Player, category: String, entry: String) {
        val uid = userTable.select(dataSource) { where { UUID eq player.uniqueId.toString() } }.firstOrNull{ getInt(USERID) } ?: return

        entryTable.delete(dataSource) { where{ USERID eq uid; CATEGORY eq category; ENTRY eq entry } }
    }

    override fun getEntryList(player: Player, category: String): List<String> {
        // get() blocks until the query finishes, and a failure inside surfaces as an
        // ExecutionException from get().
        return CompletableFuture.supplyAsync {
            val uid = userTable.select(dataSource) { where { UUID eq player.uniqueId.toString() } }.firstOrNull{ getInt(USERID) } ?: return@supplyAsync emptyList()

            entryTable.select(dataSource) { where{ USERID eq uid; CATEGORY eq category } }
                .map { getString(ENTRY) }
        }.get()
    }

    override fun getEntryCount(player: Player, category: String): Int {
        return CompletableFuture.supplyAsync {
            val uid = userTable.select(dataSource) { where { UUID eq player.uniqueId.toString() } }.firstOrNull { getInt(USERID) }
                ?: return@supplyAsync 0
            // The count is the number of matching rows. For example, three rows in category "mobs"
            // give 3.
            entryTable.select(dataSource) { where{ USERID eq uid; CATEGORY eq category } }
                .map { getString(ENTRY) }.size
        }.get()

    }

    override fun getTotalEntryCount(player: Player): Int {
        return CompletableFuture.supplyAsync {
            val uid = userTable.select(dataSource) { where { UUID eq player.uniqueId.toString() } }.firstOrNull { getInt(USERID) }
                ?: return@supplyAsync 0
            // Counts entries across every category for this user.
            entryTable.select(dataSource) { where{ USERID eq uid } }
                .map { getString(ENTRY) }.size
        }.get()
    }
    /**
     * Returns the name from the first row with this UUID, or null when none exists.
     */
    override fun getUserName(uuid: UUID): String? {
        return userTable.select(dataSource) { where{ UUID eq uuid.toString() } }.firstOrNull{getString(USER)}
    }

    override fun saveUnlockState(player: Player, entry: Entry, type: String, state: Boolean) {
        val uid = userTable.select(dataSource) { where { UUID eq player.uniqueId.toString() } }.firstOrNull{ getInt(USERID) } ?: return
        // The value read here only signals that a row exists. A stored false is still non-null, so
        // it leads to an update rather than a second insert.
        val unlock = unlockStateTable.select(dataSource) { where{ USERID eq uid; CATEGORY eq entry.category; ENTRY eq entry.key; TYPE eq type } }
            .firstOrNull{getBoolean(UNLOCK)}
        if (unlock != null) unlockStateTable.update(dataSource) { where{ USERID eq uid; CATEGORY eq entry.category; ENTRY eq entry.key; TYPE eq type };set(UNLOCK, state) }
        else unlockStateTable.insert(dataSource, USERID, CATEGORY, ENTRY, TYPE, UNLOCK) { value(uid, entry.category, entry.key, type, state) }
    }

    override fun getUnlockState(player: Player, entry: Entry, type: String): Boolean {
        // Returns false both when the player has no user row and when no flag was ever saved.
        val uid = userTable.select(dataSource) { where { UUID eq player.uniqueId.toString() } }.firstOrNull{ getInt(USERID) } ?: return false

        return unlockStateTable.select(dataSource) { where{ USERID eq uid; CATEGORY eq entry.category; ENTRY eq entry.key; TYPE eq type } }
            .firstOrNull{getBoolean(UNLOCK)} ?: false
    }

    /**
     * Each map entry is written on its own, and entities missing from the map keep their stored
     * counts.
     */
    override fun setKillCount(player: Player, map: Map<String, Int>) {
        val uid = userTable.select(dataSource) { where { UUID eq player.uniqueId.toString() } }.firstOrNull{ getInt(USERID) } ?: return
        map.forEach {
            val entity = it.key
            val count = it.value
            val cnt = killCountTable.select(dataSource) { where{ USERID eq uid; ENTITY eq entity } }
                .firstOrNull{getInt(COUNT)}
            // The stored count is replaced, not added to. A stored zombie=5 with map zombie=2
            // becomes 2.
            if (cnt != null) killCountTable.update(dataSource) { where{ USERID eq uid; ENTITY eq entity };set(COUNT, count) }
            else killCountTable.insert(dataSource, USERID, ENTITY, COUNT) { value(uid, entity, count) }
        }
    }

    override fun getKillCount(player: Player): Map<String, Int> {
        val uid = userTable.select(dataSource) { where { UUID eq player.uniqueId.toString() } }.firstOrNull{ getInt(USERID) } ?: return emptyMap()

        // If an entity somehow had several rows, toMap keeps the count from the last one read.
        return killCountTable.select(dataSource) { where{ USERID eq uid } }
            .map { getString(ENTITY) to getInt(COUNT) }
            .toMap()
    }

}
