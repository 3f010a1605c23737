// Stand-in for org.molap.dataframe.DataFrame, an outside library that can't be had here.
package org.molap.dataframe

import org.molap.index.UniqueIndex
import kotlin.reflect.KClass

interface DataFrame<R, C, V> {
    val rowIndex: UniqueIndex<R>
    val columnIndex: UniqueIndex<C>
    val rowCount: Int

    fun getColumnCount(): Int

    fun getRowKey(index: Int): R

    fun getValueAt(row: R, column: C?): V?

    fun getColumnName(column: C?): String?

    fun getColumnClass(column: C?): KClass<out Any>?

    fun getRowClass(row: R): KClass<out Any>

    /** The listener is held weakly: its owner keeps it alive. */
    fun addWeakDataFrameListener(listener: DataFrameListener<R, C>)
}
