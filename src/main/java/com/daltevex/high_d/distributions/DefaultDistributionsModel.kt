/*
 * Each dimension it creates bins every row of the frame by an axis's numeric value and shares the
 * visual's selection and the list of all dimensions. A change to that dimension's exact filter
 * recomputes the visual's filter, and removing a dimension recomputes it too. A row is filtered
 * out as soon as any one dimension does not keep it.
 */
package com.daltevex.high_d.distributions

import com.daltevex.common.selection.MutableSelection
import com.daltevex.high_d.axis.group.AxisGroupModel
import org.mkui.visual.Visual
import org.molap.dataframe.DataFrame
import org.molap.subset.DistributionDimension
import org.molap.subset.DistributionStrategy

/**
 * Bins the rows of a data frame by the values of the group's axes, and sets the visual's filter
 * to remove the rows that any dimension's filter removes.
 */
class DefaultDistributionsModel<Row, Column, Value, Bin>(
    dataFrame: DataFrame<Row, Column, *>,
    override val axisGroupModel: AxisGroupModel<Row, Column>,
    private val visual: Visual<Row, Column>,
) : DistributionsModel<Row, Column, Value, Bin> {
    private val rows: List<Row?> = dataFrame.rowIndex.toList()

    private val dimensions: MutableList<DistributionDimension<Row?, Value, Bin>> = ArrayList()

    @Suppress("UNCHECKED_CAST")
    override fun createDistributionDimension(column: Column, strategy: DistributionStrategy): DistributionDimension<Row?, Value, Bin> {
        // Throws when no axis in the group has this column.
        val axisModel = axisGroupModel.axisOrder!!.first { it.column == column }
        val dimension = DistributionDimension<Row?, Value, Bin>(rows, { axisModel.getValue(it as Row) }, strategy,
            visual.getSelection() as MutableSelection<Row?>, dimensions)
        dimension.filterExact.addSelectionListener { updateFilter() }
        dimensions.add(dimension)
        return dimension
    }

    override fun removeDistributionDimension(dimension: DistributionDimension<Row?, Value, Bin>) {
        dimensions.remove(dimension)
        updateFilter()
    }

    private fun updateFilter() {
        // With no dimensions, all() is true for every row, so no row is filtered.
        visual.getFilter().setFilteredRows(rows.filter { row -> !dimensions.all { it.keeps(row) } })
    }
}
