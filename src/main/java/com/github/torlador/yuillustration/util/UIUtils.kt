/*
 * Builds the items and click wiring for pageable chest menus. init walks a Layout's icons and
 * places plain items, page-turn buttons and a button back to MainUI. initEditor fills the '#'
 * slots with glass and puts arrow or barrier page buttons on the 'P' and 'N' slots. When no
 * further page exists, layout menus show "no page" icons read from Config; any that are missing
 * are written with barrier defaults and saved first. internalBuildItem runs
 * replaceCustomPlaceholder for the viewer and colors each icon's name and lore.
 */
package com.github.torlador.yuillustration.util

import com.github.torlador.yuillustration.core.config.Config
import com.github.torlador.yuillustration.module.ui.core.MainUI
import com.github.torlador.yuillustration.module.ui.reader.Icon
import com.github.torlador.yuillustration.module.ui.reader.IconType
import com.github.torlador.yuillustration.module.ui.reader.Layout
import com.github.torlador.yuillustration.taboolib.common.platform.function.submit
import com.github.torlador.yuillustration.taboolib.library.xseries.XMaterial
import com.github.torlador.yuillustration.taboolib.library.xseries.getItemStack
import com.github.torlador.yuillustration.taboolib.module.chat.colored
import com.github.torlador.yuillustration.taboolib.module.ui.type.PageableChest
import com.github.torlador.yuillustration.taboolib.platform.util.asLangText
import com.github.torlador.yuillustration.taboolib.platform.util.buildItem
import org.bukkit.entity.Player
import org.bukkit.inventory.ItemFlag
import org.bukkit.inventory.ItemStack

/**
 * 获取或创建无图标
 */
fun getOrCreateNoIcon(type: String): ItemStack {
	// Uppercasing lets "next" and "NEXT" both match; any other value throws
	// IllegalArgumentException.
	return when (type.uppercase()) {
		"PREVIOUS" -> getOrCreateNoPreviousIcon()
		"NEXT" -> getOrCreateNoNextIcon()
		else -> throw IllegalArgumentException("Invalid icon type: $type")
	}
}

/**
 * 获取或创建无下一栏图标
 */
private fun getOrCreateNoNextIcon(): ItemStack {
	// If the key yields no item, a barrier default is written and saved before the read below,
	// which uses !!.
	if (Config.config.getItemStack("icon.no-next-icon") == null) {
		Config.config["icon.no-next-icon"] = mapOf("material" to "BARRIER", "name" to "&cThis is the last page!")
		Config.config.saveToFile()
	}
	val itemStack = Config.config.getItemStack("icon.no-next-icon")!!
	return buildItem(itemStack) {
		// -1 is used when custom-model-data is absent.
		customModelData = Config.config.getInt("icon.no-next-icon.custom-model-data", -1)
	}
}

/**
 * 获取或创建无上一栏图标
 */
private fun getOrCreateNoPreviousIcon(): ItemStack {
	// Same default-and-save step as the next-page icon, under its own key.
	if (Config.config.getItemStack("icon.no-previous-icon") == null) {
		Config.config["icon.no-previous-icon"] = mapOf("material" to "BARRIER", "name" to "&cThis is the first page!")
		Config.config.saveToFile()
	}
	val itemStack = Config.config.getItemStack("icon.no-previous-icon")!!
	return buildItem(itemStack) {
		customModelData = Config.config.getInt("icon.no-previous-icon.custom-model-data", -1)
	}
}

/**
 * 初始化
 */
fun <T> PageableChest<T>.init(viewer: Player, layout: Layout) {
	layout.icons.forEach { (key, icon) ->
		when (icon.type) {
			IconType.NORMAL -> {
				// NORMAL icons are set by layout character, while the other types bind only the
				// first slot with that character.
				val processedItemStack = internalBuildItem(icon, viewer)
				set(key, processedItemStack)
			}

			IconType.NEXT -> {
				// The callback is told whether another page exists; if not, the configured no-next
				// icon is shown with every ItemFlag added.
				setNextPage(getFirstSlot(key)) { _, hasNextPage ->
					if (hasNextPage) internalBuildItem(icon, viewer)
					else buildItem(getOrCreateNoIcon("next")) {
						flags += ItemFlag::class.java.enumConstants
					}
				}
			}

			IconType.PREVIOUS -> {
				setPreviousPage(getFirstSlot(key)) { _, hasPreviousPage ->
					if (hasPreviousPage) internalBuildItem(icon, viewer)
					else buildItem(getOrCreateNoIcon("previous")) {
						flags += ItemFlag::class.java.enumConstants
					}
				}
			}

			IconType.MAIN -> {
				set(getFirstSlot(key), internalBuildItem(icon, viewer)) {
					// The click is cancelled and the inventory closed, and MainUI opens in a task
					// one tick later.
					isCancelled = true
					viewer.closeInventory()
					submit(delay = 1L) {
						MainUI(viewer).open()
					}
				}
			}
		}
	}
}

// editor
fun <T> PageableChest<T>.initEditor(viewer: Player) {
	set(
		'#', buildItem(XMaterial.BLACK_STAINED_GLASS_PANE) {
			// A single-space name gives the filler pane a blank-looking name.
			name = " "
		}
	)
	setPreviousPage(getFirstSlot('P')) { _, hasPreviousPage ->
		if (hasPreviousPage) buildItem(XMaterial.ARROW) {
			name = viewer.asLangText("editor-previous-page")
			colored()
		} else buildItem(XMaterial.BARRIER) {
			name = viewer.asLangText("editor-no-previous-page")
			colored()
		}
	}
	setNextPage(getFirstSlot('N')) { _, hasNextPage ->
		if (hasNextPage) buildItem(XMaterial.ARROW) {
			name = viewer.asLangText("editor-next-page")
			colored()
		} else buildItem(XMaterial.BARRIER) {
			name = viewer.asLangText("editor-no-next-page")
			colored()
		}
	}
}

// internalBuildItem
fun internalBuildItem(icon: Icon, player: Player): ItemStack {
	return buildItem(icon.material) {
		name = icon.name
			.replaceCustomPlaceholder(player)
			.colored()
		// Each lore line gets the same placeholder and color pass as the name and is appended to
		// the item's lore.
		val lores = icon.lore.map { it.replaceCustomPlaceholder(player).colored() }
		lores.forEach { lore.add(it) }
		// Adds every ItemFlag constant to the item.
		flags += ItemFlag::class.java.enumConstants
		if (icon.shiny) shiny()
		customModelData = icon.customModelData
	}
}
