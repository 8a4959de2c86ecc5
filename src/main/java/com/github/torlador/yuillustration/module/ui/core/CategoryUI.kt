/*
 * Builds and opens a paged chest menu that lists the illustration entries of one category for a
 * player. YAML layouts under gui/category are cached by name in a map on the companion object,
 * which every instance shares. The map is filled one category at a time on first use, or all at
 * once by loadAllConfig. When no file is found, open sends a message, asks CommandAPI to create a
 * default file, clears the cache and schedules open again after a delay of 1.
 */
package com.github.torlador.yuillustration.module.ui.core

import com.github.torlador.yuillustration.api.IllustrationAPI
import com.github.torlador.yuillustration.core.command.subcommand.CommandAPI
import com.github.torlador.yuillustration.core.illustration.Entry
import com.github.torlador.yuillustration.module.ui.reader.Layout
import com.github.torlador.yuillustration.taboolib.common.platform.function.getDataFolder
import com.github.torlador.yuillustration.taboolib.common.platform.function.submit
import com.github.torlador.yuillustration.taboolib.module.chat.colored
import com.github.torlador.yuillustration.taboolib.module.configuration.Configuration
import com.github.torlador.yuillustration.taboolib.module.ui.Menu
import com.github.torlador.yuillustration.taboolib.module.ui.openMenu
import com.github.torlador.yuillustration.taboolib.module.ui.type.PageableChest
import com.github.torlador.yuillustration.taboolib.platform.util.sendLang
import com.github.torlador.yuillustration.taboolib.platform.util.buildItem
import com.github.torlador.yuillustration.util.replaceCustomPlaceholder
import com.github.torlador.yuillustration.util.init
import org.bukkit.entity.Player
import org.bukkit.inventory.ItemFlag
import java.io.File

class CategoryUI(viewer: Player, private val category: String) : IUI(viewer) {

    companion object {

        /**
         * loadAllConfig keys this by file name without extension, while getConfig keys it by the
         * category string as given.
         */
        private val configCache = mutableMapOf<String, Configuration>()

        private fun loadConfig(category: String): Configuration? {
            val folder = File(getDataFolder(), "gui/category")
            // The search is case-insensitive and includes subfolders; the file found is the one loaded.
            val file = folder.walk().firstOrNull { it.isFile && it.name.equals("$category.yml", true) }
            return if (file != null) {
                Configuration.loadFromFile(file)
            } else {
                null
            }
        }

        /**
         * The walk includes subfolders, so files with the same name in different folders overwrite
         * each other and the last one visited wins.
         */
        fun loadAllConfig() {
            val categoryDir = File(getDataFolder(), "gui/category")
            categoryDir.walk()
                .filter { it.isFile && it.extension.equals("yml", true) }
                .forEach {
                    configCache[it.nameWithoutExtension] = Configuration.loadFromFile(it)
                }
        }

        fun clearConfigCache() {
            configCache.clear()
        }
    }

    /**
     * The non-local return skips the store, so a missing file is cached as nothing and every later
     * call searches the disk again.
     */
    private fun getConfig(): Configuration? = configCache.getOrPut(category) {
        loadConfig(category) ?: return null // 配置文件不存在
    }

    /**
     * This assumes a config exists, which open checks before it is called.
     */
    private fun getLayout() = Layout(getConfig()!!)
    private fun getTitle(): String = getConfig()?.getString("title") ?: "DefaultCategory"

    override fun open() {
        val config = getConfig()
        if (config == null) {
            viewer.sendLang("category-file-not-found", category)
            CommandAPI.createDefaultUIFile(category)
            // Clearing the cache drops every loaded layout, so the retry reads all files fresh.
            clearConfigCache()
            submit(delay = 1L) { open() }
            return
        }

        val title = getTitle().replaceCustomPlaceholder(viewer).colored()
        try {
            // When PageableChest is an interface, Menu supplies the platform class, whose
            // constructor takes the title.
            val type = if (PageableChest::class.java.isInterface) {
                Menu.getImplementation(PageableChest::class.java)
            } else {
                PageableChest::class.java
            } as Class<PageableChest<Entry>>
            val menu = type.getDeclaredConstructor(String::class.java).newInstance(title)

            menu.map(*getLayout().layout.toTypedArray())
            menu.init(viewer, getLayout())
            menu.slotsBy('@')

            // Operators see every entry in the category, sorted by key. Other players see entries
            // flagged show plus those whose key is in their cached unlocked list, in
            // IllustrationAPI order.
            menu.elements {
                if (viewer.isOp) {
                    IllustrationAPI.entry
                        .filter { it.category == category }
                        .sortedBy { it.key }
                } else {
                    val unlockedKeys = IllustrationAPI.getEntryListFromCache(viewer, category)
                    IllustrationAPI.entry.filter { it.category == category }.filter { it.show || it.key in unlockedKeys }
                }
            }

            menu.onGenerate { _, element, _, _ ->
                val icon = element.icon
                buildItem(element.icon.material) {
                    name = icon.name.replaceCustomPlaceholder(viewer).colored()
                    lore += icon.lore.map { it.replaceCustomPlaceholder(viewer).colored() }
                    // Adding every ItemFlag hides the default tooltip details of the item.
                    flags += ItemFlag.entries
                    if(icon.shiny) shiny()
                    customModelData = icon.customModelData
                }
            }

            viewer.openMenu(menu.build())
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
