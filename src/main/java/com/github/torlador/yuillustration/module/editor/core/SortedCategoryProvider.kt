/*
 * Supplies all registered categories ordered by key; sortedBy returns a new list on each call and
 * leaves the API's collection unchanged.
 */
package com.github.torlador.yuillustration.module.editor.core

import com.github.torlador.yuillustration.api.IllustrationAPI
import com.github.torlador.yuillustration.core.illustration.Category

object SortedCategoryProvider: () -> List<Category> {

    override fun invoke(): List<Category> {
        return IllustrationAPI.category.sortedBy { it.key }
    }
}
