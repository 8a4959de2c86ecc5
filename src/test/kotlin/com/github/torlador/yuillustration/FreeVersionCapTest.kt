package com.github.torlador.yuillustration

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import java.io.File

class FreeVersionCapTest {

    @Test
    fun `free version loads only 3 categories and 20 entries, with the notices`() {
        // 4 categories and 21 entries, one over each cap.
        val s = TestServer { d ->
            File(d, "category.yml").writeText((1..4).joinToString("") { "c$it:\n  icon:\n    material: BOOK\n    name: C$it\n" })
            File(d, "illustration").mkdirs()
            File(d, "illustration/default.yml")
                .writeText((1..21).joinToString("") { "e$it:\n  category: c1\n  icon:\n    material: PAPER\n    name: E$it\n" })
        }
        val out = s.output.lines()
        // Counts exact, whole log lines with the plugin prefix.
        fun times(line: String) = out.count { it == "[ YuIllustration ] $line" }
        assertEquals(1, times("You are now using free version, only 3 categories are allowed."))
        assertEquals(1, times("You are now using free version, only 20 entries are allowed."))
        // The purchase line is logged three times.
        assertEquals(3, times("Purchase at https://store.example/purchase"))
        assertEquals("c1, c2, c3", s.run("tab console yui unlock ").trim())
        // e21 was dropped, so the prefix e2 completes only e2 and e20.
        assertEquals("e2, e20", s.run("tab console yui unlock c1 e2").trim())
        assertEquals(listOf("配置已重载。", "已加载 3 个分类。", "已加载 20 个条目。"), s.run("console /yui reload").lines().filter { "已" in it })
    }
}
