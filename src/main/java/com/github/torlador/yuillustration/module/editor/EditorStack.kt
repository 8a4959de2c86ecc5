/*
 * Holds an editable in-memory copy of one illustration category or entry (icon, shiny flag,
 * visibility, model data, reward and unlock) and writes it back to YAML. The constructor fills the
 * fields from the category config or from the entry's category file. The setters change only
 * memory. saveCategory or saveEntry then persists the data and asks IllustrationLoader to reload.
 * changeCategory and the delete methods work directly on the files and move or remove the stored
 * section.
 */
package com.github.torlador.yuillustration.module.editor

import com.github.torlador.yuillustration.api.IllustrationLoader
import com.github.torlador.yuillustration.core.config.Config.categoryConfig
import com.github.torlador.yuillustration.module.reward.reader.Reward
import com.github.torlador.yuillustration.module.unlock.reader.Unlock
import com.github.torlador.yuillustration.module.unlock.reader.UnlockType
import com.github.torlador.yuillustration.taboolib.common.io.newFile
import com.github.torlador.yuillustration.taboolib.common.platform.function.console
import com.github.torlador.yuillustration.taboolib.common.platform.function.getDataFolder
import com.github.torlador.yuillustration.taboolib.library.xseries.XMaterial
import com.github.torlador.yuillustration.taboolib.library.xseries.getItemStack
import com.github.torlador.yuillustration.taboolib.library.xseries.setItemStack
import com.github.torlador.yuillustration.taboolib.module.configuration.Configuration
import com.github.torlador.yuillustration.taboolib.module.configuration.Type
import com.github.torlador.yuillustration.taboolib.platform.util.asLangTextList
import com.github.torlador.yuillustration.taboolib.platform.util.buildItem
import java.io.File
import org.bukkit.Material
import org.bukkit.entity.Player
import org.bukkit.inventory.ItemStack

/**
 * The type string picks the data source: "category" reads categoryConfig, and "entry" reads
 * illustration/<category>.yml, so an entry must be built with its real category or the "none" file
 * is used. Any other type keeps the constructor values.
 */
