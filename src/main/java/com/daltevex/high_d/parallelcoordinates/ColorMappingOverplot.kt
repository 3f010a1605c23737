/*
 * Strokes each row's shape on a visual layer in the colour that the model's colour mapping gives
 * that row.
 */
package com.daltevex.high_d.parallelcoordinates

import org.mkui.colormapping.MutableColorMapping
import org.mkui.geom.Shape
import org.mkui.graphics.IGraphics
import org.mkui.visual.VisualLayer

class ColorMappingOverplot(private val component: AbstractParallelCoordinatesComponent, layer: VisualLayer, cache: AbstractParallelCoordinatesComponent.Cache, antiAliasing: Int) : AbstractParallelCoordinatesComponent.AbstractVisualLayerIDrawing(layer, cache, 0, antiAliasing) {

    override fun draw(g: IGraphics, shape: Shape, row: Any?) {
        // This throws if the model is null, if the mapping isn't a MutableColorMapping, or if the
        // row gets no colour.
        val color = (component.model!!.colorMapping as MutableColorMapping).getColor(row)!!
        g.color = color
        g.drawShape(shape)
    }
}
