package com.github.torlador.yuillustration.module.ui.reader

import com.github.torlador.yuillustration.taboolib.library.configuration.ConfigurationSection
import com.github.torlador.yuillustration.taboolib.library.xseries.XMaterial

/**
 * An icon read from the keys that setItemStack writes; an unknown material shows as a barrier.
 */
class Icon(section: ConfigurationSection) {
    val material: XMaterial = XMaterial.matchXMaterial(section.getString("material") ?: "").orElse(XMaterial.BARRIER)
    val name = section.getString("name") ?: ""
    val lore: List<String> = section.getStringList("lore")
    val shiny = section.getBoolean("shiny", false)
    /**
     * -1 when the key is absent.
     */
    val customModelData = section.getInt("custom-model-data", -1)
    /**
     * A missing type means NORMAL; any other text must be an IconType name in any case, or valueOf
     * throws.
     */
    val type = IconType.valueOf(section.getString("type")?.uppercase() ?: "NORMAL")
}
