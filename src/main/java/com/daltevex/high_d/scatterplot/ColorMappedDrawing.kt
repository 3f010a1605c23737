/*
 * Draws each row as a filled circle at its first-dimension screen point, colored by the model's
 * color mapping. Rows that have no screen point are skipped.
 */
package com.daltevex.high_d.scatterplot

import org.mkui.geom.Rectangle
import org.mkui.graphics.IGraphics
import org.mkui.visual.VisualLayer

class ColorMappedDrawing<Row, Column>(
    private val view: AbstractScatterPlotView<Row, Column>,
    visualLayer: VisualLayer,
) : AbstractScatterPlotView.AbstractVisualLayerIDrawing<Row, Column>(visualLayer) {

    override fun draw(g: IGraphics, row: Row, width: Double, height: Double) {
        view.getPoint(0, row)?.let { point ->
            g.color = view.model!!.colorMapping.getColor(row)!!
            val size = view.getMarkerSize(0, row)
            // Integer division: a marker size of 7 gives radius 3, so the bounding square starts
            // at ix-3 and is 7 wide.
            val radius = size / 2
            g.fillCircle(Rectangle(point.ix - radius, point.iy - radius, size, size))
        }
    }
}
