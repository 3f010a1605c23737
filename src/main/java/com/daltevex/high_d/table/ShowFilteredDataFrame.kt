/*
 * Presents one of two data frames through a single view, choosing between them on every read from
 * the showFiltered property, so toggling it changes what callers see without re-wiring them.
 * Listener registration reaches both frames, so events keep arriving whichever frame is current.
 */
package com.daltevex.high_d.table

import com.daltevex.common.properties.MutableProperty
import org.molap.dataframe.AbstractDataFrame
import org.molap.dataframe.DataFrame
import org.molap.dataframe.DataFrameListener
import org.molap.index.UniqueIndex
import kotlin.reflect.KClass

/**
 * The first frame while showFiltered is true, the second (the rows the filter keeps) while it is
 * false. Its listeners hear the events of both frames.
 */
class ShowFilteredDataFrame<R, C, V>(
    private val dataFrame: DataFrame<R, C, V>,
    private val filteredDataFrame: DataFrame<R, C, V>,
    private val showFiltered: MutableProperty<Boolean?>,
) : AbstractDataFrame<R, C, V>() {
    /**
     * Read anew on every access. A null property value is not true, so it selects
     * filteredDataFrame.
     */
    private val current: DataFrame<R, C, V>
        get() = if (showFiltered.value == true) dataFrame else filteredDataFrame

    override val rowIndex: UniqueIndex<R>
        get() = current.rowIndex

    override val columnIndex: UniqueIndex<C>
        get() = current.columnIndex

    override val rowCount: Int
        get() = current.rowCount

    override fun getColumnCount(): Int = current.getColumnCount()

    override fun getValueAt(row: R, column: C?): V? = current.getValueAt(row, column)

    override fun getColumnName(column: C?): String? = current.getColumnName(column)

    override fun getColumnClass(column: C?): KClass<out Any>? = current.getColumnClass(column)

    override fun getRowClass(row: R): KClass<out Any> = current.getRowClass(row)

    override fun addWeakDataFrameListener(listener: DataFrameListener<R, C>) {
        dataFrame.addWeakDataFrameListener(listener)
        // The identity check keeps a listener from being registered twice when both constructor
        // arguments are the same frame.
        if (filteredDataFrame !== dataFrame) {
            filteredDataFrame.addWeakDataFrameListener(listener)
        }
    }
}
