// Stand-in for org.molap.subset.DistributionDimension, an outside library that can't be had here.
package org.molap.subset

import com.daltevex.common.selection.MutableSelection

/**
 * Bins each row by its value through a DistributionStrategy, until another binning strategy is set.
 */
class DistributionDimension<Row, Value, Bin>(
    rows: List<Row>,
    value: (Row) -> Number?,
    strategy: DistributionStrategy,
    selection: MutableSelection<Row>?,
    dimensions: Iterable<SingleBinningDimension<Row, *>>,
) : SingleBinningDimension<Row, Bin>(rows, object : SingleBinningStrategy<Row, Bin> {
    override fun isBinnable(row: Row): Boolean = strategy.isBinnable(value(row))

    @Suppress("UNCHECKED_CAST")
    override fun rowToBin(row: Row): Bin = strategy.valueToBin(value(row)) as Bin
}, selection, dimensions)
