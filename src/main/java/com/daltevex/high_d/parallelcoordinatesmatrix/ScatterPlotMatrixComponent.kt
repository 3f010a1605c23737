package com.daltevex.high_d.parallelcoordinatesmatrix

import com.daltevex.high_d.scatterplotmatrix.ScatterPlotMatrixModel

/**
 * The caller's widget that paints a scatter-plot matrix.
 */
interface ScatterPlotMatrixComponent<Row, Column> {
    /**
     * Nullable, so the widget can exist before its model.
     */
    var model: ScatterPlotMatrixModel<Row, Column>?

    fun createOverplots()

    fun scheduleUpdate()
}
