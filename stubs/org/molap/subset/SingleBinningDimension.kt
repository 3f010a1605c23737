// Stand-in for org.molap.subset.SingleBinningDimension, an outside library that can't be had here.
package org.molap.subset

import com.daltevex.common.selection.MutableSelection

/**
 * Puts each binnable row of a frame into one bin and filters the rows by bin: filterExact holds
 * the bins it keeps, all of them while it is empty. A bin's active density counts its rows that
 * the filters of the other dimensions in the same list keep, so a bin that this dimension's own
 * filter removes can still be clicked back in.
 */
open class SingleBinningDimension<Row, Bin>(
    private val rows: List<Row>,
    private var binningStrategy: SingleBinningStrategy<Row, Bin>,
    /** The row selection of the visual, if it has one. */
    val selection: MutableSelection<Row>?,
    private val dimensions: Iterable<SingleBinningDimension<Row, *>>,
) {
    val filterExact: MutableSelection<Bin> = MutableSelection()

    private var bins: Map<Bin, List<Row>>? = null

    private fun bins(): Map<Bin, List<Row>> =
        bins ?: rows.filter { binningStrategy.isBinnable(it) }.groupBy { binningStrategy.rowToBin(it) }.also { bins = it }

    fun setBinningStrategy(binningStrategy: SingleBinningStrategy<Row, Bin>) {
        this.binningStrategy = binningStrategy
        bins = null
    }

    /** Keeps only the given bin. */
    fun filterExact(bin: Bin) {
        filterExact.setSelectedIterable(listOf(bin))
    }

    /** Keeps every bin. */
    fun filterAll() {
        filterExact.setSelectedIterable(emptyList())
    }

    /** Whether this dimension's filter keeps the row. */
    fun keeps(row: Row): Boolean =
        !filterExact.isActive || binningStrategy.isBinnable(row) && filterExact.isSelected(binningStrategy.rowToBin(row))

    fun getRows(bin: Bin): Iterable<Row>? = bins()[bin] ?: emptyList()

    fun getActiveDensity(bin: Bin): Int =
        getRows(bin)!!.count { row -> dimensions.all { it === this || it.keeps(row) } }

    /** The bins, in the order of their first rows, that have an active density above 0. */
    fun getActiveBins(): Iterable<Bin>? = bins().keys.filter { getActiveDensity(it) > 0 }

    interface SingleBinningStrategy<Row, Bin> {
        fun isBinnable(row: Row): Boolean

        fun rowToBin(row: Row): Bin
    }
}
