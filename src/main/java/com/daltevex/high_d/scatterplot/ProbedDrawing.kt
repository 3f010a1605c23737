/*
 * Highlights probed rows with a circle in the theme's probing color that is 2 pixels wider than
 * the row's marker. For rows that are also selected, a normal-size circle in the selection color
 * is drawn on top, so only a one-pixel probing ring stays visible around it. Rows without a screen
 * point are skipped.
 */
package com.daltevex.high_d.scatterplot

import org.mkui.geom.Rectangle
import org.mkui.graphics.IGraphics
import org.mkui.visual.VisualLayer

class ProbedDrawing<Row, Column>(
    private val view: AbstractScatterPlotView<Row, Column>,
    visualLayer: VisualLayer,
) : AbstractScatterPlotView.AbstractVisualLayerIDrawing<Row, Column>(visualLayer) {

    override fun draw(g: IGraphics, row: Row, width: Double, height: Double) {
        view.getPoint(0, row)?.let { point ->
            if (view.model!!.sizeAxisModel != null) {
                g.color = view.colorTheme.value.probing
                // A marker size of 6 becomes 8 with radius 4, so the square starts at ix-4. The
                // marker square starts at ix-3, so the probe circle reaches one pixel further on
                // each side.
                val size = view.getMarkerSize(0, row) + 2
                val radius = size / 2
                g.fillCircle(Rectangle(point.ix - radius, point.iy - radius, size, size))
                // The selection circle is drawn after the probe circle so that it covers the probe
                // circle's centre.
                if (view.model!!.selection.isSelected(row)) {
                    g.color = view.colorTheme.value.selection
                    val size: Int = view.getMarkerSize(0, row)
                    val radius: Int = size / 2
                    g.fillCircle(Rectangle(point.ix - radius, point.iy - radius, size, size))
                }
            } else {
                g.color = view.colorTheme.value.probing
                val size = view.getMarkerSize(0, row) + 2 * 1
                val radius = size / 2
                g.fillCircle(Rectangle(point.ix - radius, point.iy - radius, size, size))
                if (view.model!!.selection.isSelected(row)) {
                    g.color = view.colorTheme.value.selection
                    val size: Int = view.getMarkerSize(0, row)
                    val radius: Int = size / 2
                    g.fillCircle(Rectangle(point.ix - radius, point.iy - radius, size, size))
                }
            }
        }
    }
}
