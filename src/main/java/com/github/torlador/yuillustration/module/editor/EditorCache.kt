/*
 * Keeps one shared, in-memory list of editor stacks: stacks are appended as built, then dropped by
 * name, category, or all at once.
 */
package com.github.torlador.yuillustration.module.editor

object EditorCache {

    val editorStackCache = mutableListOf<EditorStack>()

    fun cacheEditorStack(editorStack: EditorStack) = editorStack.also { editorStackCache.add(it) }

    fun clearEditorStackCache() = editorStackCache.clear()

    fun removeEntryEditorStack(entry: String, category: String) {
        // Removes every matching entry stack, duplicates included, while a category stack with the
        // same name survives.
        editorStackCache.removeIf { it.name == entry && it.category == category && !it.isCategory }
    }

    fun removeCategoryEditorStack(category: String) {
        editorStackCache.removeIf {it.name == category && it.isCategory}
    }

}
