/*
 * Holds the given axes in an Order; the visible count is the order's size, so no axis is hidden.
 */
package com.daltevex.high_d.axis.group

import com.daltevex.high_d.axis.AxisModel
import com.daltevex.order.Order

/**
 * Every axis of the order is visible.
 */
class DefaultAxisGroupModel<Row, Column>(axes: Iterable<AxisModel<Row, Column>> = emptyList()) : AxisGroupModel<Row, Column> {
    override val axisOrder: Order<AxisModel<Row, Column>> = Order(axes)

    override val visibleAxisCount: Int
        get() = axisOrder.size()

    /**
     * Starts expanded; the parallel coordinates cache skips collapsed groups.
     */
    override var isCollapsed: Boolean = false
}
