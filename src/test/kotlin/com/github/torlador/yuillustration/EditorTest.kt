/*
 * Exercises each in-game editor by scripting clicks, sign text, chat answers and book pages for op
 * Steve, then checks the rendered menu, the YAML written to disk, and that a reload reads the
 * edits back. JUnit creates a new instance for each test, so each test gets its own server, and
 * stop() shuts it down afterwards. The click numbers are the fixed slots of the editor buttons,
 * and each edited value is followed from the menu to the file and back after a reload.
 */
package com.github.torlador.yuillustration

import com.github.torlador.yuillustration.api.IllustrationAPI
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Test
import java.io.File

class EditorTest {

    /**
     * Runs once per test instance, so each test starts from the stock files with Steve already op.
     */
    private val s = TestServer().apply { run("join Steve op") }
    @AfterEach
    fun stop() { s.stop() }

    private fun file(path: String) = File(s.dataFolder, path)
    /**
     * Splits the file before every line that starts with a non-space, that is at top-level YAML
     * keys, and returns the block for key; first throws if no block matches.
     */
    private fun section(path: String, key: String) = file(path).readText().split(Regex("\n(?=\\S)")).first { it.trimStart().startsWith("$key:") }
    /**
     * Checks that each part occurs in the text, and prints the whole text when one is missing.
     */
    private fun has(text: String, vararg parts: String) = parts.forEach { assertTrue(it in text, "'$it' not in:\n$text") }

    @Test
    fun mainEditorCreatesCategory() {
        // Slot 10 of the main editor holds the default category.
        has(s.run("Steve /yui edit", "menu Steve"), "图鉴编辑器", "10: BOOK 默认图鉴")
        // Slot 45 of the category editor leads back to the main editor.
        has(s.run("Steve /yui edit category default", "click Steve 45", "menu Steve"), "图鉴编辑器")
        // Slot 49 asks for a name on a sign; the space in 'my fruit' becomes an underscore in the
        // key.
        has(s.run("click Steve 49", "sign Steve my fruit", "menu Steve"), "已创建分类 my_fruit", "11: PAPER my_fruit")
        has(section("category.yml", "my_fruit"), "material: PAPER")
        // Creating a category also writes its gui file.
        assertTrue(file("gui/category/my_fruit.yml").exists())
        has(s.run("Steve /yui reload"), "已加载 2 个分类")
    }

    @Test
    fun categoryEditorCreatesEntryAndDeletes() {
        s.run("Steve /yui edit", "click Steve 49", "sign Steve fruit")
        // The new category sits at slot 11, after default, and opens its editor, where the sign at
        // slot 50 creates an entry.
        has(s.run("click Steve 11", "menu Steve"), "编辑分类 - fruit", "50: OAK_SIGN")
        has(s.run("click Steve 50", "sign Steve red apple", "menu Steve"), "已创建条目 red_apple", "10: PAPER red_apple")
        // The entry is written to illustration/<category>.yml and records its category.
        has(section("illustration/fruit.yml", "red_apple"), "category: fruit")
        has(s.run("Steve /yui edit category fruit", "click Steve 48", "menu Steve"), "编辑分类图标 - fruit")
        // Clicking 27 and then 53 in the icon editor deletes the category and returns to the main
        // editor.
        has(s.run("click Steve 27", "click Steve 53", "menu Steve"), "已删除分类 fruit", "图鉴编辑器")
        assertFalse("fruit" in file("category.yml").readText())
        // Deleting removes the category key, its entry file and its gui file, so a reload counts
        // only the stock 1 category and 9 entries.
        assertFalse(file("illustration/fruit.yml").exists() || file("gui/category/fruit.yml").exists())
        has(s.run("Steve /yui reload"), "已加载 1 个分类", "已加载 9 个条目")
    }

