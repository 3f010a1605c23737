/*
 * A parallel coordinates model over a given axis hierarchy and visual. Probing, colour mapping and
 * colouring are fetched from the visual on every read, so each read returns what the visual holds
 * at that moment.
 */
package com.daltevex.high_d.parallelcoordinates

import com.daltevex.common.selection.SimpleSingleSelection
import com.daltevex.high_d.axis.AxisHierarchy
import com.daltevex.high_d.axis.AxisLocations
import com.daltevex.high_d.axis.group.AxisGroupModel
import org.mkui.coloring.MutableColoring
import org.mkui.colormapping.MutableColorMapping
import org.mkui.visual.Visual

/**
 * Probing, colour mapping and colouring are the visual's.
 */
class DefaultParallelCoordinatesModel<Row, Column>(
    override val axisHierarchy: AxisHierarchy<Row, Column>,
    override val visual: Visual<Row, Column>,
) : ParallelCoordinatesModel<Row, Column> {
    /**
     * Builds a new AxisLocations on each call; it reads the group's order and visible count only
     * when getLocation runs.
     */
    override fun getAxisLocations(axisGroup: AxisGroupModel<Row, Column>): AxisLocations = AxisLocations(axisGroup)

    override val probing: SimpleSingleSelection<Row>
        get() = visual.getProbing()

    override val colorMapping: MutableColorMapping
        get() = visual.getColorMapping()

    override val coloring: MutableColoring
        get() = visual.getColoring()
}
