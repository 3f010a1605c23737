package com.daltevex.high_d.scatterplot

import com.daltevex.common.selection.MutableSelection
import com.daltevex.high_d.axis.AxisModel
import org.mkui.coloring.MutableColoring
import org.mkui.colormapping.MutableColorMapping

/**
 * The axes a scatter plot places its rows by, and how it colours them.
 */
interface ScatterPlotModel<Row, Column> {
    /**
     * A row is placed only when both the x and y values are non-null.
     */
    val xAxisModel: AxisModel<Row, Column>

    val yAxisModel: AxisModel<Row, Column>

    /** Scales the markers when set. */
    val sizeAxisModel: AxisModel<Row, Column>?

    val colorMapping: MutableColorMapping

    val coloring: MutableColoring

    val selection: MutableSelection<Row>
}
