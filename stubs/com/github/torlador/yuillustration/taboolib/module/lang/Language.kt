// Stand-in for TabooLib (relocated): the lang module, texts from lang/<locale>.yml of the data folder.
package com.github.torlador.yuillustration.taboolib.module.lang

import com.github.torlador.yuillustration.taboolib.common.platform.function.releaseResourceFile
import org.yaml.snakeyaml.Yaml

object Language {
    private var texts = emptyMap<String, Any?>()

    /** Loads lang/<locale>.yml, released from the jar when absent. */
    fun setDefault(locale: String) {
        texts = releaseResourceFile("lang/$locale.yml").reader().use { Yaml().load<Map<String, Any?>>(it) } ?: emptyMap()
    }

    /** The lines of [key] (a line or a list), & colours as §, {0}, {1}… from [args]; a missing key gives the key. */
    internal fun lines(key: String, args: Array<out Any>): List<String> {
        val value = texts[key] ?: key
        return (value as? List<*> ?: listOf(value)).map { line ->
            args.foldIndexed(line.toString().replace('&', '§')) { i, text, arg -> text.replace("{$i}", arg.toString()) }
        }
    }
}
