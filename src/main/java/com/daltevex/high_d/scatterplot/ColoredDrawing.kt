/*
 * Draws each row as a filled circle at its first-dimension screen point, colored by the model's
 * coloring. Rows that have no screen point are skipped.
 */
package com.daltevex.high_d.scatterplot

import org.mkui.geom.Rectangle
import org.mkui.graphics.IGraphics
import org.mkui.visual.VisualLayer

class ColoredDrawing<Row, Column>(
    private val view: AbstractScatterPlotView<Row, Column>,
    visualLayer: VisualLayer,
) : AbstractScatterPlotView.AbstractVisualLayerIDrawing<Row, Column>(visualLayer) {

    override fun draw(g: IGraphics, row: Row, width: Double, height: Double) {
        view.getPoint(0, row)?.let { point ->
            g.color = view.model!!.coloring.getColor(row)!!
            val size = view.getMarkerSize(0, row)
            // Integer division: a marker size of 8 gives radius 4, so the bounding square starts
            // at ix-4 and is 8 wide.
            val radius = size / 2
            g.fillCircle(Rectangle(point.ix - radius, point.iy - radius, size, size))
        }
    }
}
