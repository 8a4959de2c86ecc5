/*
 * Wraps one category section and reads its visibility and icon settings when it is constructed. A
 * missing icon section makes construction fail with an IllegalStateException that names the
 * section key.
 */
package com.github.torlador.yuillustration.core.illustration

import com.github.torlador.yuillustration.module.ui.reader.Icon
import com.github.torlador.yuillustration.taboolib.library.configuration.ConfigurationSection

class Category(val config: ConfigurationSection) {
    val key = config.name
    val show = config.getBoolean("show", true)
    val icon = Icon(config.getConfigurationSection("icon") ?: throw IllegalStateException("Icon not found in $key"))
    val shiny = config.getBoolean("icon.shiny", false)
    /**
     * Gives -1 when icon.custom-model-data is absent.
     */
    val customModelData = config.getInt("icon.custom-model-data", -1)
}
