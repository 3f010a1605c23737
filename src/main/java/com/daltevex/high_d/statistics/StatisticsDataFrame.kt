package com.daltevex.high_d.statistics

import com.daltevex.common.filter.Filter
import com.daltevex.common.selection.MutableSelection
import com.daltevex.common.selection.SimpleSingleSelection
import org.mkui.coloring.MutableColoring
import org.mkui.colormapping.MutableColorMapping
import org.molap.dataframe.AbstractDataFrame
import org.molap.dataframe.DataFrame
import org.molap.dataframe.DataFrameEvent
import org.molap.dataframe.DataFrameListener
import org.molap.index.DefaultUniqueIndex
import org.molap.index.UniqueIndex
import kotlin.math.sqrt
import kotlin.reflect.KClass

/**
 * One row per Stat and one column per column of the source frame, each value computed over the
 * numbers of the rows the filter keeps. Its listeners are told when the filter or the source
 * change.
 */
class StatisticsDataFrame<Row, C>(
    private val dataFrame: DataFrame<Row, C, *>,
    val probing: SimpleSingleSelection<Row>,
    val selection: MutableSelection<Row>,
    private val filter: Filter,
    val colorMapping: MutableColorMapping,
    val coloring: MutableColoring,
) : AbstractDataFrame<StatisticsDataFrame.Stat, C, Any?>() {

    enum class Stat {
        Count,
        Minimum,
        Maximum,
        Mean,
        StandardDeviation
    }

    /**
     * Held in a field because it is registered weakly; otherwise nothing else would reference it.
     */
    private val dataFrameListener = DataFrameListener<Row, C> { notifyDataFrameChanged(DataFrameEvent(null, null, false)) }

    init {
        filter.addFilterListener { notifyDataFrameChanged(DataFrameEvent(null, null, false)) }
        dataFrame.addWeakDataFrameListener(dataFrameListener)
    }

    override val rowIndex: UniqueIndex<Stat> = DefaultUniqueIndex(Stat.values().toList())

    override val columnIndex: UniqueIndex<C>
        get() = dataFrame.columnIndex

    override val rowCount: Int
        get() = rowIndex.size

    override fun getColumnCount(): Int = dataFrame.getColumnCount()

    override fun getColumnName(column: C?): String? = dataFrame.getColumnName(column)

    /**
     * Every column is reported as numeric, since each value is a count or a Double.
     */
    override fun getColumnClass(column: C?): KClass<out Any> = Number::class

    override fun getRowClass(row: Stat): KClass<out Any> = Stat::class

    /**
     * Null for a statistic other than Count when the kept rows hold no number in the column.
     */
    override fun getValueAt(row: Stat, column: C?): Any? {
        // Recomputed on every call by scanning all source rows; nulls and non-numeric values are
        // skipped.
        val values = dataFrame.rowIndex.filter { !filter.isFiltered(it) }
            .mapNotNull { (dataFrame.getValueAt(it, column) as? Number)?.toDouble() }
        // Counts the numbers among the kept rows, so Count is 0, not null, when there are none.
        if (row == Stat.Count) return values.size
        if (values.isEmpty()) return null
        val mean = values.average()
        // The standard deviation divides by the count: values 2 and 4 give 1.
        return when (row) {
            Stat.Minimum -> values.min()
            Stat.Maximum -> values.max()
            Stat.Mean -> mean
            else -> sqrt(values.sumOf { (it - mean) * (it - mean) } / values.size)
        }
    }
}
