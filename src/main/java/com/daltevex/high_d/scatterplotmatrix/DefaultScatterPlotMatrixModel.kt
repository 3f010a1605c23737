/*
 * A scatter-plot matrix model that only holds the axis group it pairs.
 */
package com.daltevex.high_d.scatterplotmatrix

import com.daltevex.high_d.axis.group.AxisGroupModel

class DefaultScatterPlotMatrixModel<Row, Column>(override val axisGroupModel: AxisGroupModel<Row, Column>) : ScatterPlotMatrixModel<Row, Column>
