/*
 * Defines a standalone command whose createui path makes a UI file for an existing category from a
 * template. The handler checks the category name against IllustrationAPI, then scans the
 * gui/category folder for a file with that name, ignoring case. Only when none is found does it
 * call createDefaultUIFile, which fills the template and writes the result. The sender gets a
 * language message for each outcome: category not found, file already exists, or success.
 */
package com.github.torlador.yuillustration.core.command.subcommand

import com.github.torlador.yuillustration.api.IllustrationAPI
import com.github.torlador.yuillustration.taboolib.common.platform.command.CommandBody
import com.github.torlador.yuillustration.taboolib.common.platform.command.CommandHeader
import com.github.torlador.yuillustration.taboolib.common.platform.command.SimpleCommandBody
import com.github.torlador.yuillustration.taboolib.common.platform.command.SimpleCommandMain
import com.github.torlador.yuillustration.taboolib.common.platform.command.mainCommand
import com.github.torlador.yuillustration.taboolib.common.platform.command.subCommand
import com.github.torlador.yuillustration.taboolib.common.platform.command.suggestUncheck
import com.github.torlador.yuillustration.taboolib.common.platform.function.dataFolder
import com.github.torlador.yuillustration.taboolib.expansion.createHelper
import com.github.torlador.yuillustration.taboolib.platform.util.sendLang
import org.bukkit.command.CommandSender
import java.io.File

@CommandHeader("yuillustrationapi", aliases = ["yuiapi","illustrationapi"])
object CommandAPI {
    @CommandBody
    val main = mainCommand {
        createHelper()
    }

    /**
     * Reads defaultui.yml from the data folder and replaces every {category} placeholder with the
     * name, so for weapons the result is written to gui/category/weapons.yml, overwriting any file
     * at that exact path.
     */
    fun createDefaultUIFile(category: String) {
        val defaultConfigFile = File(dataFolder, "defaultui.yml")
        val replacedContent = defaultConfigFile.readText().replace("{category}", category)
        File(dataFolder,"gui/category/$category.yml").writeText(replacedContent)
    }


    @CommandBody
    val file = subCommand {
        literal("createui") {
            dynamic("name") {
                // Suggestions come from the keys of IllustrationAPI.category, but the typed name
                // is still checked with isCategoryExist before anything is written.
                suggestUncheck { IllustrationAPI.category.map { it.key } }
                execute<CommandSender> { sender, context, _ ->
                    val categoryName = context.get("name")
                    //如果Category不存在
                    if (!IllustrationAPI.isCategoryExist(categoryName)) {
                        sender.sendLang("category-not-found", categoryName)
                        return@execute
                    }
                    val categoryFolder = File(dataFolder, "gui/category")

                    // 遍历目录中的所有文件（递归）
                    val fileExists = categoryFolder.walk().any {
                        it.isFile && it.name.equals("$categoryName.yml", ignoreCase = true)
                    }

                    if (fileExists) {
                        sender.sendLang("api-file-createui-exists", categoryName)
                        return@execute
                    }
                    createDefaultUIFile(categoryName)
                    sender.sendLang("api-file-createui-success", categoryName)

                }
            }

        }
    }
}
