/*
 * Pairs an item id with its source type so the editor can show an icon; only vanilla ids become
 * their real item, and any other source shows a barrier.
 */
package com.github.torlador.yuillustration.module.editor

import com.github.torlador.yuillustration.taboolib.library.xseries.XMaterial
import org.bukkit.Material
import org.bukkit.inventory.ItemStack

class EditorMaterial(
    val id: String,
    val type: EditorMaterialType
) {
    // Only vanilla materials are resolved; other item sources show a barrier placeholder
    fun showItem(): ItemStack {
        return when (type) {
            // The id must exactly match a Bukkit material constant name, case included, or valueOf
            // throws IllegalArgumentException.
            EditorMaterialType.MINECRAFT -> ItemStack(Material.valueOf(id))
            EditorMaterialType.MYTHIC -> XMaterial.BARRIER.parseItem()!!
            EditorMaterialType.ITEMSADDER -> XMaterial.BARRIER.parseItem()!!
            EditorMaterialType.ORAXEN -> XMaterial.BARRIER.parseItem()!!
            EditorMaterialType.MMOITEMS -> XMaterial.BARRIER.parseItem()!!
        }
    }
}
