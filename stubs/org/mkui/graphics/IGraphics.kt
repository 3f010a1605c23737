// Stand-in for org.mkui.graphics.IGraphics, an outside library that can't be had here.
package org.mkui.graphics

import javafx.scene.paint.Color
import org.mkui.geom.Rectangle
import org.mkui.geom.Rectangle2D
import org.mkui.geom.Shape

interface IGraphics {
    var color: Color

    fun setLineWidth(width: Double)

    fun setTextBaseline(baseline: TextBaseline)

    fun drawShape(shape: Shape)

    fun drawString(string: String, x: Float, y: Float)

    fun getStringBounds(string: String): Rectangle2D

    fun fillRectangle2D(rectangle: Rectangle2D)

    fun fillCircle(bounds: Rectangle)

    fun fillCircle(bounds: Rectangle2D)

    enum class TextBaseline {
        Middle
    }
}
