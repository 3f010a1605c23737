/*
 * A scatter plot model over fixed x and y axes and an optional size axis. Colour mapping,
 * colouring and selection are fetched from the visual on every read. Without a size axis, every
 * marker keeps the view's marker size.
 */
package com.daltevex.high_d.scatterplot

import com.daltevex.common.selection.MutableSelection
import com.daltevex.high_d.axis.AxisModel
import org.mkui.coloring.MutableColoring
import org.mkui.colormapping.MutableColorMapping
import org.mkui.visual.Visual

/**
 * Colour mapping, colouring and selection are the visual's.
 */
class DefaultScatterPlotModel<Row, Column>(
    private val visual: Visual<Row, Column>,
    override val xAxisModel: AxisModel<Row, Column>,
    override val yAxisModel: AxisModel<Row, Column>,
    override val sizeAxisModel: AxisModel<Row, Column>? = null,
) : ScatterPlotModel<Row, Column> {
    override val colorMapping: MutableColorMapping
        get() = visual.getColorMapping()

    override val coloring: MutableColoring
        get() = visual.getColoring()

    override val selection: MutableSelection<Row>
        get() = visual.getSelection()
}
