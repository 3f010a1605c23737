// Stand-in for org.mkui.transform.MutableTwoDScreenTransform, an outside library that can't be had here.
package org.mkui.transform

import org.mkui.geom.Point2D

/**
 * Maps the world box minX..maxX, minY..maxY linearly onto a screen of width x height pixels, with
 * the world's y growing upwards.
 */
class MutableTwoDScreenTransform(
    var minX: Double, var maxX: Double, var minY: Double, var maxY: Double,
    var width: Int, var height: Int,
) {
    fun worldToScreen(x: Double, y: Double): Point2D =
        Point2D((x - minX) / (maxX - minX) * width, height - (y - minY) / (maxY - minY) * height)
}
