/*
 * An ordered group of axes, with the number of visible axes and a collapsed flag.
 */
package com.daltevex.high_d.axis.group

import com.daltevex.high_d.axis.AxisModel
import com.daltevex.order.Order

/**
 * An ordered group of axes.
 */
interface AxisGroupModel<Row, Column> {
    val axisOrder: Order<AxisModel<Row, Column>>?

    val visibleAxisCount: Int

    var isCollapsed: Boolean
}
