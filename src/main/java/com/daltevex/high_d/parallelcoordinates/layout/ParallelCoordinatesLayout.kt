/*
 * The result of a layout engine's doLayout: the three sizes it was given, the rectangles of each
 * group, axis, header, slider and track, and the levels, each with its axis groups.
 */
package com.daltevex.high_d.parallelcoordinates.layout

import com.daltevex.high_d.axis.AxisModel
import com.daltevex.high_d.axis.group.AxisGroupModel
import org.mkui.geom.Rectangle2D

/**
 * The bounds of the groups, axes, headers, sliders, tracks and levels of a parallel coordinates
 * view.
 */
interface ParallelCoordinatesLayout<Row, Column> {
    /**
     * The parallel coordinates cache draws each polyline at the track's x plus half of this width.
     */
    val axisPreferredWidth: Int
    val axisBeforeTrackGap: Int
    /**
     * Geometry.getY puts a value at the minimum of its axis at the level height less this gap.
     */
    val axisAfterTrackGap: Int

    fun getBounds(axisGroup: AxisGroupModel<Row, Column>): Rectangle2D

    fun getBounds(axisGroup: AxisGroupModel<Row, Column>, axisModel: AxisModel<Row, Column>): Rectangle2D

    fun getHeaderBounds(axisGroup: AxisGroupModel<Row, Column>): Rectangle2D

    /**
     * Per-axis header and slider bounds may be null, while track bounds are not, and drawing uses
     * them unchecked.
     */
    fun getHeaderBounds(axisGroup: AxisGroupModel<Row, Column>, axisModel: AxisModel<Row, Column>): Rectangle2D?

    fun getSliderBounds(axisGroup: AxisGroupModel<Row, Column>, axisModel: AxisModel<Row, Column>): Rectangle2D?

    fun getTrackBounds(axisGroup: AxisGroupModel<Row, Column>, axisModel: AxisModel<Row, Column>): Rectangle2D

    fun getLevelBounds(level: Int): Rectangle2D

    val levelCount: Int

    fun getAxisGroups(level: Int): Iterable<AxisGroupModel<Row, Column>>
}
