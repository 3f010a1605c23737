package com.daltevex.high_d.parallelcoordinates

import com.daltevex.common.selection.SimpleSingleSelection
import com.daltevex.high_d.axis.AxisHierarchy
import com.daltevex.high_d.axis.AxisLocations
import com.daltevex.high_d.axis.group.AxisGroupModel
import org.mkui.coloring.MutableColoring
import org.mkui.colormapping.MutableColorMapping
import org.mkui.visual.Visual

/**
 * The axis groups a parallel coordinates view lays out, and the visual whose rows it draws.
 */
interface ParallelCoordinatesModel<Row, Column> {
    /**
     * Its leaf groups hold the axes that are laid out side by side.
     */
    val axisHierarchy: AxisHierarchy<Row, Column>

    val visual: Visual<Row, Column>

    /**
     * Nullable, though the default model always returns one.
     */
    fun getAxisLocations(axisGroup: AxisGroupModel<Row, Column>): AxisLocations?

    val probing: SimpleSingleSelection<Row>

    val colorMapping: MutableColorMapping

    val coloring: MutableColoring
}
