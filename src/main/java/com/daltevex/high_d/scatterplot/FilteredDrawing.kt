/*
 * Draws filtered rows as filled circles at their first-dimension screen points, and only while the
 * view's showFiltered property is on. No color is set here.
 */
package com.daltevex.high_d.scatterplot

import kotlin.math.max
import org.mkui.geom.Rectangle
import org.mkui.geom.Rectangle2D
import org.mkui.graphics.IGraphics
import org.mkui.visual.VisualLayer

class FilteredDrawing<Row, Column>(
    private val view: AbstractScatterPlotView<Row, Column>,
    visualLayer: VisualLayer,
) : AbstractScatterPlotView.AbstractVisualLayerIDrawing<Row, Column>(visualLayer) {

    /**
     * Both showFiltered and the layer's own active state must be true for this layer to draw.
     */
    override fun isActive(): Boolean {
        return view.showFiltered.value && super.isActive()
    }

    override fun draw(g: IGraphics, row: Row, width: Double, height: Double) {
        view.getPoint(0, row)?.let { point ->
            if (view.model!!.sizeAxisModel != null) {
                val size = view.getMarkerSize(0, row)
                val radius = size / 2
                g.fillCircle(Rectangle2D.Double(point.x - radius, point.y - radius, size.toDouble(), size.toDouble()))
            } else {
                // Without a size axis, the circle uses half the marker size and never less than 1.
                // A size of 5 gives 2 with radius 1, and a size of 1 gives 1 with radius 0.
                val size = max(1, view.getMarkerSize(0, row) / 2)
                val radius = size / 2
                g.fillCircle(Rectangle(point.ix - radius, point.iy - radius, size, size))
            }
        }
    }
}
