/*
 * Drives the command set through one shared test server, feeding console, player and tab lines and
 * checking the text each produces. The server starts once in start(), which adds an extra category
 * with entry e1, makes Steve op and gives Alex only the base and open permissions. Every test uses
 * that same server, so files written or entries unlocked by one test stay in place for the others.
 */
package com.github.torlador.yuillustration

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeAll
import org.junit.jupiter.api.Test
import java.io.File

class CommandTest {
    companion object {
        lateinit var s: TestServer
        /**
         * Reads a classpath resource as text; the !! fails the test at once if the resource is
         * missing.
         */
        fun res(path: String) = CommandTest::class.java.getResource("/$path")!!.readText()
        /**
         * Builds one YAML entry block in the extra category with a PAPER icon named after the key.
         */
        fun entry(key: String) = "$key:\n  category: extra\n  icon:\n    material: PAPER\n    name: $key\n"
        /**
         * Runs the lines and returns the output as trimmed lines, so an exact list can be
         * compared.
         */
        fun said(vararg lines: String) = s.run(*lines).trim().lines()
        /**
         * Keeps the first output line, which after an open and a menu line is the menu title, and
         * after a tab line is the completion list.
         */
        fun title(vararg lines: String) = said(*lines).first()

        @JvmStatic
        @BeforeAll
        fun start() {
            // The block writes files into the data folder: the stock category file with an extra
            // category appended, and one entry file for that category.
            s = TestServer { d ->
                File(d, "category.yml").writeText(res("category.yml") + "extra:\n  icon:\n    material: PAPER\n    name: Extra\n")
                File(d, "illustration").mkdirs()
                File(d, "illustration/extra.yml").writeText(entry("e1"))
            }
            // Steve may run every subcommand, while Alex holds just the permissions for the bare
            // command and open, which the listing and permission checks rely on.
            s.run("join Steve op", "join Alex", "perm Alex yuillustration.command", "perm Alex yuillustration.command.open")
        }
    }

    @Test
    fun `3 yui alone lists the subcommands the sender may use`() {
        // The console lists all five forms, Alex sees only open, and a player's output comes back
        // prefixed with the name in brackets.
        assertEquals(listOf("/yui reload", "/yui open", "/yui api", "/yui unlock", "/yui edit"), said("console /yui"))
        assertEquals(listOf("[Alex] /yui open"), said("Alex /yui"))
    }

    @Test
    fun `4 reload reads the changed files and tells the counts`() {
        // Adds a second entry file and renames the extra icon on disk; reload must read both, so 9
        // stock entries plus e1 and e2 give 11.
        File(s.dataFolder, "illustration/more.yml").writeText(entry("e2"))
        File(s.dataFolder, "category.yml").apply { writeText(readText().replace("name: Extra", "name: Renamed")) }
        assertEquals(listOf("配置已重载。", "已加载 2 个分类。", "已加载 11 个条目。"), said("console /yui reload"))
        // Slot 11 of Steve's main menu shows the renamed icon, so reload re-read category.yml.
        assertTrue("11: PAPER Renamed" in said("Steve /yui open", "menu Steve"))
    }

    @Test
    fun `5 open shows the main or a category menu to the sender or a player`() {
        // Without a category the title is the player's main title; naming a category appends ' - '
        // and its name.
        assertEquals("Steve 的图鉴", title("Steve /yui open", "menu Steve"))
        // The console may name a player, and the menu opens for that player.
        assertEquals("Alex 的图鉴", title("console /yui open Alex", "menu Alex"))
        assertEquals("Alex 的图鉴 - default", title("Steve /yui open Alex default", "menu Alex"))
    }

    @Test
    fun `6 createui writes the category's gui file from the template, once`() {
        // Writes gui/category/extra.yml from the template with {category} filled in; the second
        // call, through the long alias from the console, is refused because the file now exists.
        assertEquals(listOf("[Steve] 已为分类 extra 创建界面文件。"), said("Steve /yui api file createui extra"))
        assertEquals(res("defaultui.yml").replace("{category}", "extra"), File(s.dataFolder, "gui/category/extra.yml").readText())
        assertEquals(listOf("分类 extra 的界面文件已存在！"), said("console /yuillustrationapi file createui extra"))
    }

