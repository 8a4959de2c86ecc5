/*
 * Keeps players, their unlocked illustration entries, per-type unlock flags and per-entity kill
 * counts in four SQL tables that share one host and one data source, and creates the tables when
 * the object is built. Every per-player method first looks up the player's auto-incremented
 * user_id in the user table by UUID string, then reads or writes rows keyed by that id. So
 * insert(player) must have run for a player first: before that, writes are skipped and reads
 * return an empty list or map, 0 or false. The list and count methods run their queries through
 * CompletableFuture.supplyAsync and block on get().
 */
package com.github.torlador.yuillustration.core.storage

import com.github.torlador.yuillustration.core.config.Config
import com.github.torlador.yuillustration.core.illustration.Entry
import com.github.torlador.yuillustration.taboolib.module.database.ColumnOptionSQL
import com.github.torlador.yuillustration.taboolib.module.database.ColumnTypeSQL
import com.github.torlador.yuillustration.taboolib.module.database.Table
import com.github.torlador.yuillustration.taboolib.module.database.getHost
import org.bukkit.entity.Player
import java.util.UUID
import java.util.concurrent.CompletableFuture

class StorageSQL : Storage {

    /**
     * The connection settings come from the "Database.SQL" section of the plugin config, and the
     * four tables and the data source below all use this one host.
     */
    private val host = Config.config.getHost("Database.SQL")
    /**
     * The auto-incremented user_id is the number the other three tables store to refer to a
     * player. UUID is VARCHAR(36), which fits the hyphenated text form that UUID.toString()
     * produces.
     */
    val userTable = Table("yuillustration_user", host) {
        add(USERID) {
            type(ColumnTypeSQL.INT) {
                options(ColumnOptionSQL.PRIMARY_KEY, ColumnOptionSQL.AUTO_INCREMENT)
            }
        }
        add(USER) {
            type(ColumnTypeSQL.VARCHAR, 64)
        }
        add(UUID) {
            type(ColumnTypeSQL.VARCHAR, 36)
        }
    }
    /**
     * There is one row per entry a player holds in a category. No key is declared on this table,
     * so the existence check in insertEntry is what keeps a triple from being stored twice.
     */
    val entryTable = Table("yuillustration_entry", host) {
        add(USERID) {
            type(ColumnTypeSQL.INT)
        }
        add(CATEGORY) {
            type(ColumnTypeSQL.VARCHAR, 64)
        }
        add(ENTRY) {
            type(ColumnTypeSQL.VARCHAR, 64)
        }
    }
    /**
     * There is one boolean row per user, category, entry and unlock type, written by
     * saveUnlockState and read by getUnlockState.
     */
    val unlockStateTable = Table("yuillustration_unlock_state", host) {
        add(USERID) {
            type(ColumnTypeSQL.INT)
        }
        add(CATEGORY) {
            type(ColumnTypeSQL.VARCHAR, 64)
        }
        add(ENTRY) {
            type(ColumnTypeSQL.VARCHAR, 64)
        }
        add(TYPE) {
            type(ColumnTypeSQL.VARCHAR, 64)
        }
        add(UNLOCK) {
            type(ColumnTypeSQL.BOOLEAN)
        }
    }
    /**
     * Each row holds the current count for one entity name of one user.
     */
    val killCountTable = Table("yuillustration_kill_count", host) {
        add(USERID) {
            type(ColumnTypeSQL.INT)
        }
        add(ENTITY) {
            type(ColumnTypeSQL.VARCHAR, 64)
        }
        add(COUNT) {
            type(ColumnTypeSQL.INT)
        }
    }
    /**
     * Property initializers run in declaration order, so this is ready before the init block below
     * uses it.
     */
    private val dataSource = host.createDataSource()

    /**
     * These column names are used both to define the tables and in every query. Inside this class,
     * UUID in expression position means this string, while UUID as a type, as in getUserName's
     * parameter, still means java.util.UUID.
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
     * Each table is created here, in turn, when the object is built, before any read or write
     * method can run.
     */
    init {
        userTable.workspace(dataSource) {
            createTable()
        }.run()
        entryTable.workspace(dataSource) {
            createTable()
        }.run()
        unlockStateTable.workspace(dataSource) {
            createTable()
        }.run()
        killCountTable.workspace(dataSource) {
            createTable()
        }.run()
    }

