// Stand-in for com.daltevex.common.filter.Filter, an outside library that can't be had here.
package com.daltevex.common.filter

/**
 * The rows a visual's filter removes; every change tells the listeners.
 */
class Filter {
    private var filteredRows: Set<Any?> = emptySet()
    private val listeners: MutableList<() -> Unit> = ArrayList()

    fun isFiltered(row: Any?): Boolean = row in filteredRows

    fun setFilteredRows(rows: Collection<Any?>) {
        filteredRows = rows.toSet()
        listeners.forEach { it() }
    }

    fun addFilterListener(listener: () -> Unit) {
        listeners.add(listener)
    }
}
