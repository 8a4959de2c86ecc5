/*
 * Checks that unlocks advance tasks in the quest and pass partner plugins, and that without those
 * plugins the plugin reports them as not found and unlocks still work.
 */
package com.github.torlador.yuillustration

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class PartnerTest {

    @Test
    fun chemdahTaskProgressesOnUnlock() {
        val s = TestServer()
        // Gives Alex two tasks: one filtered to default with relic or gem, and one to another
        // category.
        s.run("join Alex", "quest Alex illustration unlock category=default entry=relic,gem", "quest Alex illustration unlock category=other")
        val out = s.run("console /yui unlock default relic Alex")
        // Only the matching task progresses.
        assertEquals(listOf("[Chemdah] Alex: illustration unlock 1"), out.lines().filter { it.startsWith("[Chemdah]") })
        // hero is not in the task's entry list, so nothing progresses.
        assertFalse("[Chemdah]" in s.run("console /yui unlock default hero Alex"))
        s.stop()
    }

    @Test
    fun battlePassQuestProgressesOnUnlock() {
        val s = TestServer()
        s.run("join Bob")
        assertTrue("[BattlePass] Bob: yuillustration_unlock +1 (root: relic)" in s.run("console /yui unlock default relic Bob"))
        s.stop()
    }

    @Test
    fun runsWithoutPartners() {
        val s = TestServer(without = setOf("Chemdah", "BattlePass", "FancyWaystones"))
        listOf("BattlePass", "Chemdah", "FancyWaystones").forEach { assertTrue("$it: Not found" in s.output) }
        s.run("join Carl")
        assertTrue("Unknown line: quest" in s.run("quest Carl illustration unlock"))
        val out = s.run("console /yui unlock default relic Carl")
        assertTrue("[Carl] 你解锁了 default 中的条目 relic" in out)
        // No partner output and no event error come from the server.
        assertFalse("[BattlePass]" in out || "Could not pass" in out)
        s.stop()
    }
}
