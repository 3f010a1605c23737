package com.daltevex.high_d.axis

import com.daltevex.common.properties.MutableProperty

/**
 * One column of a data frame seen as an axis. A categorical axis numbers its distinct values
 * 0..n-1 and its numeric values are those numbers.
 */
interface AxisModel<Row, Column> {
    val column: Column

    /**
     * When false, getValue returns category numbers, and minimum and maximum range over those
     * numbers.
     */
    val isNumerical: Boolean

    val rowCount: Int

    fun getRow(index: Int): Row

    /**
     * The row's numeric value on this axis, null when it has none.
     */
    fun getValue(row: Row): Number?

    fun <T> getValue(level: Int, row: Row): T?

    fun getFormattedValue(row: Row): String

    val minimum: Double

    val maximum: Double

    val mean: Double

    val stdDev: Double

    /**
     * Nullable, because an axis need not offer binning.
     */
    val binType: MutableProperty<BinType>?

    val binCount: MutableProperty<Int>?

    enum class BinType {
        Auto,
        AutoSigma,
        Fixed,
        Sigma
    }
}
