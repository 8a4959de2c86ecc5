// Stand-in for TabooLib (relocated): library.xseries items in a configuration section (keys material, name, lore, custom-model-data).
package com.github.torlador.yuillustration.taboolib.library.xseries

import com.github.torlador.yuillustration.taboolib.library.configuration.ConfigurationSection
import com.github.torlador.yuillustration.taboolib.module.chat.colored
import org.bukkit.inventory.ItemStack

/** The item described by the section at [path]; null when [path] is no section or names no known material. */
fun ConfigurationSection.getItemStack(path: String): ItemStack? {
    val section = getConfigurationSection(path) ?: return null
    val item = XMaterial.matchXMaterial(section.getString("material") ?: return null).orElse(null)?.parseItem() ?: return null
    val meta = item.itemMeta ?: return item
    meta.setDisplayName(section.getString("name")?.colored())
    meta.lore = section.getStringList("lore").colored().ifEmpty { null }
    section.getInt("custom-model-data", -1).takeIf { it != -1 }?.let { meta.setCustomModelData(it) }
    item.itemMeta = meta
    return item
}

/** Writes [item] at [path]; a key the item has no value for is removed. */
fun ConfigurationSection.setItemStack(path: String, item: ItemStack) {
    val meta = item.itemMeta
    set("$path.material", item.type.name)
    set("$path.name", meta?.displayName)
    set("$path.lore", meta?.lore)
    set("$path.custom-model-data", meta?.takeIf { it.hasCustomModelData() }?.customModelData)
}
