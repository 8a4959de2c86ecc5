/*
 * Reads the metrics command's 'key: value' lines, and collects the plugin's custom events through
 * a second plugin. create() drives the editors to add category fruit with entry kiwi, which raises
 * the counters and fires the create events. Each test stops its own server at the end.
 */
package com.github.torlador.yuillustration

import com.github.torlador.yuillustration.api.IllustrationAPI
import com.github.torlador.yuillustration.api.event.CategoryCreateEvent
import com.github.torlador.yuillustration.api.event.EntryCreateEvent
import com.github.torlador.yuillustration.api.event.EntryUnlockEvent
import com.github.torlador.yuillustration.api.event.PluginReloadEvent
import org.bukkit.Bukkit
import org.bukkit.event.Event
import org.bukkit.event.EventPriority
import org.bukkit.plugin.PluginDescriptionFile
import org.bukkit.plugin.java.JavaPlugin
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class MetricsAndEventsTest {

    private val s = TestServer()

    /**
     * Turns the metrics output into a map, splitting each line at ': '.
     */
    private fun metrics() = s.run("metrics").lines().filter { ": " in it }.associate { it.substringBefore(": ") to it.substringAfter(": ") }
    /**
     * Parses a '{key=n, key=n}' string into counts.
     */
    private fun pie(v: String?) = v!!.trim('{', '}').split(", ").associate { it.substringBefore('=') to it.substringAfter('=').toInt() }
    /**
     * Slot 49 and a sign create fruit, 11 opens it, and 50 with a sign creates kiwi.
     */
    private fun create(p: String) = s.run("$p /yui edit", "click $p 49", "sign $p fruit", "click $p 11", "click $p 50", "sign $p kiwi")

    @Test
    fun metricsFromLoadedData() {
        val before = metrics()
        assertEquals("9", before["entries"])
        assertEquals("1", before["categories"])
        // In both charts the slices over the 9 stock entries sum to 9.
        assertEquals(mapOf("null" to 1, "NONE" to 1, "ITEM" to 2, "EVENT" to 4, "BOTH" to 1), pie(before["unlock_type"]))
        assertEquals(mapOf("null" to 4, "PLAYER_JOIN" to 1, "PLAYER_QUIT" to 1, "ENTITY_KILL" to 2, "WAYSTONE_ACTIVE" to 1), pie(before["unlock_condition"]))
        s.run("join Steve op")
        create("Steve")
        val after = metrics()
        assertEquals("10", after["entries"])
        assertEquals("2", after["categories"])
        assertEquals(before["created_entries"]!!.toInt() + 1, after["created_entries"]!!.toInt())
        assertEquals(before["created_categories"]!!.toInt() + 1, after["created_categories"]!!.toInt())
        // kiwi adds a second entry to the null unlock-type slice.
        assertEquals(2, pie(after["unlock_type"])["null"])
        s.stop()
    }

    @Test
    fun eventsReachOtherPlugins() {
        val seen = mutableListOf<String>()
        // A second plugin, registered on the same server, receives the four event types.
        val other = object : JavaPlugin() {}.apply { init(Bukkit.getServer(), PluginDescriptionFile("Other", "1", "other.Main"), s.folder) }
        val types = listOf(EntryUnlockEvent::class.java, CategoryCreateEvent::class.java, EntryCreateEvent::class.java, PluginReloadEvent::class.java)
        types.forEach { type ->
            Bukkit.getPluginManager().registerEvent(type, EventPriority.NORMAL, other) { e: Event ->
                seen += when (e) {
                    is EntryUnlockEvent -> "unlock ${e.player.name} ${e.entry.category}/${e.entry.key}"
                    is CategoryCreateEvent -> "category ${e.categoryName}"
                    is EntryCreateEvent -> "entry ${e.entry}"
                    else -> "reload"
                }
            }
        }
        s.run("join Dan op")
        // Joining unlocks three stock entries, each firing an unlock event, in this order.
        assertEquals(listOf("unlock Dan default/welcome", "unlock Dan default/stone", "unlock Dan default/first_join"), seen)
        seen.clear()
        s.run("Dan /yui unlock default relic")
        create("Dan")
        s.run("Dan /yui reload")
        // The unlock, category creation, entry creation and reload each fire one event, in the
        // order of the calls.
        assertEquals(listOf("unlock Dan default/relic", "category fruit", "entry kiwi", "reload"), seen)
        val dan = s.player("Dan")
        assertTrue(IllustrationAPI.isEntryUnlocked(dan, IllustrationAPI.getEntry("default", "relic")!!))
        assertEquals(listOf("kiwi"), IllustrationAPI.entry.filter { it.category == "fruit" }.map { it.key })
        assertEquals(1, IllustrationAPI.getEntryCount("fruit"))
        s.stop()
    }
}