    @Test
    fun categoryIconEditorSaves() {
        s.run("Steve /yui edit category icon default")
        // Slot 11 asks for a material in chat; an unknown name is refused with a message.
        has(s.run("click Steve 11", "chat Steve NOPE"), "未找到该物品")
        // Sets material, name and lore (book pages joined by '|'), toggles shiny at 20, sets
        // custom model data at 22 after a non-number is tried, and toggles show at 24.
        val out = s.run(
            "click Steve 11", "chat Steve GOLD_INGOT", "click Steve 13", "chat Steve &eGold",
            "click Steve 15", "book Steve one|two", "click Steve 20", "click Steve 22", "chat Steve abc",
            "click Steve 22", "chat Steve 7", "click Steve 24", "menu Steve"
        )
        // Slot 4 previews the icon, so the material, the name without colour codes and the lore
        // lines appear there.
        has(out, "abc 不是数字", "4: GOLD_INGOT Gold | one | two", "发光: ✔", "自定义模型数据: 7", "显示: ✘")
        has(s.run("click Steve 31"), "分类 default 已保存")
        // '&e' is saved as the § colour code, and the toggles are saved as show: false and shiny:
        // true.
        has(section("category.yml", "default"), "show: false", "material: GOLD_INGOT", "name: §eGold", "- two", "custom-model-data: 7", "shiny: true")
        s.run("Steve /yui reload")
        // After a reload the main editor shows the saved icon, so the file was read back.
        has(s.run("Steve /yui edit", "menu Steve"), "10: GOLD_INGOT Gold | one | two")
        has(s.run("Steve /yui edit category icon default", "menu Steve"), "自定义模型数据: 7", "显示: ✘", "发光: ✔")
    }

    @Test
    fun entryEditorSavesMovesDeletes() {
        s.run("Steve /yui edit", "click Steve 49", "sign Steve fruit")
        // Slot 15 of the default category editor is the stone entry.
        has(s.run("Steve /yui edit category default", "click Steve 15", "menu Steve"), "编辑条目 - stone")
        val out = s.run(
            "click Steve 11", "chat Steve EMERALD", "click Steve 13", "chat Steve &aGreen", "click Steve 15",
            "book Steve l1|l2", "click Steve 20", "click Steve 22", "chat Steve 5", "click Steve 24", "menu Steve"
        )
        has(out, "4: EMERALD Green | l1 | l2", "发光: ✔", "自定义模型数据: 5", "显示: ✘")
        // Slot 40 saves the entry editor, while the icon editor saves at 31.
        has(s.run("click Steve 40"), "条目 stone 已保存")
        has(section("illustration/default.yml", "stone"), "material: EMERALD", "- l2", "custom-model-data: 5", "shiny: true", "show: false")
        s.run("Steve /yui reload")
        has(s.run("Steve /yui edit category default", "menu Steve"), "15: EMERALD Green | l1 | l2")
        has(s.run("Steve /yui edit entry default stone", "menu Steve"), "自定义模型数据: 5", "显示: ✘")
        // Slots 29 and then 11 move stone to fruit: the entry is rewritten into fruit.yml and
        // dropped from default.yml.
        has(s.run("click Steve 29", "click Steve 11", "menu Steve"), "分类: fruit")
        has(section("illustration/fruit.yml", "stone"), "category: fruit", "material: EMERALD")
        assertFalse("\nstone:" in file("illustration/default.yml").readText())
        // Slot 44 deletes the entry; reload then counts 8, because stone moved but gem is gone.
        has(s.run("Steve /yui edit entry default gem", "click Steve 44"), "已删除条目 gem")
        assertFalse("\ngem:" in file("illustration/default.yml").readText())
        has(s.run("Steve /yui reload"), "已加载 8 个条目")
    }

    @Test
    fun rewardEditorSaves() {
        // Slot 31 of the entry editor opens the reward editor, where relic starts with no reward.
        has(s.run("Steve /yui edit entry default relic", "click Steve 31", "menu Steve"), "编辑奖励 - relic", "（无奖励）")
        // Book pages become the lines of the reward content.
        has(s.run("click Steve 11", "book Steve tell \"a\"|tell \"b\"", "menu Steve"), "11: WRITABLE_BOOK 奖励内容 （点击用书编辑） | tell \"a\" | tell \"b\"")
        has(s.run("Steve /yui edit entry default relic reward", "click Steve 13", "chat Steve tell \"c\"", "menu Steve"), "| tell \"c\"")
        // These clicks go through the compat menus to set attribute STR with amount 3 and save at
        // 22.
        s.run("click Steve 15", "click Steve 12", "click Steve 12", "chat Steve STR", "click Steve 14", "chat Steve 3", "click Steve 22")
        s.run("Steve /yui edit entry default relic reward compat mythiclib", "click Steve 12", "chat Steve DEX")
        // A non-numeric amount is refused and the prompt is answered again before saving.
        has(s.run("click Steve 14", "chat Steve x", "click Steve 14", "chat Steve 4", "click Steve 22"), "x 不是数字", "条目 relic 已保存")
        has(s.run("Steve /yui edit entry default relic reward compat", "menu Steve"), "属性: STR | 数量: 3", "属性: DEX | 数量: 4")
        has(section("illustration/default.yml", "relic"), "content: tell \"c\"", "attribute: STR", "amount: 3", "attribute: DEX", "amount: 4")
        s.run("Steve /yui reload")
        has(s.run("Steve /yui edit entry default relic reward compat mmocore", "menu Steve"), "属性: STR", "数量: 3")
        // After a reload the API returns the saved attribute.
        assertEquals("DEX", IllustrationAPI.getEntry("default", "relic")!!.reward!!.mythiclib.attribute)
        // Unlocking relic runs the saved content for Steve, shown by the echoed script line.
        has(s.run("Steve /yui unlock default relic"), "[Kether] run 'tell \"c\"' as Steve with entry=relic")
    }

