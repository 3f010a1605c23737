/*
 * Labels the probed row's value on each axis of the expanded groups in this component's level,
 * while the view's show-probed-values toggle is on. Each label sits near the value's height,
 * pushed towards the middle of the level, over a translucent black box.
 */
package com.daltevex.high_d.parallelcoordinates

import com.daltevex.high_d.parallelcoordinates.geometry.Geometry
import org.mkui.color.colorOf
import org.mkui.geom.Point2D
import org.mkui.geom.Rectangle
import org.mkui.geom.Rectangle2D
import org.mkui.graphics.AbstractIDrawing
import org.mkui.graphics.IGraphics

class ProbedValuesOverplot(private val component: AbstractParallelCoordinatesComponent) : AbstractIDrawing() {

    override fun isActive(): Boolean {
        return component.view.showProbedValues.value
    }

    override fun draw(g: IGraphics, point: Point2D?, width: Double, height: Double, clipBounds: Rectangle) {
        // Nothing is drawn while no row is probed.
        val row = component.model!!.probing.selected ?: return

        val layout = component.view.parallelCoordinatesLayout
        for (axisGroup in layout.getAxisGroups(component.level)) {
            // Collapsed groups get no labels.
            if (!axisGroup.isCollapsed) {
                for (axisModel in axisGroup.axisOrder!!) {
                    val trackBounds = layout.getTrackBounds(axisGroup, axisModel)
                    // The label's x is the track's left edge plus half the preferred axis width,
                    // with the edge truncated to an Int.
                    val x = trackBounds.x.toInt() + layout.axisPreferredWidth / 2

                    val value = axisModel.getValue<Number>(0, row)
                    // A null value leaves this axis without a label.
                    if (value != null) {
                        val trackHeight = trackBounds.height.toInt()
                        val levelBounds = component.view.parallelCoordinatesLayout.getLevelBounds(component.level)
                        val levelHeight = levelBounds.height.toInt()

                        val axisAfterTrackGap = layout.axisAfterTrackGap
                        // The value's y within the level comes from the level and track heights
                        // and the gap after the track.
                        var y = Geometry.getY(levelHeight, trackHeight, axisAfterTrackGap, value.toDouble(), axisModel)

                        val formattedValue = axisModel.getFormattedValue(row)
                        val bounds = g.getStringBounds(formattedValue)
                        if (component.view.colorTheme.value.isDark) {
                            g.color = colorOf(0, 0, 0, 0xbf)
                        } else {
                            g.color = colorOf(0, 0, 0, 0xbf)
                        }
                        // Move the label away from the probed point, towards the middle of the level
                        if (y > levelHeight / 2) {
                            // For example, with levelHeight 200, y 150 and text height 10, y
                            // becomes 150 - 21 = 129.
                            y -= 16 + bounds.height / 2
                        } else {
                            y += 16 + bounds.height / 2
                        }
                        // The box pads the text by 2 on each side, and its top is y minus half the
                        // text height, which matches the Middle baseline set next.
                        g.fillRectangle2D(Rectangle2D.Double(x.toDouble() - 2.0, y - bounds.height / 2 - 2.0, bounds.width + 4, bounds.height + 4))

                        g.setTextBaseline(IGraphics.TextBaseline.Middle)

                        // The text is drawn in the theme's probing colour over the box.
                        g.color = component.view.colorTheme.value.probing
                        g.drawString(formattedValue, x.toFloat(), y.toFloat())
                    }
                }
            }
        }
    }

}
