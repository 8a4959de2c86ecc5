// Stand-in for TabooLib (relocated): platform.util's ItemBuilder and buildItem, an item's material, name, lore, flags, enchantments and model data.
package com.github.torlador.yuillustration.taboolib.platform.util

import com.github.torlador.yuillustration.taboolib.library.xseries.XMaterial
import com.github.torlador.yuillustration.taboolib.module.chat.colored
import org.bukkit.Material
import org.bukkit.enchantments.Enchantment
import org.bukkit.inventory.ItemFlag
import org.bukkit.inventory.ItemStack

/** Starts from a copy of the item and its meta; build() writes the fields back. */
class ItemBuilder(item: ItemStack) {

    /**
     * Only the material, name, lore, flags, enchantments and model data can be changed here,
     * whereas TabooLib's builder also sets fields such as amount, damage and unbreakable.
     */
    private val item = item.clone()
    private val meta = item.itemMeta
    var material = XMaterial.valueOf(item.type.name)
    var name = meta?.displayName
    val lore = meta?.lore.orEmpty().toMutableList()
    val flags = meta?.itemFlags.orEmpty().toMutableSet()
    val enchants = meta?.enchants.orEmpty().toMutableMap()
    /** -1: none. */
    var customModelData = if (meta?.hasCustomModelData() == true) meta.customModelData else -1

    /** The enchantment glint, its line hidden. */
    fun shiny() {
        flags += ItemFlag.HIDE_ENCHANTS
        enchants[Enchantment.DURABILITY] = 1
    }

    fun colored() {
        name = name?.colored()
        lore.replaceAll { it.colored() }
    }

    fun build(): ItemStack {
        item.type = material.parseMaterial()!!
        item.itemMeta = item.itemMeta?.also {
            it.setDisplayName(name)
            it.lore = lore.ifEmpty { null }
            it.removeItemFlags(*ItemFlag.values())
            it.addItemFlags(*flags.toTypedArray())
            it.enchants.keys.forEach(it::removeEnchant)
            enchants.forEach { (enchant, level) -> it.addEnchant(enchant, level, true) }
            it.setCustomModelData(customModelData.takeIf { data -> data != -1 })
        }
        return item
    }
}

fun buildItem(item: ItemStack, builder: ItemBuilder.() -> Unit) = ItemBuilder(item).apply(builder).build()

fun buildItem(material: Material, builder: ItemBuilder.() -> Unit = {}) = buildItem(ItemStack(material), builder)

fun buildItem(material: XMaterial, builder: ItemBuilder.() -> Unit) = buildItem(material.parseItem()!!, builder)

@JvmName("rebuildItem")
fun ItemStack.buildItem(builder: ItemBuilder.() -> Unit) = buildItem(this, builder)