    /**
     * The existing name decides the action: null means the UUID is unknown, so a row is added. A
     * differing name is overwritten; for example, a stored "Alex" joining as "Alex2" gets
     * user_name updated to "Alex2". An equal name writes nothing.
     */
    override fun insert(player: Player) {
        val uuid = player.uniqueId
        val existingUserName = getUserName(uuid)

        if (existingUserName == null) {
            userTable.insert(dataSource, USER, UUID) {
                value(player.name, player.uniqueId.toString())
            }
        } else if (existingUserName != player.name) {
            userTable.update(dataSource) {
                set(USER, player.name)
                where {
                    UUID eq player.uniqueId.toString()
                }
            }
        }
    }

    /**
     * The entry is added only when the player has a user row and the same category and entry pair
     * isn't already stored for them. Calling it twice leaves a single row.
     */
    override fun insertEntry(player: Player, category: String, entry: String) {
        val userId = userTable.select(dataSource) {
            where {
                UUID eq player.uniqueId.toString()
            }
        }.firstOrNull {
            getInt(USERID)
        }

        if (userId != null) {
            val entryExists = entryTable.select(dataSource) {
                where {
                    USERID eq userId
                    CATEGORY eq category
                    ENTRY eq entry
                }
            }.firstOrNull {
                getString(ENTRY)
            }

            if (entryExists == null) {
                entryTable.insert(dataSource, USERID, CATEGORY, ENTRY) {
                    value(userId, category, entry)
                }
            }
        }
    }

    /**
     * This removes every row matching the user, category and entry, and does nothing for a player
     * without a user row.
     */
    override fun deleteEntry(player: Player, category: String, entry: String) {
        val userId = userTable.select(dataSource) {
            where {
                UUID eq player.uniqueId.toString()
            }
        }.firstOrNull {
            getInt(USERID)
        }

        if (userId != null) {
            entryTable.delete(dataSource) {
                where {
                    USERID eq userId
                    CATEGORY eq category
                    ENTRY eq entry
                }
            }
        }
    }

    /**
     * The result holds the entry keys stored for this player in one category, in the order the
     * query returns them.
     */
    override fun getEntryList(player: Player, category: String): List<String> {
        // The query runs on a worker thread; the caller waits for its result.
        return CompletableFuture.supplyAsync {
            val userId = userTable.select(dataSource) {
                where {
                    UUID eq player.uniqueId.toString()
                }
            }.firstOrNull {
                getInt(USERID)
            }

            if (userId != null) {
                entryTable.select(dataSource) {
                    rows(ENTRY)
                    where {
                        USERID eq userId
                        CATEGORY eq category
                    }
                }.map {
                    getString(ENTRY)
                }
            } else {
                emptyList()
            }
        }.get()
    }

    /**
     * The count is the number of matching rows. For example, three rows in category "monsters"
     * give 3, and a player without a user row gives 0.
     */
    override fun getEntryCount(player: Player, category: String): Int {
        return CompletableFuture.supplyAsync {
            val userId = userTable.select(dataSource) {
                where {
                    UUID eq player.uniqueId.toString()
                }
            }.firstOrNull {
                getInt(USERID)
            }

            if (userId != null) {
                entryTable.select(dataSource) {
                    where {
                        USERID eq userId
                        CATEGORY eq category
                    }
                }.map {
                    getString(ENTRY)
                }.size
            } else {
                0
            }
        }.get()
    }

    /**
     * Unlike getEntryCount there is no category filter, so this counts the player's rows across
     * all categories.
     */
    override fun getTotalEntryCount(player: Player): Int {
        return CompletableFuture.supplyAsync {
            val userId = userTable.select(dataSource) {
                where {
                    UUID eq player.uniqueId.toString()
                }
            }.firstOrNull {
                getInt(USERID)
            }

            if (userId != null) {
                entryTable.select(dataSource) {
                    where {
                        USERID eq userId
                    }
                }.map {
                    getString(ENTRY)
                }.size
            } else {
                0
            }
        }.get()
    }

