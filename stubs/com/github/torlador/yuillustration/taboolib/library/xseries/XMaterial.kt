// Stand-in for TabooLib (relocated): library.xseries.XMaterial, materials by name, each the Bukkit Material of that name.
package com.github.torlador.yuillustration.taboolib.library.xseries

import org.bukkit.Material
import org.bukkit.inventory.ItemStack
import java.util.Optional

enum class XMaterial {
    AIR, STONE, PAPER, BARRIER, ARROW, BLACK_STAINED_GLASS_PANE, GRAY_STAINED_GLASS_PANE, NAME_TAG, SUNFLOWER,
    PAINTING, LIME_DYE, GRAY_DYE, CHEST, TRIPWIRE_HOOK, ANVIL, NETHER_STAR, BOOK, WRITABLE_BOOK, OAK_SIGN, DIAMOND,
    APPLE, GOLDEN_APPLE, EMERALD, GOLD_INGOT, IRON_INGOT, IRON_SWORD, DIAMOND_SWORD, BONE, ROTTEN_FLESH, ZOMBIE_HEAD,
    ENDER_PEARL, EXPERIENCE_BOTTLE, CLOCK, COMPASS, MAP, LODESTONE, OAK_DOOR, GRASS_BLOCK, COMMAND_BLOCK,
    EMERALD_BLOCK, REDSTONE, BLAZE_ROD, WHEAT;

    /**
     * Throws for a name Material lacks; XSeries gives null.
     */
    fun parseMaterial(): Material? = Material.valueOf(name)

    fun parseItem(): ItemStack? = parseMaterial()?.let { ItemStack(it) }

    companion object {

        /** The material of that name, in any case; empty when there is none. */
        fun matchXMaterial(name: String): Optional<XMaterial> = Optional.ofNullable(entries.firstOrNull { it.name.equals(name, true) })
    }
}
