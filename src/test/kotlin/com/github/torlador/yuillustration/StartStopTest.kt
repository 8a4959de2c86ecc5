/*
 * Starts and stops the plugin: startup prints the banner and hook states and releases the default
 * files, and stop saves the kill counts.
 */
package com.github.torlador.yuillustration

import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.io.File

class StartStopTest {

    @Test
    fun `1 enable prints banner and hooks, releases default files, loads a tick later`() {
        val s = TestServer(without = setOf("BattlePass"))
        val out = s.output.lines().map { it.removePrefix("[ YuIllustration ] ") }
        listOf("You are now using Free version.", "Purchase at https://store.example/purchase", "BattlePass: Not found",
            "Chemdah: Hooked", "FancyWaystones: Hooked", "PlaceholderAPI: Not found").forEach { assertTrue(it in out, it) }
        listOf("config.yml", "category.yml", "defaultui.yml", "lang/zh_CN.yml", "gui/main.yml", "gui/category/default.yml",
            "gui/custom/example_custom.yml", "illustration/default.yml").forEach { assertTrue(File(s.dataFolder, it).isFile, it) }
        val menu = s.run("join Steve op", "Steve /yui open", "menu Steve")
        // The 3 entries unlocked on join show as 3/9.
        assertTrue("10: BOOK 默认图鉴 | 已解锁: 3/9" in menu, menu)
        s.stop()
    }

    @Test
    fun `2 stop saves the cached kill counts`() {
        val first = TestServer()
        first.run("join Steve", "kill Steve Zombie", "kill Steve Zombie")
        first.stop()
        val second = TestServer(first.folder)
        second.run("join Steve")
        // The two saved kills plus this one reach the count zombie needs.
        assertTrue("[Steve] 你解锁了 default 中的条目 zombie！" in second.run("kill Steve Zombie").lines())
        second.stop()
    }
}