    /**
     * This returns the name on the first user row for the UUID, or null when that UUID was never
     * inserted. insert uses that null to choose between adding and renaming.
     */
    override fun getUserName(uuid: UUID): String? {
        return userTable.select(dataSource) {
            where {
                UUID eq uuid.toString()
            }
        }.firstOrNull {
            getString(USER)
        }
    }

    /**
     * Only the existence of a matching row is used to choose between updating it and inserting a
     * new one, so each (user, category, entry, type) key ends up with one row.
     */
    override fun saveUnlockState(player: Player, entry: Entry, type: String, state: Boolean) {
        val userId = userTable.select(dataSource) {
            where {
                UUID eq player.uniqueId.toString()
            }
        }.firstOrNull {
            getInt(USERID)
        }

        // For a player with no user row, the state is dropped silently.
        if (userId == null) return

        val currentState = unlockStateTable.select(dataSource) {
            where {
                USERID eq userId
                CATEGORY eq entry.category
                ENTRY eq entry.key
                // The type column separates unlock states recorded for different unlock types of
                // the same entry.
                TYPE eq type
            }
        }.firstOrNull {
            getBoolean(UNLOCK)
        }

        if (currentState != null) {
            unlockStateTable.update(dataSource) {
                set(UNLOCK, state)
                where {
                    USERID eq userId
                    CATEGORY eq entry.category
                    ENTRY eq entry.key
                    TYPE eq type
                }
            }
        } else {
            unlockStateTable.insert(dataSource, USERID, CATEGORY, ENTRY, TYPE, UNLOCK) {
                value(userId, entry.category, entry.key, type, state)
            }
        }
    }

    /**
     * This returns false both when the player has no user row and when no state was ever saved for
     * this entry and type.
     */
    override fun getUnlockState(player: Player, entry: Entry, type: String): Boolean {
        val userId = userTable.select(dataSource) {
            where {
                UUID eq player.uniqueId.toString()
            }
        }.firstOrNull {
            getInt(USERID)
        }

        if (userId != null) {
            return unlockStateTable.select(dataSource) {
                where {
                    USERID eq userId
                    CATEGORY eq entry.category
                    ENTRY eq entry.key
                    TYPE eq type
                }
            }.firstOrNull { getBoolean(UNLOCK) } ?: false
        } else {
            return false
        }
    }

    /**
     * Each count is written as an absolute value, not added on. For example, {"ZOMBIE" to 5} over
     * a stored 3 leaves 5. Entities missing from the map keep their stored rows.
     */
    override fun setKillCount(player: Player, map: Map<String, Int>) {
        val userId = userTable.select(dataSource) {
            where {
                UUID eq player.uniqueId.toString()
            }
        }.firstOrNull {
            getInt(USERID)
        }

        if (userId != null) {
            // Each entity costs its own select followed by an update or an insert, so a map of n
            // entries makes 2n queries.
            map.forEach { (entity, count) ->
                val existingCount = killCountTable.select(dataSource) {
                    where {
                        USERID eq userId
                        ENTITY eq entity
                    }
                }.firstOrNull {
                    getInt(COUNT)
                }

                if (existingCount != null) {
                    killCountTable.update(dataSource) {
                        set(COUNT, count)
                        where {
                            USERID eq userId
                            ENTITY eq entity
                        }
                    }
                } else {
                    killCountTable.insert(dataSource, USERID, ENTITY, COUNT) {
                        value(userId, entity, count)
                    }
                }
            }
        }
    }

    /**
     * This returns every stored entity with its count, or an empty map for a player without a user
     * row.
     */
    override fun getKillCount(player: Player): Map<String, Int> {
        val userId = userTable.select(dataSource) {
            where {
                UUID eq player.uniqueId.toString()
            }
        }.firstOrNull {
            getInt(USERID)
        }

        return if (userId != null) {
            killCountTable.select(dataSource) {
                where {
                    USERID eq userId
                }
            }.map {
                // If an entity had more than one row, toMap keeps the count from the last one
                // returned.
                getString(ENTITY) to getInt(COUNT)
            }.toMap()
        } else {
            emptyMap()
        }
    }
}
