package com.daltevex.high_d.scatterplotmatrix

import com.daltevex.high_d.axis.group.AxisGroupModel

/**
 * The axes a scatter-plot matrix pairs.
 */
interface ScatterPlotMatrixModel<Row, Column> {
    /**
     * The group whose axes are paired.
     */
    val axisGroupModel: AxisGroupModel<Row, Column>
}
