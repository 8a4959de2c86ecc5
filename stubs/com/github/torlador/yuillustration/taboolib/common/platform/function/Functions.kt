// Stand-in for TabooLib (relocated): the platform functions (console, data folder, version, resources, scheduler).
package com.github.torlador.yuillustration.taboolib.common.platform.function

import com.github.torlador.yuillustration.taboolib.common.platform.PlatformFactory
import com.github.torlador.yuillustration.taboolib.common.platform.ProxyCommandSender
import com.github.torlador.yuillustration.taboolib.common.platform.service.PlatformExecutor
import com.github.torlador.yuillustration.taboolib.common.platform.service.PlatformIO
import com.github.torlador.yuillustration.taboolib.platform.BukkitPlugin
import org.bukkit.Bukkit
import java.io.File
import java.nio.file.Files

fun console() = ProxyCommandSender(Bukkit.getConsoleSender())

val dataFolder: File get() = BukkitPlugin.getInstance().dataFolder

@JvmName("dataFolderOf")
fun getDataFolder() = dataFolder

val pluginVersion get() = PlatformFactory.getService<PlatformIO>().pluginVersion

/** Copies the jar's resource [path] into the data folder unless the file is there already. */
fun releaseResourceFile(path: String): File {
    val file = File(dataFolder, path)
    if (!file.exists()) {
        file.parentFile.mkdirs()
        val input = BukkitPlugin.getInstance().getResource(path) ?: error("No resource $path in the plugin jar")
        input.use { Files.copy(it, file.toPath()) }
    }
    return file
}

/** Runs [executor] on the server's scheduler after [delay] ticks. */
fun submit(
    async: Boolean = false,
    delay: Long = 0L,
    executor: PlatformExecutor.PlatformTask.() -> Unit,
): PlatformExecutor.PlatformTask {
    val platformTask = PlatformExecutor.PlatformTask()
    Bukkit.getScheduler().runTask(BukkitPlugin.getInstance(), { platformTask.executor() }, delay, async)
    return platformTask
}

fun submitAsync(delay: Long = 0L, executor: PlatformExecutor.PlatformTask.() -> Unit) = submit(true, delay, executor)