    @Test
    fun `7 unlock unlocks an entry for the sender or an online player`() {
        // Only lines addressed to Steve are compared, since the unlock may print more.
        assertEquals(listOf("[Steve] 你解锁了 default 中的条目 relic！"), said("Steve /yui unlock default relic").filter { it.startsWith("[Steve]") })
        // After the unlock, the relic row with its APPLE icon ends with the checked state mark.
        assertTrue(said("Steve /yui open Steve default", "menu Steve").any { "APPLE 遗物" in it && it.endsWith("状态: ✔") })
        // From the console the unlock goes to the named online player, and the message reaches
        // that player.
        assertEquals(listOf("[Alex] 你解锁了 default 中的条目 gem！"), said("console /yui unlock default gem Alex").filter { it.startsWith("[Alex]") })
        assertTrue(said("console /yui open Alex default", "menu Alex").any { it.contains("DIAMOND 宝石") })
    }

    @Test
    fun `8 edit opens each editor`() {
        val z = "entry default zombie"
        // Each key is the argument tail after /yui edit and each value the title of the editor it
        // opens; the args are passed as the assertion message, so a failure names the path.
        mapOf("" to "图鉴编辑器", " category default" to "编辑分类 - default", " category icon default" to "编辑分类图标 - default",
            " $z" to "编辑条目 - zombie", " $z reward" to "编辑奖励 - zombie", " $z reward compat" to "属性奖励",
            " $z reward compat mmocore" to "MMOCore 属性奖励", " $z reward compat mythiclib" to "MythicLib 属性奖励",
            " $z unlock" to "编辑解锁条件 - zombie", " $z unlock event" to "解锁事件", " $z unlock event entity" to "击杀实体"
        ).forEach { (args, menu) -> assertEquals(menu, title("Steve /yui edit$args", "menu Steve"), args) }
        // The console can name a player, who is then shown the main editor.
        assertEquals("图鉴编辑器", title("console /yui edit Alex", "menu Alex"))
    }

    @Test
    fun `9 tab completes subcommands, categories, entries and players`() {
        // Each key is a raw tab line and each value the joined completions: player names follow an
        // entry name, the edit root offers players before the category and entry words, and Alex's
        // list is limited by permission.
        mapOf("Steve yui " to "reload, open, api, unlock, edit", "Alex yui " to "open", "Steve yui unlock " to "default, extra",
            "Steve yui unlock default z" to "zombie", "Steve yui unlock default zombie " to "Steve, Alex",
            "Steve yui edit " to "Steve, Alex, category, entry", "Steve yui edit entry default g" to "gem, goodbye",
            "console yuillustrationapi file createui e" to "extra"
        ).forEach { (line, completions) -> assertEquals(completions, title("tab $line"), line) }
    }

    @Test
    fun `command errors`() {
        // Each line must produce exactly one message line: unknown category or entry, offline
        // player, already unlocked (welcome unlocks on join), console use of player-only forms,
        // missing permission, unknown argument and a missing entry name.
        mapOf("Steve /yui open Steve nope" to "[Steve] 分类 nope 不存在！",
            "Steve /yui api file createui nope" to "[Steve] 分类 nope 不存在！",
            "Steve /yui unlock default nope" to "[Steve] 分类 default 中不存在条目 nope！",
            "Steve /yui unlock nope relic" to "[Steve] 分类 nope 中不存在条目 relic！",
            "Steve /yui unlock default relic Bob" to "[Steve] 玩家 Bob 不在线！",
            "console /yui open Bob" to "玩家 Bob 不在线！",
            "Steve /yui unlock default welcome" to "[Steve] 你已经解锁过 default 中的条目 welcome！",
            "console /yui unlock default welcome Alex" to "[Alex] 你已经解锁过 default 中的条目 welcome！",
            "console /yui open" to "Only a Player can use this command.",
            "console /yui unlock default relic" to "Only a Player can use this command.",
            "Alex /yui reload" to "[Alex] You do not have permission to use this command.",
            "Steve /yui foo" to "[Steve] Unknown argument: foo. Usage: /yui reload|open|api|unlock|edit",
            "Steve /yui unlock default" to "[Steve] Usage: /yui unlock default <entry>"
        ).forEach { (line, said) -> assertEquals(listOf(said), said(line), line) }
    }
}
