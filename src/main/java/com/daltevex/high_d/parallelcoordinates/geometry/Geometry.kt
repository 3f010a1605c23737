package com.daltevex.high_d.parallelcoordinates.geometry

import com.daltevex.high_d.axis.AxisModel

/**
 * How rows are drawn across the axes.
 */
enum class Geometry {
    Polylines;

    companion object {
        /**
         * The y of a value inside its level: the track's bottom, levelHeight - axisAfterTrackGap,
         * less the value's fraction of the axis minimum..maximum times the track height.
         */
        fun getY(levelHeight: Int, trackHeight: Int, axisAfterTrackGap: Int, value: Double, axisModel: AxisModel<*, *>): Double {
            val range = axisModel.maximum - axisModel.minimum
            // Example: level 100, gap 10, track 80, axis 0..10 and value 5 give y 50. A zero range
            // puts the value at the track bottom.
            val fraction = if (range > 0) (value - axisModel.minimum) / range else 0.0
            return levelHeight - axisAfterTrackGap - fraction * trackHeight
        }
    }
}
