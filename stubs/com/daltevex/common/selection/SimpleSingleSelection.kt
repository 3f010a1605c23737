// Stand-in for com.daltevex.common.selection.SimpleSingleSelection, an outside library that can't be had here.
package com.daltevex.common.selection

/**
 * Holds at most one selected item and tells its listeners when it changes.
 */
class SimpleSingleSelection<T> {
    private val listeners: MutableList<() -> Unit> = ArrayList()

    var selected: T? = null
        private set

    fun setSelected(selected: T) {
        if (this.selected != selected) {
            this.selected = selected
            listeners.forEach { it() }
        }
    }

    fun clearSelection() {
        if (selected != null) {
            selected = null
            listeners.forEach { it() }
        }
    }

    fun addSelectionListener(listener: () -> Unit) {
        listeners.add(listener)
    }
}
