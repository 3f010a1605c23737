/*
 * Paints the scatter plot background by filling the whole drawing area with the current color
 * theme's background color. When the theme has no background color, nothing is drawn and the
 * canvas is left as it is.
 */
package com.daltevex.high_d.scatterplot

import org.mkui.geom.Point2D
import org.mkui.geom.Rectangle
import org.mkui.geom.Rectangle2D
import org.mkui.graphics.AbstractIDrawing
import org.mkui.graphics.IGraphics

class BackgroundDrawing<Row, Column>(
    private val view: AbstractScatterPlotView<Row, Column>,
) : AbstractIDrawing() {

    override fun draw(g: IGraphics, point: Point2D?, width: Double, height: Double, clipBounds: Rectangle) {
        view.colorTheme.value.background?.let {
            g.color = it
            g.fillRectangle2D(Rectangle2D.Double(0.0, 0.0, width, height))
        }
    }
}