class EditorStack (
    val name: String,
    val type: String,
    var shiny: Boolean = false,
    var show: Boolean = true,
    var modelData: Int = 1,
    var icon: ItemStack = buildItem(Material.BARRIER),
    var category: String = "none",
    var reward: Reward? = null,
    var unlock: Unlock? = null,
    val isCategory: Boolean
) {

    init {
        if (type == "category") {
            shiny = categoryConfig.getBoolean("$name.icon.shiny", false)
            show = categoryConfig.getBoolean("$name.show", true)
            modelData = categoryConfig.getInt("$name.icon.custom-model-data", 1)
            val iconData = categoryConfig.getItemStack("$name.icon") ?: XMaterial.BARRIER.parseItem()!!
            icon = buildItem(iconData) {
                if (this@EditorStack.shiny)
                    shiny()
            }
        } else if (type == "entry") {
            // With create = true the file is created when missing, so an entry with no file still
            // loads, with all defaults.
            val entryFile = newFile(getDataFolder(), "illustration/${category}.yml", create = true)
            val configuration = Configuration.loadFromFile(entryFile, Type.YAML)
            // Creating the section when it is absent gives an unsaved entry a node to hang reward
            // and unlock on. Both are therefore non-null after init for entries.
            val section = configuration.getConfigurationSection(name) ?: configuration.createSection(name)
            shiny = section.getBoolean("icon.shiny", false)
            show = section.getBoolean("show", true)
            modelData = section.getInt("icon.custom-model-data", 1)
            // 获取或创建 reward 节点
            reward = section.getConfigurationSection("reward")?.let {
                Reward(it)
            } ?: Reward(section.createSection("reward"))

            // 获取或创建 unlock 节点
            unlock = section.getConfigurationSection("unlock")?.let {
                Unlock(it)
            } ?: Unlock(section.createSection("unlock"))
            // This reads "<name>.icon" from the whole file, the same node the section holds. A
            // missing or unparsable icon falls back to a barrier.
            val iconData = configuration.getItemStack("$name.icon") ?: XMaterial.BARRIER.parseItem()!!
            icon = buildItem(iconData) {
                if (this@EditorStack.shiny)
                    shiny()
            }
        }
    }

    fun setMaterial(material: XMaterial) {
        icon = buildItem(icon) {
            this.material = material
        }
    }

    fun setName(newName: String) {
        icon = buildItem(icon) {
            name = newName
        }
    }

    fun setLore(loreList: List<String>) {
        icon = buildItem(icon) {
            lore.clear()
            lore.addAll(loreList)
        }
    }

    /**
     * Flips shiny and returns the icon rebuilt to match, either with every enchant cleared or with
     * the glint added. The result goes back to the caller.
     */
    fun setShiny(): ItemStack {
        return if (shiny) {
            shiny = false
            buildItem(this.icon) {
                enchants.clear()
            }
        } else {
            shiny = true
            buildItem(this.icon) {
                shiny()
            }
        }
    }

    /**
     * Keeps modelData and the icon's custom model data equal, for example setCustomModelData(5)
     * sets both to 5.
     */
    fun setCustomModelData(cmd: Int) {
        this.modelData = cmd
        this.icon = buildItem(this.icon) {
            customModelData = cmd
        }
    }

    /**
     * Only toggles the flag in memory; it takes effect after a save.
     */
    fun setShow() {
        show = !show
    }

    /**
     * Writes the icon first and then icon.shiny, so the flag sits inside the serialized icon node.
     * It saves the shared category config and reloads categories so menus see the change.
     */
    fun saveCategory() {
        val section = categoryConfig.getConfigurationSection(name) ?: categoryConfig.createSection(name)
        section.setItemStack("icon", icon)
        section.set("icon.shiny", shiny)
        section.set("show", show)
        categoryConfig.saveToFile()
        IllustrationLoader.loadCategory()
    }

    /**
     * saveMode picks what is written: "basic" writes icon, shiny, show and category only. "reward"
     * adds the reward keys, "unlock" adds the unlock keys, and "all" adds both. Any other string
     * acts like "basic".
     */
    fun saveEntry(category: String, saveMode: String = "basic") {
        val entryFile = newFile(getDataFolder(), "illustration/${category}.yml", create = true)
        val configuration = Configuration.loadFromFile(entryFile, Type.YAML)
        val section = configuration.getConfigurationSection(name) ?: configuration.createSection(name)
        section.setItemStack("icon", icon)
        section.set("icon.shiny", shiny)
        section.set("show", show)
        section.set("category", category)
        if (saveMode == "all" || saveMode == "reward") {
            section.set("reward.content", reward?.content)
            section.set("reward.compat.mmocore.attribute", reward?.mmocore?.attribute)
            section.set("reward.compat.mmocore.amount", reward?.mmocore?.amount)
            section.set("reward.compat.mythiclib.attribute", reward?.mythiclib?.attribute)
            section.set("reward.compat.mythiclib.amount", reward?.mythiclib?.amount)
        }

        if (saveMode == "all" || saveMode == "unlock") {
            // Item keys are written only for ITEM or BOTH, and event keys only for EVENT or BOTH.
            // Keys for the other kind are left as they were in the file.
            section.set("unlock.type", unlock?.type?.name)
            if (unlock?.type == UnlockType.ITEM || unlock?.type == UnlockType.BOTH) {
                section.set("unlock.item.name", unlock?.item?.name)
                // An empty lore list becomes null, which removes the key instead of storing an
                // empty list.
                section.set("unlock.item.lore", unlock?.item?.lore?.run { if (this.isEmpty()) null else this })
            }
            if (unlock?.type == UnlockType.EVENT || unlock?.type == UnlockType.BOTH) {
                section.set("unlock.event.type", unlock?.event?.type)
                section.set("unlock.event.entity-info.name", unlock?.event?.entityInfo?.name)
                section.set("unlock.event.entity-info.amount", unlock?.event?.entityInfo?.amount)
                section.set("unlock.event.waystone-name", unlock?.event?.waystoneName)
            }
        }

        configuration.saveToFile()
        IllustrationLoader.loadEntry()
    }

    fun changeCategory(newCategory: String) {
        // Moving to the same category is rejected with a console message, and nothing is touched.
        if (category == newCategory) {
            console().sendMessage("§c新旧category相同，无需更改。")
            return
        }

        // 1. 找到原 category 文件
        val oldCategoryFile = File(getDataFolder(), "illustration/${category}.yml")
        val oldConfig = Configuration.loadFromFile(oldCategoryFile, Type.YAML)

        // 2. 取出原 entry 的 section
        val oldSection = oldConfig.getConfigurationSection(name) ?: return

        // 3. 将数据保存到临时存储
        val tempReward = oldSection.getConfigurationSection("reward")?.let{
            Reward(it)
        }
        val tempUnlock = oldSection.getConfigurationSection("unlock")?.let{
            Unlock(it)
        }
        val tempShiny = oldSection.getBoolean("icon.shiny", false)

        // 4. 从原文件删除
        oldConfig.set(name, null)
        oldConfig.saveToFile()

        // 5. 更新内存里的属性
        val oldCategory = this.category
        this.category = newCategory
        this.reward = tempReward
        this.unlock = tempUnlock
        // icon and show are not reread; the values already in memory are the ones written to the
        // new file.
        this.shiny = tempShiny

        // 6. 存入新文件
        this.saveEntry(newCategory, "all")

        console().sendMessage("§a成功将 $name 从 $oldCategory 迁移到 $newCategory。")
    }

    fun changeRewardContent(newContent: String) {
        // When reward is null the assignment is skipped, but the save still runs and writes the
        // reward keys from the null reward.
        reward?.content = newContent
        this.saveEntry(category, "reward")
    }

    /**
     * Removes the category node, then its entries file and its GUI file. File.delete just returns
     * false for a missing file, so deleting twice does no harm.
     */
    fun deleteCategory() {
        categoryConfig.set(name, null)
        categoryConfig.saveToFile()

        val file = File(getDataFolder(), "illustration/${name}.yml")
        file.delete()

        val guiFile = File(getDataFolder(), "gui/category/${name}.yml")
        guiFile.delete()

        IllustrationLoader.loadCategory()
    }

    /**
     * Only this entry's node is removed; the category file stays even if it is now empty.
     */
    fun deleteEntry() {
        val entryFile = File(getDataFolder(), "illustration/${category}.yml")
        val configuration = Configuration.loadFromFile(entryFile, Type.YAML)
        configuration.set(name, null)
        configuration.saveToFile()
        IllustrationLoader.loadEntry()
    }

    fun showUnlockType(player: Player): List<String> {
        // 当前解锁类型对应的行加粗下划线，其余为普通白色
        val unlockTypeIndex = when (unlock?.type) {
            UnlockType.NONE -> 0
            UnlockType.ITEM -> 1
            UnlockType.EVENT -> 2
            else -> 3
        }
        // For EVENT this gives ["§f", "§f", "§f§n§l", "§f"], which is passed as the four arguments
        // of the language text.
        val boldPrefix = List(4) { index -> if (index == unlockTypeIndex) "§f§n§l" else "§f" }
        return player.asLangTextList(
            "editor-entry-unlock-type-lore",
            *boldPrefix.toTypedArray()
        )
    }

    /**
     * Cycles NONE → ITEM → EVENT → BOTH → NONE in memory only. A caller must saveEntry with
     * "unlock" or "all" to keep the change, and a null unlock is left as is.
     */
    fun switchUnlockType(player: Player) {
        unlock?.let {
            it.type = when (it.type) {
                UnlockType.NONE -> UnlockType.ITEM
                UnlockType.ITEM -> UnlockType.EVENT
                UnlockType.EVENT -> UnlockType.BOTH
                else -> UnlockType.NONE
            }
        }
    }
}
