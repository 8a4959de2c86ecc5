/*
 * Checks rendered menus through one shared server. Its setup changes the config.yml bar characters
 * to '-' and '#' and the bar length to 10, adds a visible extra category with three entries and a
 * hidden secret category, and gives extra a one-row gui. menu() splits the output into the title
 * and a map from slot to item text. In the extra layout 'I@@P.N.M.' the info icon is at slot 0,
 * the entries at 1 and 2, and the previous, next and main buttons at 3, 5 and 7.
 */
package com.github.torlador.yuillustration

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeAll
import org.junit.jupiter.api.Test
import java.io.File

class MenuTest {
    companion object {
        lateinit var s: TestServer
        fun res(path: String) = MenuTest::class.java.getResource("/$path")!!.readText()
        fun icon(material: String, name: String) = "  icon:\n    material: $material\n    name: $name\n"

        /** The open menu: its title, then the item text by slot. */
        fun menu(vararg lines: String): Pair<String, Map<Int, String>> {
            val out = s.run(*lines).trim().lines()
            // The title is the last line without ': '; every other line of the form 'slot: text'
            // becomes a map entry.
            return out.last { ": " !in it } to out.filter { ": " in it }.associate { it.substringBefore(": ").toInt() to it.substringAfter(": ") }
        }

        @JvmStatic
        @BeforeAll
        fun start() {
            s = TestServer { d ->
                File(d, "config.yml").writeText(res("config.yml").replace("'&7|'", "'-'").replace("'&a|'", "'#'").replace("length: 20", "length: 10"))
                File(d, "category.yml").writeText(res("category.yml") + "extra:\n" + icon("PAPER", "Extra") + "secret:\n  show: false\n" + icon("CHEST", "Secret"))
                File(d, "illustration").mkdirs()
                // The appended unlock block follows e3's icon, so only e3 needs an item and e1 and
                // e2 have no condition.
                File(d, "illustration/extra.yml").writeText(listOf("e1", "e2", "e3").joinToString("") { "$it:\n  category: extra\n" + icon("PAPER", it) } +
                        "  unlock:\n    type: ITEM\n    item:\n      name: X\n")
                File(d, "gui/category").mkdirs()
                File(d, "gui/category/extra.yml").writeText("""
                    title: '{player_name} extra'
                    layout: ['I@@P.N.M.']
                    icons:
                      I:
                        material: BOOK
                        name: '{player_name} {%player_level%}'
                        lore:
                        - '{unlocked-extra}/{count-extra} {bar-extra} {percent-extra}%'
                        - '{unlocked-total}/{count-total} {bar-total} {percent-total}%'
                        - '{isunlocked-extra-e1} {isunlocked-extra-e3} {isunlocked-extra-nope} {isunlocked-nope-e1}'
                      P: {material: ARROW, name: Prev, type: PREVIOUS}
                      N: {material: ARROW, name: Next, type: NEXT}
                      M: {material: COMPASS, name: Main, type: MAIN}
                """.trimIndent())
            }
            // Steve is op and can see hidden categories; Alex cannot.
            s.run("join Steve op", "join Alex")
        }
    }

    @Test
    fun `17 main menu shows an icon per category, hidden ones to ops, and a click opens it`() {
        val (_, alex) = menu("console /yui open Alex", "menu Alex")
        // Alex sees default and extra at slots 10 and 11 and nothing at 12, where the hidden
        // secret category appears only for op Steve.
        assertEquals(listOf("BOOK 默认图鉴", "PAPER Extra", null), listOf(10, 11, 12).map { alex[it]?.substringBefore(" |") })
        assertEquals("CHEST Secret", menu("Steve /yui open", "menu Steve").second[12])
        // Clicking a category icon opens that category's menu.
        assertEquals("Steve 的图鉴 - default", menu("click Steve 10", "menu Steve").first)
    }

