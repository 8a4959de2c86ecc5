/*
 * Lists the item sources an editor material may come from, each with a readable label.
 */
package com.github.torlador.yuillustration.module.editor

enum class EditorMaterialType(
    val display: String
) {
    MINECRAFT("Minecraft"), ITEMSADDER("ItemsAdder"), ORAXEN("Oraxen"), MMOITEMS("MMOItems"), MYTHIC("MythicItem")
}
