/*
 * Collects YAML files under the plugin data folder and copies bundled default config files there
 * when they are absent; files resolves a relative path against the data folder and passes each
 * file found by getFiles to a callback.
 */
package com.github.torlador.yuillustration.util

import com.github.torlador.yuillustration.taboolib.common.platform.function.dataFolder
import com.github.torlador.yuillustration.taboolib.common.platform.function.releaseResourceFile
import java.io.File

fun files(path: String, callback: (File) -> Unit) {
    val file = File(dataFolder, path)
    getFiles(file).forEach {
        callback(it)
    }
}

fun getFiles(file: File): MutableList<File> {
    val fileList = mutableListOf<File>()
    // Walks directories recursively and keeps only names ending in .yml, ignoring case, so
    // Menu.YML counts and other files are dropped.
    if (file.isDirectory) {
        fileList.addAll(file.listFiles()!!.flatMap { getFiles(it) })
    } else if (file.name.endsWith(".yml", true)) {
        fileList.add(file)
    }
    return fileList
}

fun releaseResource() {
    val fileCategory = File(dataFolder, "gui/category/default.yml")
    // Each default is released only when its file is missing, so copies already on disk are never
    // overwritten.
    if (!fileCategory.exists()) {
        releaseResourceFile("gui/category/default.yml")
    }
    val fileGUICustom = File(dataFolder, "gui/custom/example_custom.yml")
    if (!fileGUICustom.exists()) {
        releaseResourceFile("gui/custom/example_custom.yml")
    }
    val fileIllustration = File(dataFolder, "illustration/default.yml")
    if (!fileIllustration.exists()) {
        releaseResourceFile("illustration/default.yml")
    }
}
