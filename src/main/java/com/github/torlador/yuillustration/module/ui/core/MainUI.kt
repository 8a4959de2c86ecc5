/*
 * Shows the main category menu laid out by gui/main.yml. The parsed file lives in the companion,
 * and every MainUI shares it until clearConfigCache empties it. open then loads it again on
 * demand. Ops see every category; other players see only those marked to show. A click closes the
 * menu and opens CategoryUI for the chosen category.
 */
package com.github.torlador.yuillustration.module.ui.core

import com.github.torlador.yuillustration.api.IllustrationAPI
import com.github.torlador.yuillustration.core.illustration.Category
import com.github.torlador.yuillustration.module.ui.reader.Layout
import com.github.torlador.yuillustration.taboolib.common.platform.function.getDataFolder
import com.github.torlador.yuillustration.taboolib.common.platform.function.releaseResourceFile
import com.github.torlador.yuillustration.taboolib.module.chat.colored
import com.github.torlador.yuillustration.taboolib.module.configuration.Configuration
import com.github.torlador.yuillustration.taboolib.module.ui.openMenu
import com.github.torlador.yuillustration.taboolib.module.ui.type.PageableChest
import com.github.torlador.yuillustration.util.init
import com.github.torlador.yuillustration.util.internalBuildItem
import com.github.torlador.yuillustration.util.replaceCustomPlaceholder
import org.bukkit.entity.Player
import java.io.File

/**
 * Main menu built from gui/main.yml: one icon per category ('@' slots), hidden ones for ops only.
 */
class MainUI(viewer: Player) : IUI(viewer) {

    companion object {

        /**
         * Null before the first open and after clearConfigCache; the next open then reads the file
         * from disk again.
         */
        private var config: Configuration? = null

        /**
         * Releases gui/main.yml when absent, then loads and caches it.
         */
        fun loadConfig(): Configuration {
            val file = File(getDataFolder(), "gui/main.yml")
            // The bundled default is released only when the file is absent, so an edited file is
            // kept.
            if (!file.exists()) releaseResourceFile("gui/main.yml")
            return Configuration.loadFromFile(file).also { config = it }
        }

        fun clearConfigCache() {
            config = null
        }
    }

    override fun open() {
        // This local shadows the companion field, so the rest of open uses one loaded copy.
        val config = config ?: loadConfig()
        val layout = Layout(config)
        // A missing title gives an empty string, and custom placeholders are resolved for this
        // viewer before colours are applied.
        viewer.openMenu<PageableChest<Category>>((config.getString("title") ?: "").replaceCustomPlaceholder(viewer).colored()) {
            map(*layout.layout.toTypedArray())
            init(viewer, layout)
            slotsBy('@')
            // Ops see every category; other players only see those whose show flag is true.
            elements { IllustrationAPI.category.filter { viewer.isOp || it.show } }
            onGenerate { _, element, _, _ -> internalBuildItem(element.icon, viewer) }
            onClick { event, element ->
                event.isCancelled = true
                // The inventory is closed before CategoryUI opens its own menu.
                viewer.closeInventory()
                CategoryUI(viewer, element.key).open()
            }
        }
    }
}
