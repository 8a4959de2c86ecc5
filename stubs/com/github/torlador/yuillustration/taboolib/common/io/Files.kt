// Stand-in for TabooLib (relocated): common.io file helpers.
package com.github.torlador.yuillustration.taboolib.common.io

import java.io.File

/** The file at [path] under [folder]; with [create] it and its folders are created when absent. */
fun newFile(folder: File, path: String, create: Boolean = true): File = File(folder, path).also {
    if (create && !it.exists()) {
        it.parentFile.mkdirs()
        it.createNewFile()
    }
}
