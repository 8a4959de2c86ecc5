/*
 * Shows a paged chest menu of every category as icons built from each category's configured icon,
 * and clicking one opens a CategoryEditor for that key. A nether-star button asks for a new
 * category name on a sign. An unused, non-blank name, when the category limit is not reached,
 * fires CategoryCreateEvent, writes a default config section, creates a default UI file and
 * reloads categories. This menu then reopens one tick later. Any error thrown while building or
 * opening the menu is only printed, and the player gets no menu.
 */
package com.github.torlador.yuillustration.module.editor.core

import com.github.torlador.yuillustration.api.IllustrationAPI
import com.github.torlador.yuillustration.api.IllustrationLoader
import com.github.torlador.yuillustration.api.event.CategoryCreateEvent
import com.github.torlador.yuillustration.core.command.subcommand.CommandAPI
import com.github.torlador.yuillustration.core.config.Config
import com.github.torlador.yuillustration.core.illustration.Category
import com.github.torlador.yuillustration.module.ui.core.IUI
import com.github.torlador.yuillustration.taboolib.common.platform.function.submit
import com.github.torlador.yuillustration.taboolib.library.xseries.XMaterial
import com.github.torlador.yuillustration.taboolib.module.chat.colored
import com.github.torlador.yuillustration.taboolib.module.nms.inputSign
import com.github.torlador.yuillustration.taboolib.module.ui.Menu
import com.github.torlador.yuillustration.taboolib.module.ui.openMenu
import com.github.torlador.yuillustration.taboolib.module.ui.type.PageableChest
import com.github.torlador.yuillustration.taboolib.platform.util.asLangText
import com.github.torlador.yuillustration.taboolib.platform.util.asLangTextList
import com.github.torlador.yuillustration.taboolib.platform.util.buildItem
import com.github.torlador.yuillustration.taboolib.platform.util.sendLang
import com.github.torlador.yuillustration.util.initEditor
import com.github.torlador.yuillustration.util.replaceCustomPlaceholder
import com.github.torlador.yuillustration.taboolib.library.xseries.setItemStack
import org.bukkit.entity.Player
import org.bukkit.inventory.ItemFlag

class MainEditor(viewer: Player): IUI(viewer) {

    override fun open() {
        val title = viewer.asLangText("editor-main-title")
        try {
            // Resolve the concrete menu implementation when PageableChest is an interface
            val handle = PageableChest::class.java
            // The resolved class must have a constructor taking the title String; otherwise
            // getDeclaredConstructor throws and the catch below prints it.
            val type = if (handle.isInterface) Menu.getImplementation(handle) else handle
            val constructor = type.getDeclaredConstructor(String::class.java)
            val pageable = constructor.newInstance(title) as PageableChest<Category>
            // Each '@' is an element slot, 7 per row over 4 rows, so 28 categories fit on a page;
            // 'C' is the create button set below.
            pageable.map(
                "#########",
                "#@@@@@@@#",
                "#@@@@@@@#",
                "#@@@@@@@#",
                "P@@@@@@@N",
                "####C####"
            )
            pageable.initEditor(viewer)
            pageable.slotsBy('@')
            pageable.elements {
                // Sorting by key keeps the same order and page split every time the menu opens.
                IllustrationAPI.category.sortedBy { it.key }
            }
            pageable.onGenerate { _, element, _, _ ->
                val icon = element.icon
                buildItem(element.icon.material) {
                    name = icon.name.replaceCustomPlaceholder(viewer).colored()
                    icon.lore.map { it.replaceCustomPlaceholder(viewer).colored() }.forEach(lore::add)
                    // Adding every ItemFlag hides all extra tooltip lines such as enchantments and
                    // attributes, so only the configured name and lore show.
                    flags += ItemFlag.values()
                    if (icon.shiny) shiny()
                    customModelData = icon.customModelData
                }
            }
            pageable.onClick { event, element ->
                event.isCancelled = true
                viewer.closeInventory()
                CategoryEditor(viewer,element.key).open()
            }
            pageable.set('C', buildItem(XMaterial.NETHER_STAR) {
                name = viewer.asLangText("editor-create-category")
                lore += viewer.asLangTextList("editor-create-category-lore")
                colored()
            }) {
                viewer.closeInventory()
                val text = viewer.asLangTextList("editor-create-category-sign").colored().toTypedArray()
                // The first sign line becomes the new category name
                inputSign(player = viewer, content = text) {
                    // Only the first sign line counts; it is trimmed and inner spaces become
                    // underscores, e.g. " my cat " becomes "my_cat", before it is used as a
                    // section key.
                    val name = it[0].trim().replace(" ", "_")
                    // A blank name or one that already exists gets the failure message and does
                    // not reopen the menu.
                    if (name.isNotBlank() && !IllustrationAPI.isCategoryExist(name)) {
                        if (IllustrationLoader.isCategoryFull()) {
                            viewer.sendLang("editor-create-category-full")
                        } else {
                            viewer.sendLang("editor-create-category-success",name)
                            CategoryCreateEvent(name).call()
                            // The section must be saved before loadCategory runs, or the reload
                            // would not see the new category.
                            addCategoryToConfig(name)
                            CommandAPI.createDefaultUIFile(name)
                            IllustrationLoader.loadCategory()
                        }
                        // The menu reopens both after a successful creation and when the limit was
                        // reached, so the player sees the current list.
                        submit(delay = 1L) {
                            MainEditor(viewer).open()
                        }
                    } else {
                        viewer.sendLang("editor-create-category-failed",name)
                    }
                }
            }
            viewer.openMenu(pageable.build())
        } catch (ex: Throwable) {
            ex.printStackTrace()
        }
    }

    /**
     * Creates a section holding show = true and a paper icon named after the section, with custom
     * model data 1 and the default lore, then saves the category config. The caller checks first
     * that the name is unused.
     */
    fun addCategoryToConfig(sectionName: String) {
        val config = Config.categoryConfig
        val section = config.createSection(sectionName)
        section["show"]  = true
        section.setItemStack("icon", buildItem(XMaterial.PAPER) {
            name = "&f$sectionName"
            customModelData = 1
            lore += viewer.asLangTextList("editor-category-icon-default-lore")
            colored()
        })
        config.saveToFile()
    }
}
