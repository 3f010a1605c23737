// Stand-in for a concrete org.molap data frame, an outside library that can't be had here.
package org.molap.dataframe

import org.molap.index.DefaultUniqueIndex
import org.molap.index.UniqueIndex
import kotlin.reflect.KClass

/**
 * A frame built from named columns of values of equal length; its row keys are 0..n-1.
 */
class ColumnsDataFrame(private val columns: Map<String, List<Any?>>) : AbstractDataFrame<Int, String, Any?>() {
    override val rowCount: Int = columns.values.firstOrNull()?.size ?: 0
    override val rowIndex: UniqueIndex<Int> = DefaultUniqueIndex((0 until rowCount).toList())
    override val columnIndex: UniqueIndex<String> = DefaultUniqueIndex(columns.keys.toList())

    override fun getColumnCount(): Int = columns.size

    override fun getValueAt(row: Int, column: String?): Any? = columns[column]!![row]

    override fun getColumnName(column: String?): String? = column

    /** The class of the column's first value, Any when it holds none. */
    override fun getColumnClass(column: String?): KClass<out Any> = columns[column]!!.firstNotNullOfOrNull { it }?.let { it::class } ?: Any::class

    override fun getRowClass(row: Int): KClass<out Any> = Int::class
}
