/*
 * Strokes each row's shape on a visual layer, 1.5 wide, in the colour that the model's coloring
 * assigns to that row.
 */
package com.daltevex.high_d.parallelcoordinates

import org.mkui.coloring.MutableColoring
import org.mkui.geom.Shape
import org.mkui.graphics.IGraphics
import org.mkui.visual.VisualLayer

class ColoringOverplot(private val component: AbstractParallelCoordinatesComponent, layer: VisualLayer, cache: AbstractParallelCoordinatesComponent.Cache, antiAliasing: Int) : AbstractParallelCoordinatesComponent.AbstractVisualLayerIDrawing(layer, cache, 0, antiAliasing) {

    override fun draw(g: IGraphics, shape: Shape, row: Any?) {
        g.setLineWidth(1.5)
        // This throws if the model is null, if the coloring isn't a MutableColoring, or if the row
        // gets no colour.
        val color = (component.model!!.coloring as MutableColoring).getColor(row)!!
        g.color = color
        g.drawShape(shape)
    }

}