    @Test
    fun `18 category menu lists the entries, turns pages, and creates a missing gui file`() {
        // Keeps the inner grid (rows 1 to 3, columns 1 to 7) and takes the material from each item
        // text.
        fun entries(player: String) = menu("console /yui open $player default", "menu $player").second
            .filterKeys { it / 9 in 1..3 && it % 9 in 1..7 }.values.map { it.substringBefore(' ') }
        // Op Steve sees 9 entries, while Alex sees 8 in a different order.
        assertEquals("GRASS_BLOCK DIAMOND OAK_DOOR DIAMOND_SWORD APPLE STONE LODESTONE BOOK ZOMBIE_HEAD", entries("Steve").joinToString(" "))
        assertEquals("BOOK STONE APPLE GRASS_BLOCK OAK_DOOR ZOMBIE_HEAD LODESTONE DIAMOND_SWORD", entries("Alex").joinToString(" "))
        val page1 = menu("console /yui open Alex extra", "menu Alex").second
        // On page 1 of extra, e1 and e2 fill the two entry slots, the previous button shows the
        // first-page icon and next is live.
        assertEquals(listOf("PAPER e1", "PAPER e2", "BARRIER 已经是第一页了！", "ARROW Next"), listOf(1, 2, 3, 5).map { page1[it] })
        val page2 = menu("click Alex 5", "menu Alex").second
        // Page 2 holds only e3, so slot 2 is empty and the next button shows the last-page icon.
        assertEquals(listOf("PAPER e3", null, "ARROW Prev", "BARRIER 已经是最后一页了！"), listOf(1, 2, 3, 5).map { page2[it] })
        // Slot 7 is the main button.
        assertEquals("Alex 的图鉴", menu("click Alex 7", "menu Alex").first)
        val out = s.run("Steve /yui open Steve secret", "menu Steve").lines()
        // secret has no gui file, so opening it prints a notice, writes the file from the template
        // and then opens the menu.
        assertEquals(listOf("[Steve] 未找到分类 secret 的界面文件，正在以默认模板创建。", "Steve 的图鉴 - secret"), out.take(2))
        assertTrue(File(s.dataFolder, "gui/category/secret.yml").isFile)
        // config.yml without the no-page icons: defaults are saved to it and shown
        val config = File(s.dataFolder, "config.yml")
        val text = config.readText()
        // Cuts config.yml before its icon section; the reload writes the default no-page icons
        // back into the file and shows their English text, and the original text is restored
        // afterwards.
        config.writeText(text.substringBefore("\nicon:"))
        s.run("console /yui reload")
        assertEquals("BARRIER This is the first page!", menu("console /yui open Alex extra", "menu Alex").second[3])
        assertEquals("BARRIER This is the last page!", menu("click Alex 5", "menu Alex").second[5])
        assertTrue(config.readText().contains("no-next-icon:\n    material: BARRIER"))
        config.writeText(text)
        s.run("console /yui reload")
    }

    @Test
    fun `19 placeholders fill titles, names and lore`() {
        val (title, items) = menu("console /yui open Alex default", "menu Alex")
        assertEquals("Alex 的图鉴 - default", title)
        assertEquals("BOOK 欢迎, Alex | 无解锁条件 | 状态: ✔", items[10])
        assertEquals("APPLE 遗物 | 拾取名为 Relic 且描述含 Ancient 的物品 | 状态: ✘", items[12])
    }

    @Test
    fun `placeholder arithmetic, total vs category, unknown entry and PlaceholderAPI text`() {
        val (title, items) = menu("console /yui open Alex extra", "menu Alex")
        assertEquals("Alex extra", title)
        // Worked example: Alex has 2 of 3 extra entries unlocked, which is 66% after truncation
        // and a bar of 6 '#' and 4 '-'; the total is 3 of the 9 stock entries (unlocked on join)
        // plus 2, so 5/12, 41% and 4 '#'. e1 shows as unlocked and e3 does not, an unknown entry
        // or category gives Error, and %player_level% is left as it is.
        assertEquals("BOOK Alex %player_level% | 2/3 ######---- 66% | 5/12 ####------ 41% | ✔ ✘ Error Error", items[0])
    }
}
