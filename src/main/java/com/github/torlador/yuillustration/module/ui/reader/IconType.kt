package com.github.torlador.yuillustration.module.ui.reader

/**
 * NORMAL is a plain icon; NEXT, PREVIOUS and MAIN are the page buttons and the back-to-main button.
 */
enum class IconType {
    /**
     * Icon upper-cases the type key before matching these names.
     */
    NORMAL, NEXT, PREVIOUS, MAIN
}
