/*
 * Checks that each unlock trigger stores and announces its entries: join, quit, item pickup,
 * kills, waystones, a combined item-and-kill entry, and rewards. A single server with the default
 * config runs console lines for one player per test. Its printed text is matched against unlocked,
 * the exact line an unlock prints. The SQLite file is read through rows, db and entries.
 */
package com.github.torlador.yuillustration

import com.github.torlador.yuillustration.api.IllustrationAPI
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.TestInstance
import java.io.File
import java.sql.DriverManager

/** Rows of a query, columns joined by "|". */
internal fun rows(url: String, sql: String, user: String? = null, password: String? = null): List<String> =
    DriverManager.getConnection(url, user, password).use { c ->
        c.createStatement().use { s ->
            if (!s.execute(sql)) return emptyList()
            // execute returned true, so a result set exists. The sequence ends at the first false
            // from next(), and a SQL null column appears as the text null.
            val r = s.resultSet
            generateSequence { if (r.next()) (1..r.metaData.columnCount).joinToString("|") { r.getString(it) } else null }.toList()
        }
    }

/**
 * Opens a new connection to the plugin's data.db for each call; an UPDATE or INSERT returns an
 * empty list.
 */
internal fun TestServer.db(sql: String) = rows("jdbc:sqlite:${File(dataFolder, "data.db")}", sql)

/** The entries stored for a player, in the order of their rows. */
internal fun TestServer.entries(player: String) = db(
    "SELECT e.entry FROM yuillustration_entry e JOIN yuillustration_user u ON e.user_id = u.user_id WHERE u.user_name = '$player'"
)

/**
 * The exact console line for player unlocking entry in category default.
 */
internal fun unlocked(player: String, entry: String) = "[$player] 你解锁了 default 中的条目 $entry！"

@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class UnlockTest {
    /**
     * One server for all tests; distinct player names keep their states apart.
     */
    private val server = TestServer()

    @AfterAll
    fun stop() { server.stop() }

    @Test
    fun joinStoresPlayerAndUnlocksJoinEntries() {
        val out = server.run("join Steve")
        // Join unlocks three entries; relic and goodbye belong to pickup and quit, so they must
        // not appear.
        listOf("welcome", "stone", "first_join").forEach { assertTrue(out.contains(unlocked("Steve", it)), out) }
        assertFalse(out.contains("relic") || out.contains("goodbye"), out)
        assertEquals(listOf("Steve|${server.player("Steve").uniqueId}"),
            server.db("SELECT user_name, uuid FROM yuillustration_user WHERE user_name = 'Steve'"))
        // Rows follow unlock order: welcome, stone, first_join.
        assertEquals(listOf("welcome", "stone", "first_join"), server.entries("Steve"))
    }

    @Test
    fun quitUnlocksQuitEntriesAndSavesKills() {
        server.run("join Bob", "kill Bob Zombie")
        assertTrue(server.run("quit Bob").contains(unlocked("Bob", "goodbye")))
        assertTrue(server.entries("Bob").contains("goodbye"))
        // The kill count row holds 1 once the quit has run.
        assertEquals(listOf("Zombie|1"), server.db(
            "SELECT entity, count FROM yuillustration_kill_count k JOIN yuillustration_user u ON k.user_id = u.user_id WHERE u.user_name = 'Bob'"))
    }

    @Test
    fun pickupUnlocksItemEntry() {
        server.run("join Cat")
        // The unlock message is the first line this pickup prints.
        assertEquals(unlocked("Cat", "gem"), server.run("pickup Cat Gem").lines().first())
        assertTrue(server.entries("Cat").contains("gem"))
    }

    @Test
    fun thirdKillUnlocksKillEntry() {
        server.run("join Dan")
        assertFalse(server.run("kill Dan Zombie", "kill Dan Zombie").contains("zombie"))
        // Only bracket-tagged lines other than [BattlePass] are kept. This pins the third kill's
        // output to the unlock message followed by its Kether reward.
        assertEquals(listOf(unlocked("Dan", "zombie"), "[Kether] run 'tell \"你击败了 3 只僵尸！\"' as Dan with entry=zombie"),
            server.run("kill Dan Zombie").lines().filter { it.startsWith("[") && !it.startsWith("[BattlePass]") })
        // A fourth kill of an entry already held prints nothing at all.
        assertEquals("", server.run("kill Dan Zombie"))
        assertTrue(server.entries("Dan").contains("zombie"))
    }

    @Test
    fun killsCountWithoutCachedKillMap() {
        server.run("join Hal")
        // as for a kill before the join has cached the player's kill map
        IllustrationAPI.killMapCache.remove(server.player("Hal"))
        // Three kills still unlock zombie, the same count as with the kill map cached.
        assertTrue(server.run("kill Hal Zombie", "kill Hal Zombie", "kill Hal Zombie").contains(unlocked("Hal", "zombie")))
    }

    @Test
    fun waystoneUnlocksByName() {
        server.run("join Eve")
        // Home does not match the waystone entry's name; Spawn does.
        assertFalse(server.run("waystone Eve Home").contains("Eve"))
        assertTrue(server.run("waystone Eve Spawn").contains(unlocked("Eve", "waystone")))
        assertTrue(server.entries("Eve").contains("waystone"))
    }

    @Test
    fun bothNeedsItemAndKill() {
        server.run("join Fay")
        assertFalse(server.run("pickup Fay Excalibur").contains("hero"))
        // The pickup is stored as the item part of hero with 1; the skeleton kill then completes
        // it.
        assertEquals(listOf("hero|item|1"), server.db("SELECT entry, type, unlock FROM yuillustration_unlock_state s " +
            "JOIN yuillustration_user u ON s.user_id = u.user_id WHERE u.user_name = 'Fay'"))
        assertTrue(server.run("kill Fay Skeleton").contains(unlocked("Fay", "hero")))
        assertTrue(server.entries("Fay").contains("hero"))
    }

    @Test
    fun rewardRunsOncePerUnlock() {
        val kether = { out: String -> out.lines().filter { it.startsWith("[Kether]") } }
        // Of the three join entries, only welcome prints a Kether reward line.
        assertEquals(listOf("[Kether] run 'tell \"欢迎来到图鉴！\"' as Gus with entry=welcome"), kether(server.run("join Gus op")))
        val again = server.run("quit Gus", "join Gus op", "Gus /yui unlock default welcome")
        // Rejoining and asking to unlock welcome again gets this reply and prints no Kether line.
        assertTrue(again.contains("[Gus] 你已经解锁过 default 中的条目 welcome！"), again)
        assertEquals(emptyList<String>(), kether(again))
    }
}
