// Stand-in for org.mkui.graphics.AbstractIDrawing, an outside library that can't be had here.
package org.mkui.graphics

import org.mkui.geom.Point2D
import org.mkui.geom.Rectangle

/** One layer of a picture, painted while it is active. */
abstract class AbstractIDrawing {
    open fun isActive(): Boolean = true

    abstract fun draw(g: IGraphics, point: Point2D?, width: Double, height: Double, clipBounds: Rectangle)
}
