// Stand-in for the mutable selection of com.daltevex.common.selection, an outside library that can't be had here.
package com.daltevex.common.selection

/**
 * A set of selected items; each change tells the listeners once.
 */
class MutableSelection<T> {
    private val selected: MutableSet<T> = LinkedHashSet()
    private val listeners: MutableList<() -> Unit> = ArrayList()

    fun isSelected(item: T): Boolean = item in selected

    val selectedCount: Int
        get() = selected.size

    /** True while anything is selected. */
    val isActive: Boolean
        get() = selected.isNotEmpty()

    fun setSelectedState(item: T, state: Boolean) {
        if (if (state) selected.add(item) else selected.remove(item)) {
            listeners.forEach { it() }
        }
    }

    /** Replaces the selection with the given items. */
    fun setSelectedIterable(items: Iterable<T>) {
        selected.clear()
        selected.addAll(items)
        listeners.forEach { it() }
    }

    /** Adds the given items to the selection, or removes them from it. */
    fun setSelectedIterableState(items: Iterable<T>, state: Boolean) {
        if (state) selected.addAll(items) else selected.removeAll(items.toSet())
        listeners.forEach { it() }
    }

    fun addSelectionListener(listener: () -> Unit) {
        listeners.add(listener)
    }
}
