package com.daltevex.high_d.axis

import com.daltevex.common.properties.MutableProperty
import org.molap.dataframe.DataFrame
import kotlin.math.sqrt

/**
 * An axis over a data frame's column; it is numerical when every value is a number. Its bin type
 * starts at Auto and its bin count at the square root of the row count.
 */
class DefaultAxisModel<Row, Column>(private val dataFrame: DataFrame<Row, Column, *>, override val column: Column) : AxisModel<Row, Column> {
    /**
     * The row order is fixed at construction.
     */
    private val rows: List<Row> = dataFrame.rowIndex.toList()

    /**
     * A column with only nulls counts as numerical.
     */
    override val isNumerical: Boolean = rows.all { dataFrame.getValueAt(it, column).let { value -> value == null || value is Number } }

    /** The distinct values of a categorical axis, numbered in the order they first appear. */
    private val categories: Map<Any, Int> = if (isNumerical) emptyMap() else
        rows.mapNotNull { dataFrame.getValueAt(it, column) }.distinct().withIndex().associate { it.value to it.index }

    /**
     * Nulls are skipped, so the statistics cover only rows with a value.
     */
    private val values: List<Double> by lazy { rows.mapNotNull { getValue(it)?.toDouble() } }

    override val rowCount: Int
        get() = rows.size

    override fun getRow(index: Int): Row = rows[index]

    override fun getValue(row: Row): Number? {
        val value = dataFrame.getValueAt(row, column) ?: return null
        return if (isNumerical) value as Number else categories[value]
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getValue(level: Int, row: Row): T? = getValue(row) as T?

    override fun getFormattedValue(row: Row): String = dataFrame.getValueAt(row, column)?.toString() ?: ""

    /**
     * NaN when the axis has no values, as are maximum, mean and stdDev.
     */
    override val minimum: Double by lazy { values.minOrNull() ?: Double.NaN }

    override val maximum: Double by lazy { values.maxOrNull() ?: Double.NaN }

    override val mean: Double by lazy { values.average() }

    /**
     * Population deviation, dividing by the count: values 1 and 3 give mean 2 and deviation 1.
     */
    override val stdDev: Double by lazy { sqrt(values.sumOf { (it - mean) * (it - mean) } / values.size) }

    override val binType: MutableProperty<AxisModel.BinType>? = MutableProperty(AxisModel.BinType.Auto)

    /**
     * Truncated: 10 rows give 3, and no rows give 0.
     */
    override val binCount: MutableProperty<Int>? = MutableProperty(sqrt(rows.size.toDouble()).toInt())
}
