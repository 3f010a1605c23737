// Stand-in for org.mkui.geom.Point2D, an outside library that can't be had here.
package org.mkui.geom

data class Point2D(val x: Double, val y: Double) {
    val ix: Int
        get() = x.toInt()
    val iy: Int
        get() = y.toInt()
}
