package com.github.torlador.yuillustration

import org.bukkit.Bukkit
import org.bukkit.entity.Player
import org.bukkit.server.Console
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream
import java.nio.file.Files

/**
 * Starts the plugin on the server stand-in's console, as `java -jar` does, and keeps what it prints.
 * [setup] gets the plugin's data folder before the start (to write a config.yml, for example).
 */
class TestServer(
    val folder: File = Files.createTempDirectory("yui").toFile(),
    without: Set<String> = emptySet(),
    setup: (File) -> Unit = {}
) {
    private val buffer = ByteArrayOutputStream()
    val dataFolder = File(folder, "plugins/YuIllustration")
    val console: Console

    init {
        dataFolder.mkdirs()
        setup(dataFolder)
        // The console is built after setup so that the start reads the files setup wrote;
        // autoflush keeps the buffer current for output.
        console = Console(folder, without, PrintStream(buffer, true, Charsets.UTF_8))
        console.start()
    }

    /** Everything printed since the start. */
    val output: String get() = buffer.toString(Charsets.UTF_8)

    /** Runs console lines and returns what they printed. */
    fun run(vararg lines: String): String {
        // Only text printed after this mark is returned, so output from earlier lines is never
        // counted twice.
        val mark = output.length
        lines.forEach { console.line(it) }
        return output.substring(mark)
    }

    // !! throws when no online player has exactly this name.
    fun player(name: String): Player = Bukkit.getPlayerExact(name)!!

    fun stop() = run("stop")
}