    @Test
    fun unlockEditorSaves() {
        // Slot 33 opens the unlock editor, and two clicks on slot 10 cycle gem's stored type to
        // BOTH.
        has(s.run("Steve /yui edit entry default gem", "click Steve 33", "click Steve 10", "click Steve 10", "menu Steve"), "编辑解锁条件 - gem")
        // The current type is the lore line that carries that format prefix, read directly from
        // the open inventory.
        assertTrue(s.player("Steve").openInventory.getItem(10)!!.itemMeta!!.lore!!.single { it.startsWith("§f§n§l") }.contains("BOTH"))
        // The item name comes from chat at 12 and the lore from a book at 14.
        s.run("click Steve 12", "chat Steve Pebble", "click Steve 14", "book Steve Grey", "click Steve 16")
        // Three clicks on slot 11 of the event editor cycle the type to ENTITY_KILL, and 13 takes
        // the waystone name.
        val event = s.run("click Steve 11", "click Steve 11", "click Steve 11", "click Steve 13", "chat Steve Home", "menu Steve")
        has(event, "事件类型: ENTITY_KILL", "传送石名称: Home")
        // Slot 15 opens the entity editor, where 12 sets the name and 14 the amount; 22 saves the
        // whole entry.
        val entity = s.run("click Steve 15", "click Steve 12", "chat Steve Spider", "click Steve 14", "chat Steve 2", "menu Steve", "click Steve 22")
        has(entity, "实体名称: Spider", "数量: 2", "条目 gem 已保存")
        has(section("illustration/default.yml", "gem"), "type: BOTH", "name: Pebble", "- Grey", "type: ENTITY_KILL", "name: Spider", "amount: 2", "waystone-name: Home")
        s.run("Steve /yui reload")
        has(s.run("Steve /yui edit entry default gem unlock", "menu Steve"), "物品名称: Pebble", "| Grey")
        has(s.run("Steve /yui edit entry default gem unlock event", "menu Steve"), "事件类型: ENTITY_KILL")
        has(s.run("Steve /yui edit entry default gem unlock event entity", "menu Steve"), "实体名称: Spider")
        // BOTH needs the item and the kills: after the pickup one Spider kill is not enough, and
        // the second reaches amount 2 and unlocks gem.
        assertFalse("条目 gem" in s.run("pickup Steve Pebble|Grey", "kill Steve Spider"))
        has(s.run("kill Steve Spider"), "你解锁了 default 中的条目 gem")
    }

    @Test
    fun capsAndNamesRefused() {
        // A blank name and an existing name are refused with the same message.
        has(s.run("Steve /yui edit", "click Steve 49", "sign Steve "), "创建失败：分类名  为空或已存在")
        has(s.run("Steve /yui edit", "click Steve 49", "sign Steve default"), "创建失败：分类名 default 为空或已存在")
        // The free cap is 3 categories: b and c fit after default, and d is refused.
        has(s.run("Steve /yui edit", "click Steve 49", "sign Steve b", "click Steve 49", "sign Steve c", "click Steve 49", "sign Steve d"), "已创建分类 c", "免费版最多只能有 3 个分类！")
        // The top-level keys show that d was never written.
        assertEquals(listOf("default:", "b:", "c:"), file("category.yml").readLines().filter { it.matches(Regex("\\w+:")) })
        // Blank and existing entry names are refused; then e1 to e11 bring the 9 stock entries up
        // to the cap of 20.
        has(s.run("Steve /yui edit category default", "click Steve 50", "sign Steve ", "click Steve 50", "sign Steve stone"), "条目名  为空或已存在", "条目名 stone 为空或已存在")
        (1..11).forEach { has(s.run("click Steve 50", "sign Steve e$it"), "已创建条目 e$it") }
        // The 21st entry is refused and never written to the file.
        has(s.run("click Steve 50", "sign Steve e12"), "免费版最多只能有 20 个条目！")
        assertFalse("e12:" in file("illustration/default.yml").readText())
    }
}
