/*
 * Drives one plugin server through console lines to check unlock rules that span sessions: kill
 * counts kept per entity through quit and restart, item name and lore matching, entries that need
 * both a kill and an item, and a renamed player's row. The setup writes a config set to LOCAL
 * storage and an extra illustration file with two kill entries. restart stops the server and
 * starts a new one on the same folder without setup, so those files and the database carry over.
 * Results are read from the console text and from the SQLite file.
 */
package com.github.torlador.yuillustration

import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.TestInstance
import java.io.File

/** SQLite storage chosen by Database.Method LOCAL; restarts reuse the one folder (Storage.INSTANCE is fixed). */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class UnlockRulesTest {
    /**
     * Every test shares this one server (PER_CLASS), so each test uses its own player names.
     * creeper unlocks on a single Creeper kill; zombie_master needs 5 Zombie kills.
     */
    private var server = TestServer { folder ->
        val config = javaClass.getResource("/config.yml")!!.readText()
        File(folder, "config.yml").writeText(config.replace("Method: SQLITE", "Method: LOCAL"))
        File(folder, "illustration").mkdirs()
        File(folder, "illustration/extra.yml").writeText("""
            creeper: {category: default, icon: {material: STONE}, unlock: {type: EVENT, event: {type: ENTITY_KILL, entity-info: {name: Creeper}}}}
            zombie_master: {category: default, icon: {material: STONE}, unlock: {type: EVENT, event: {type: ENTITY_KILL, entity-info: {name: Zombie, amount: 5}}}}
        """.trimIndent())
    }

    private fun restart() {
        server.stop()
        server = TestServer(server.folder)
    }

    /**
     * Gives the given columns of a player's rows in table, found through the user table by name;
     * the name goes into the SQL text as written.
     */
    private fun table(table: String, player: String, columns: String) = server.db(
        "SELECT $columns FROM $table t JOIN yuillustration_user u ON t.user_id = u.user_id WHERE u.user_name = '$player'")

    @AfterAll
    fun stop() { server.stop() }

    @Test
    fun killsCountPerEntityAcrossQuitAndRestart() {
        server.run("join Kim")
        assertTrue(server.run("kill Kim Creeper").contains(unlocked("Kim", "creeper")))
        assertFalse(server.run("kill Kim Zombie", "kill Kim Zombie").contains("Kim"))
        server.run("quit Kim")
        // Only a Zombie count of 2 is in the table once the quit has run.
        assertEquals(listOf("Zombie|2"), table("yuillustration_kill_count", "Kim", "entity, count"))
        // The stored 2 plus this kill makes 3, which unlocks zombie.
        assertTrue(server.run("join Kim", "kill Kim Zombie").contains(unlocked("Kim", "zombie")))
        restart()
        // Kill 4 is below zombie_master's 5 and zombie is held already, so nothing names zombie.
        // Kill 5 then unlocks zombie_master, which shows the count survived the restart.
        assertFalse(server.run("join Kim", "kill Kim Zombie").contains("zombie"))
        assertTrue(server.run("kill Kim Zombie").contains(unlocked("Kim", "zombie_master")))
    }

    @Test
    fun itemMatchesNameAndAnyLoreLine() {
        server.run("join Ivy")
        // Name alone, name with other lore, lore without the name, and name and lore swapped all
        // fail. The next pickup succeeds with Ancient only in its second lore line.
        assertFalse(server.run("pickup Ivy Relic", "pickup Ivy Relic|Modern", "pickup Ivy |Ancient", "pickup Ivy Ancient|Relic").contains("Ivy"))
        assertTrue(server.run("pickup Ivy Old Relic|Plain|Very Ancient").contains(unlocked("Ivy", "relic")))
        assertTrue(server.run("pickup Ivy Green Gem|Anything").contains(unlocked("Ivy", "gem")))
        // Rows keep unlock order, so after Ivy's join entries the last two are relic, then gem.
        assertEquals(listOf("relic", "gem"), server.entries("Ivy").takeLast(2))
    }

    @Test
    fun bothUnlocksInEitherOrderAndAcrossRestart() {
        server.run("join Jo", "join Lu")
        // Jo's kill is kept as the event part of hero. Lu's pickup stays pending through the
        // restart, so Lu's later kill completes hero in the other order.
        assertFalse(server.run("kill Jo Skeleton", "pickup Lu Excalibur").contains("hero"))
        assertEquals(listOf("hero|event|1"), table("yuillustration_unlock_state", "Jo", "entry, type, unlock"))
        assertTrue(server.run("pickup Jo Excalibur").contains(unlocked("Jo", "hero")))
        restart()
        assertTrue(server.run("join Lu", "kill Lu Skeleton").contains(unlocked("Lu", "hero")))
        // Completing hero after the restart stores it once.
        assertEquals(1, server.entries("Lu").count { it == "hero" })
    }

    @Test
    fun renamedPlayerKeepsProgressAndNoDuplicateRows() {
        server.run("join Max", "quit Max")
        val id = server.db("SELECT user_id FROM yuillustration_user WHERE user_name = 'Max'").single()
        server.stop()
        // The rename happens while no server runs, so the joining player's name no longer matches
        // its row.
        server.db("UPDATE yuillustration_user SET user_name = 'OldMax' WHERE user_id = $id")
        server = TestServer(server.folder)
        // Nothing is unlocked on join, so the earlier progress is found under the old id. The row,
        // found by the player's uuid, keeps that id and takes the new name.
        assertFalse(server.run("join Max").contains("[Max]"))
        assertEquals(listOf("$id|Max"), server.db("SELECT user_id, user_name FROM yuillustration_user WHERE uuid = '${server.player("Max").uniqueId}'"))
        // gem stored meanwhile by another server on the same database: unlocking it here adds no row
        server.db("INSERT INTO yuillustration_entry VALUES ($id, 'default', 'gem')")
        server.run("pickup Max Gem")
        // Unlocking an entry whose row exists already leaves a single gem row.
        assertEquals(1, server.entries("Max").count { it == "gem" })
    }
}
