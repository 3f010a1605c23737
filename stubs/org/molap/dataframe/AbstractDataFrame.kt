// Stand-in for org.molap.dataframe.AbstractDataFrame, an outside library that can't be had here.
package org.molap.dataframe

import java.lang.ref.WeakReference

abstract class AbstractDataFrame<R, C, V> : DataFrame<R, C, V> {
    private val listeners: MutableList<WeakReference<DataFrameListener<R, C>>> = ArrayList()

    override fun getRowKey(index: Int): R = rowIndex.getKey(index)

    /** 0 for the null column, a column key's position plus one for the others. */
    fun getColumnAddress(column: C?): Int = if (column == null) 0 else columnIndex.getAddress(column) + 1

    override fun addWeakDataFrameListener(listener: DataFrameListener<R, C>) {
        listeners.add(WeakReference(listener))
    }

    protected fun notifyDataFrameChanged(event: DataFrameEvent<R, C>) {
        listeners.removeAll { it.get() == null }
        listeners.mapNotNull { it.get() }.forEach { it.dataFrameChanged(event) }
    }
}
