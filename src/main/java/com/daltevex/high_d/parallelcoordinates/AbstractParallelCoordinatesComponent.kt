package com.daltevex.high_d.parallelcoordinates

import com.daltevex.high_d.parallelcoordinates.geometry.Geometry
import org.mkui.geom.Point2D
import org.mkui.geom.Polyline
import org.mkui.geom.Rectangle
import org.mkui.geom.Shape
import org.mkui.graphics.AbstractIDrawing
import org.mkui.graphics.IGraphics
import org.mkui.visual.VisualLayer

/**
 * Paints one level of a parallel coordinates view; the platform widget around it is the caller's.
 */
abstract class AbstractParallelCoordinatesComponent(val view: ParallelCoordinatesView<Any?, Any?>, val level: Int) {
    val model: ParallelCoordinatesModel<Any?, Any?>?
        get() = view.model

    /**
     * Each row's polyline across the expanded axis groups of a level, through the centre of each
     * axis track at the row's value, in the level's own coordinates; a missing value leaves its
     * axis out.
     */
    class Cache(val view: ParallelCoordinatesView<Any?, Any?>, level: Int) {
        private val shapes: Map<Any?, Shape>

        /**
         * Shapes are computed once from the current layout, so a layout or axis change needs a new
         * Cache.
         */
        init {
            val layout = view.parallelCoordinatesLayout
            val levelHeight = layout.getLevelBounds(level).height.toInt()
            val axes = layout.getAxisGroups(level).filter { !it.isCollapsed }.flatMap { group -> group.axisOrder!!.map { group to it } }
            // Rows come from the first expanded axis. With no expanded axes there are no rows.
            val rows = axes.firstOrNull()?.second?.let { axis -> (0 until axis.rowCount).map { axis.getRow(it) } } ?: emptyList()
            shapes = rows.associateWith { row ->
                val points = axes.mapNotNull { (group, axis) ->
                    axis.getValue(row)?.let { value ->
                        val track = layout.getTrackBounds(group, axis)
                        // The half width uses integer division: a width of 9 centres the line at
                        // track.x + 4.
                        Pair(track.x + layout.axisPreferredWidth / 2,
                            Geometry.getY(levelHeight, track.height.toInt(), layout.axisAfterTrackGap, value.toDouble(), axis))
                    }
                }
                // A row missing every value gets an empty polyline.
                Polyline(points.map { it.first }.toDoubleArray(), points.map { it.second }.toDoubleArray())
            }
        }

        val rows: Set<Any?>
            get() = shapes.keys

        /**
         * Throws for a row that was not taken from the first axis.
         */
        fun getShape(row: Any?): Shape = shapes[row]!!
    }

    /**
     * Outlines, through draw(g, shape, row), each row of its visual layer.
     */
    abstract class AbstractVisualLayerIDrawing(
        private val layer: VisualLayer,
        private val cache: Cache,
        val level: Int,
        val antiAliasing: Int,
    ) : AbstractIDrawing() {
        override fun draw(g: IGraphics, point: Point2D?, width: Double, height: Double, clipBounds: Rectangle) {
            val visual = cache.view.model!!.visual
            for (row in cache.rows) {
                // Only rows the layer contains are outlined, in the cache's row order.
                if (layer.contains(visual, row)) {
                    draw(g, cache.getShape(row), row)
                }
            }
        }

        abstract fun draw(g: IGraphics, shape: Shape, row: Any?)
    }
}
