// Stand-in for org.mkui.geom.Rectangle2D, an outside library that can't be had here.
package org.mkui.geom

import kotlin.math.max
import kotlin.math.min

abstract class Rectangle2D {
    abstract val x: kotlin.Double
    abstract val y: kotlin.Double
    abstract val width: kotlin.Double
    abstract val height: kotlin.Double

    val maxX: kotlin.Double
        get() = x + width

    val maxY: kotlin.Double
        get() = y + height

    /** The smallest rectangle holding both. */
    fun createUnion(r: Rectangle2D): Rectangle2D {
        val x1 = min(x, r.x)
        val y1 = min(y, r.y)
        return Double(x1, y1, max(maxX, r.maxX) - x1, max(maxY, r.maxY) - y1)
    }

    /** The part both cover; an empty one has a negative width or height. */
    fun createIntersection(r: Rectangle2D): Rectangle2D {
        val x1 = max(x, r.x)
        val y1 = max(y, r.y)
        return Double(x1, y1, min(maxX, r.maxX) - x1, min(maxY, r.maxY) - y1)
    }

    override fun equals(other: Any?): Boolean =
        other is Rectangle2D && x == other.x && y == other.y && width == other.width && height == other.height

    override fun hashCode(): Int = listOf(x, y, width, height).hashCode()

    override fun toString(): String = "Rectangle2D($x, $y, $width, $height)"

    class Double(
        override val x: kotlin.Double,
        override val y: kotlin.Double,
        override val width: kotlin.Double,
        override val height: kotlin.Double,
    ) : Rectangle2D()
}
