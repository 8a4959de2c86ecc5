package com.github.torlador.yuillustration.module.ui.reader

import com.github.torlador.yuillustration.taboolib.library.configuration.ConfigurationSection

/**
 * A menu's rows and an icon for each of their chars that the `icons` section defines.
 */
class Layout(config: ConfigurationSection) {
    val layout: List<String> = config.getStringList("layout")
    /**
     * Only chars that occur in the rows and have an icons.<char> section get an icon; each char is
     * looked up once.
     */
    val icons: Map<Char, Icon> = layout.joinToString("").toSet().mapNotNull { char ->
        config.getConfigurationSection("icons.$char")?.let { char to Icon(it) }
    }.toMap()
}
