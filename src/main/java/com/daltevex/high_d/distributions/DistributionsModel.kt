package com.daltevex.high_d.distributions

import com.daltevex.high_d.axis.group.AxisGroupModel
import org.molap.subset.DistributionDimension
import org.molap.subset.DistributionStrategy

/**
 * The distribution dimensions of an axis group; the rows that every dimension keeps are the rows
 * the visual's filter keeps.
 */
interface DistributionsModel<Row, Column, Value, Bin> {
    val axisGroupModel: AxisGroupModel<Row, Column>

    /**
     * Each created dimension takes part in the filter until it is removed, and removing one
     * recomputes the filter.
     */
    fun createDistributionDimension(column: Column, strategy: DistributionStrategy): DistributionDimension<Row?, Value, Bin>

    fun removeDistributionDimension(dimension: DistributionDimension<Row?, Value, Bin>)
}
