package com.daltevex.high_d.axis

import com.daltevex.high_d.axis.group.AxisGroupModel

/**
 * Positions of the axes of one group, as fractions of the group's width.
 */
class AxisLocations(private val axisGroup: AxisGroupModel<*, *>) {
    /**
     * For the i-th of n axes: i/n, (i+0.5)/n and (i+1)/n for Left, Center and Right, and i/(n-1)
     * for Fill, where the first and last axes sit on the group's edges.
     */
    fun getLocation(alignment: Alignment, axisModel: AxisModel<*, *>): Double {
        // This is the position in the whole order, which matches the visible position only when
        // every axis is visible.
        val i = axisGroup.axisOrder!!.indexOf(axisModel).toDouble()
        val n = axisGroup.visibleAxisCount.toDouble()
        return when (alignment) {
            Alignment.Left -> i / n
            Alignment.Center -> (i + 0.5) / n
            Alignment.Right -> (i + 1) / n
            // Example: 3 axes under Fill sit at 0, 0.5 and 1; under Center they sit at 1/6, 1/2
            // and 5/6.
            Alignment.Fill -> i / (n - 1)
        }
    }
}
