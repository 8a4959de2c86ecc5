// Stand-in for TabooLib (relocated): the life cycle stages that @Awake functions run at.
package com.github.torlador.yuillustration.taboolib.common

/**
 * TabooLib also has the earlier stages CONST and INIT.
 */
enum class LifeCycle { LOAD, ENABLE, ACTIVE, DISABLE }
