/*
 * Runs storage against a MariaDB database on localhost with the yui account, checks the rows
 * written in one session, and checks that a restart carries on from them. The four tables are
 * dropped first, so ids start at 1.
 */
package com.github.torlador.yuillustration

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.io.File

class MySqlStorageTest {
    private val tables = listOf("user", "entry", "unlock_state", "kill_count").map { "yuillustration_$it" }
    private fun maria(sql: String) = rows("jdbc:mariadb://localhost:3306/yuillustration_test", sql, "yui", "yui")

    @Test
    fun storesAndReadsBackFromMariaDb() {
        maria("DROP TABLE IF EXISTS ${tables.joinToString()}")
        // The setup replaces the whole Database block, up to its blank line, with the MYSQL
        // settings.
        var server = TestServer { folder ->
            val config = javaClass.getResource("/config.yml")!!.readText().replace(Regex("(?s)Database:.*?\n\n"),
                "Database: {Method: MYSQL, SQL: {host: localhost, port: 3306, user: yui, password: yui, database: yuillustration_test}}\n\n")
            File(folder, "config.yml").writeText(config)
        }
        server.run("join Steve")
        val uuid = server.player("Steve").uniqueId
        server.run("pickup Steve Excalibur", "pickup Steve Gem", "kill Steve Zombie", "quit Steve")
        val out = server.output
        assertTrue(out.contains("Using MySQL for database"), out)
        assertTrue(out.contains(unlocked("Steve", "gem")), out)
        server.stop()
        // With MySQL no local data.db file is created.
        assertFalse(File(server.dataFolder, "data.db").exists())
        assertEquals(listOf("1|Steve|$uuid"), maria("SELECT * FROM yuillustration_user"))
        // Joining unlocks welcome, stone and first_join, the Gem pickup unlocks gem, and quitting
        // unlocks goodbye.
        assertEquals(listOf("welcome", "stone", "first_join", "gem", "goodbye").map { "1|default|$it" }, maria("SELECT * FROM yuillustration_entry"))
        // The Excalibur pickup is stored as partial item progress for hero.
        assertEquals(listOf("1|default|hero|item|1"), maria("SELECT * FROM yuillustration_unlock_state"))
        assertEquals(listOf("1|Zombie|1"), maria("SELECT * FROM yuillustration_kill_count"))
        server = TestServer(server.folder)
        // This second Zombie kill, added to the stored one, still unlocks nothing.
        assertFalse(server.run("join Steve", "kill Steve Zombie").contains("[Steve]"))
        val more = server.run("kill Steve Zombie", "kill Steve Skeleton")
        // The third Zombie kill unlocks zombie, and the Skeleton kill together with hero's stored
        // item progress unlocks hero.
        assertTrue(more.contains(unlocked("Steve", "zombie")) && more.contains(unlocked("Steve", "hero")), more)
        assertEquals(listOf("zombie", "hero"), maria("SELECT entry FROM yuillustration_entry").takeLast(2))
        server.stop()
    }
}
