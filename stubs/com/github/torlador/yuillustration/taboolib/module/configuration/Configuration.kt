// Stand-in for TabooLib (relocated): module.configuration, a YAML file as a ConfigurationSection (through SnakeYAML) and the @Config / @ConfigNode annotations.
package com.github.torlador.yuillustration.taboolib.module.configuration

import com.github.torlador.yuillustration.taboolib.library.configuration.ConfigurationSection
import org.yaml.snakeyaml.DumperOptions
import org.yaml.snakeyaml.Yaml
import java.io.File

enum class Type { YAML }

/** The field gets the data folder's file [value], loaded (done at start-up). */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class Config(val value: String)

/** The field gets the value at path [value] of the file [bind], at load and after each reload. */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class ConfigNode(val value: String, val bind: String)

class Configuration private constructor(val file: File?) : ConfigurationSection(LinkedHashMap(), "") {

    private val reloadCallbacks = mutableListOf<() -> Unit>()

    /** Reads [file] again (a missing file reads as empty), then runs the [onReload] callbacks. */
    fun reload() {
        map.clear()
        if (file?.exists() == true) (file.reader().use { Yaml().load<Any?>(it) } as? Map<*, *>)?.let { map.putAll(stringKeys(it)) }
        reloadCallbacks.forEach { it() }
    }

    /** Writes the tree as block-style YAML. */
    fun saveToFile(file: File? = this.file) {
        file!!.writeText(Yaml(DumperOptions().apply { defaultFlowStyle = DumperOptions.FlowStyle.BLOCK }).dump(map))
    }

    fun onReload(callback: () -> Unit) {
        reloadCallbacks += callback
    }

    companion object {

        fun loadFromFile(file: File, type: Type = Type.YAML): Configuration = Configuration(file).apply { reload() }

        /** Keys as text (YAML reads `1:` as a number), nested maps too. */
        private fun stringKeys(map: Map<*, *>): MutableMap<String, Any?> =
            map.entries.associateTo(LinkedHashMap()) { (key, value) -> key.toString() to if (value is Map<*, *>) stringKeys(value) else value }
    }
}
