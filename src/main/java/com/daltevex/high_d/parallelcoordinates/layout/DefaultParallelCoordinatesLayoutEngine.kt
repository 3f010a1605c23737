/*
 * Computes screen rectangles for a parallel-coordinates view whose axis groups form a hierarchy.
 * doLayout builds four structures from the view's model: a full-width vertical band per hierarchy
 * level, a horizontal slice per group, the groups sorted by level, and one rectangle per level. It
 * returns a layout object that answers every bounds query from those structures. Group bounds are
 * the intersection of a band and a slice. Per-axis header, slider and track rectangles are each
 * derived from the one before and placed below it, while the alignment is read again on every
 * query.
 */
package com.daltevex.high_d.parallelcoordinates.layout

import com.daltevex.hierarchy.Hierarchy
import com.daltevex.high_d.axis.Alignment
import com.daltevex.high_d.axis.AxisModel
import com.daltevex.high_d.axis.group.AxisGroupModel
import com.daltevex.high_d.parallelcoordinates.ParallelCoordinatesView
import org.mkui.geom.Rectangle2D
import kotlin.math.max

/**
 * view.model must be set whenever doLayout or getPosition runs, because each of the layout steps
 * dereferences it with !!.
 */
class DefaultParallelCoordinatesLayoutEngine<Row, Column>(private val view: ParallelCoordinatesView<Row, Column>) :
    ParallelCoordinatesLayoutEngine<Row, Column> {
    /**
     * Runs the layout engine.
     */
    override fun doLayout(
        axisPreferredWidth: Int,
        axisBeforeTrackGap: Int,
        axisAfterTrackGap: Int
    ): ParallelCoordinatesLayout<Row, Column> {
        // The four results are computed once here, so later changes to the hierarchy, collapsed
        // state or view size are only seen after another doLayout call.
        val verticalLayout = doVerticalLayout()
        val horizontalLayout = doHorizontalLayout()
        val axisGroupsPerLevels = doAxisGroupsPerLevel()
        val levelsLayout = doLevelsLayout(axisGroupsPerLevels, verticalLayout)

        return object : ParallelCoordinatesLayout<Row, Column> {
            override val axisPreferredWidth: Int
                get() = axisPreferredWidth
            override val axisBeforeTrackGap: Int
                get() = axisBeforeTrackGap
            override val axisAfterTrackGap: Int
                get() = axisAfterTrackGap

            // Both lookups use !!, so a group that was not in the hierarchy when doLayout ran
            // throws here. Example: a band at y=18 with height 582 and a slice at x=8 with width
            // 595.2 give (8, 18, 595.2, 582).
            override fun getBounds(axisGroup: AxisGroupModel<Row, Column>): Rectangle2D {
                val verticalBounds = verticalLayout[axisGroup]!!
                val horizontalBounds = horizontalLayout[axisGroup]!!
                return verticalBounds.createIntersection(horizontalBounds)
            }

            override fun getBounds(
                axisGroup: AxisGroupModel<Row, Column>,
                axisModel: AxisModel<Row, Column>
            ): Rectangle2D {
                val groupBounds = getBounds(axisGroup)
                val position = getPosition(axisGroup, axisModel)
                // The position is a fraction of the group width taken from the model's axis
                // locations. Example: a group at x=0 with width 300 and position 0.5 puts the axis
                // at x=150.
                val x = groupBounds.x + groupBounds.width * position
                val width = when (view.alignment.value) {
                    // With 3 visible axes in a width of 300, Left, Center and Right give each axis
                    // 100, while Fill gives 150 because the axes sit on both edges and so span
                    // count-1 gaps.
                    Alignment.Left, Alignment.Center, Alignment.Right -> groupBounds.width / axisGroup.visibleAxisCount
                    Alignment.Fill -> groupBounds.width / (axisGroup.visibleAxisCount - 1)
                }

                return Rectangle2D.Double(x, groupBounds.y, width, groupBounds.height)
            }

            override fun getHeaderBounds(axisGroup: AxisGroupModel<Row, Column>): Rectangle2D {
                val bounds = getBounds(axisGroup)
                val x = bounds.x;
                val y = bounds.y;
                val width = bounds.width;
                // The group header takes vertical space only for groups that have a view and are
                // not the root, so the root's header has height 0 and starts and ends at the
                // group's top edge.
                val height =
                    if (view.getAxisGroupView(axisGroup) != null && !view.model!!.axisHierarchy.axisGroupHierarchy.isRoot(
                            axisGroup
                        )
                    )
                        view.headerAxisGroupMaximumHeight
                    else
                        0.0;
                return Rectangle2D.Double(x, y, width, height)
            }

            override fun getHeaderBounds(
                axisGroup: AxisGroupModel<Row, Column>,
                axisModel: AxisModel<Row, Column>
            ): Rectangle2D? {
                val axisGroupBounds = getHeaderBounds(axisGroup)
                val axisBounds = getBounds(axisGroup, axisModel)
                // Each axis header sits directly below the group header. Left starts it at the
                // axis x, Center centers it on x, and Right ends it at x.
                return when (view.alignment.value) {
                    Alignment.Left -> {
                        Rectangle2D.Double(
                            axisBounds.x, axisGroupBounds.maxY,
                            axisBounds.width, view.headerAxisMaximumHeight
                        )
                    }

                    Alignment.Center -> {
                        Rectangle2D.Double(
                            axisBounds.x - axisBounds.width / 2,
                            axisGroupBounds.maxY, axisBounds.width, view.headerAxisMaximumHeight
                        )
                    }

                    Alignment.Fill -> {
                        var x = 0.0
                        var width = 0.0
                        val p = getPosition(axisGroup, axisModel)
                        // Fill halves the header at the outer axes so it stays inside the group.
                        // Example: width 150 at position 0 spans 0..75, and a middle axis at x=150
                        // spans 75..225.
                        if (p == 0.0) {
                            x = 0.0
                            width = axisBounds.width / 2
                        } else if (p == 1.0) {
                            x = axisBounds.width / 2
                            width = axisBounds.width / 2
                        } else {
                            x = axisBounds.width / 2
                            width = axisBounds.width
                        }
                        Rectangle2D.Double(
                            axisBounds.x - x, axisGroupBounds.maxY,
                            width, view.headerAxisMaximumHeight
                        )
                    }

                    Alignment.Right -> {
                        Rectangle2D.Double(
                            axisBounds.x - axisBounds.width,
                            axisGroupBounds.maxY, axisBounds.width, view.headerAxisMaximumHeight
                        )
                    }
                }
            }

            override fun getSliderBounds(
                axisGroup: AxisGroupModel<Row, Column>,
                axisModel: AxisModel<Row, Column>
            ): Rectangle2D? {
                // The slider starts at the bottom of the axis header and fills the rest of the
                // axis height, using axisPreferredWidth instead of the axis slot width. Example:
                // axis y=18, height 582 and header bottom 58 give a height of 542.
                val headerBounds = getHeaderBounds(axisGroup, axisModel)!!;
                val axisBounds = getBounds(axisGroup, axisModel)
                return when (view.alignment.value) {
                    Alignment.Left -> {
                        Rectangle2D.Double(
                            axisBounds.x, headerBounds.maxY,
                            axisPreferredWidth.toDouble(), axisBounds.height - (headerBounds.maxY - axisBounds.y)
                        )
                    }

                    Alignment.Center -> {
                        Rectangle2D.Double(
                            axisBounds.x - axisPreferredWidth / 2.0, headerBounds.maxY,
                            axisPreferredWidth.toDouble(), axisBounds.height - (headerBounds.maxY - axisBounds.y)
                        )
                    }

                    Alignment.Fill -> {
                        // Under Fill, an axis at x=0 keeps its slider to the right of x, and any
                        // other axis has its slider ending at x.
                        Rectangle2D.Double(
                            axisBounds.x -  if (axisBounds.x == 0.0) (0) else (axisPreferredWidth), headerBounds.maxY,
                            axisPreferredWidth.toDouble(), axisBounds.height - (headerBounds.maxY - axisBounds.y)
                        )
                    }


                    Alignment.Right -> {
                        Rectangle2D.Double(
                            axisBounds.x - axisPreferredWidth, headerBounds.maxY,
                            axisPreferredWidth.toDouble(), axisBounds.height - (headerBounds.maxY - axisBounds.y)
                        )
                    }
                }
            }

            override fun getTrackBounds(
                axisGroup: AxisGroupModel<Row, Column>,
                axisModel: AxisModel<Row, Column>
            ): Rectangle2D {
                // The track is the slider inset by the two gaps. Example: slider y=58, height 542
                // with gaps 5 and 3 gives y=63, height 534.
                val sliderBounds = getSliderBounds(axisGroup, axisModel)!!
                return Rectangle2D.Double(
                    sliderBounds.x, sliderBounds.y + axisBeforeTrackGap,
                    sliderBounds.width, sliderBounds.height - axisBeforeTrackGap - axisAfterTrackGap
                )
            }

            // This lookup throws if no rectangle was stored for the level.
            override fun getLevelBounds(level: Int): Rectangle2D =
                levelsLayout[level]!!

            // The count equals hierarchy depth + 1, because level 0 is the root.
            override val levelCount: Int
                get() = axisGroupsPerLevels.size

            override fun getAxisGroups(level: Int): Iterable<AxisGroupModel<Row, Column>> =
                axisGroupsPerLevels[level]
        }
    }


    /**
     * Both the model and the group's axis locations are required, since both are dereferenced with
     * !!. The result depends on the current alignment.
     */
    fun getPosition(axisGroup: AxisGroupModel<Row, Column>, axisModel: AxisModel<Row, Column>): Double {
        val axisLocations = view.model!!.getAxisLocations(axisGroup)!!
        return axisLocations.getLocation(view.alignment.value, axisModel)
    }

    /**
     * Only leaf groups are sized directly, and every ancestor is then given the union of its
     * children. Each slice spans the full view height, and doVerticalLayout supplies the vertical
     * extent.
     */
    private fun doHorizontalLayout(): MutableMap<AxisGroupModel<Row, Column>, Rectangle2D> {
        val horizontalLayout: MutableMap<AxisGroupModel<Row, Column>, Rectangle2D> = HashMap()

        val hierarchy = view.model!!.axisHierarchy.axisGroupHierarchy
        var totalAxisCount = 0
        var totalRelativeAxisCount = 0
        var totalFixedAxisCount = 0
        // Each visible axis of a collapsed leaf takes this many units of width, whatever the view
        // width.
        val fixed = 4 // pixels
        var totalFixedSize = 0

        for (axisGroup in hierarchy.leavesIterator()) {
            totalAxisCount += axisGroup.visibleAxisCount
            if (axisGroup.isCollapsed) {
                totalFixedSize += fixed * axisGroup.visibleAxisCount
                totalFixedAxisCount += axisGroup.visibleAxisCount
            } else {
                totalRelativeAxisCount += axisGroup.visibleAxisCount
            }
        }

        var x = 0.0
        for (axisGroup in hierarchy.leavesIterator()) {
            // Example: view width 1000 with leaves A (collapsed, 2 axes), B (3) and C (2). A takes
            // 8, and the remaining 992 is split 3:2, so B gets 595.2 at x=8 and C gets 396.8 at
            // x=603.2.
            val width: Double = if (axisGroup.isCollapsed) {
                axisGroup.visibleAxisCount * fixed.toDouble()
            } else {
                ((view.width - totalFixedSize) * axisGroup.visibleAxisCount).toDouble() / (totalAxisCount - totalFixedAxisCount)
            }

            horizontalLayout[axisGroup] = Rectangle2D.Double(x, 0.0, width, view.height.toDouble())

            x += width
        }


        // Calculating the bounds of each non-leaf node to fit its children
        for (axisGroup in hierarchy.depthFirstIterator()) {
            // Each node must be visited after all of its children. Otherwise an inner node's own
            // entry is still null when it is merged into its parent, and the !! throws.
            val parent = hierarchy.getParent(axisGroup)
            if (parent != null) {
                val groupBounds = horizontalLayout[axisGroup]
                if (!horizontalLayout.containsKey(parent)) {
                    horizontalLayout[parent] = groupBounds!!
                } else {
                    horizontalLayout[parent] = horizontalLayout[parent]!!.createUnion(groupBounds!!)
                }
            }
        }

        return horizontalLayout


    }

    /**
     * Each level is a full-width band whose height is a fixed part plus a share of the leftover
     * height, and every group on that level gets the same band.
     */
    private fun doVerticalLayout(): MutableMap<AxisGroupModel<Row, Column>, Rectangle2D> {
        val verticalLayout: MutableMap<AxisGroupModel<Row, Column>, Rectangle2D> = HashMap()

        val model = view.model!!
        val hierarchy = model.axisHierarchy.axisGroupHierarchy
        val levels = hierarchy.depth
        val layoutSizes: MutableList<VerticalLayoutSize> = ArrayList<VerticalLayoutSize>(levels + 1)
        // Initialize the layout sizes
        for (i in 0..levels) {
            layoutSizes.add(VerticalLayoutSize())
        }


        // Calculate the fixed and relative height of each level
        for (axisGroup in hierarchy.breadthFirstIterator()) {
            val level = getLevel(hierarchy, axisGroup)

            val layoutSize = layoutSizes[level]
            // A level gets a relative share as soon as one of its groups shows an axis.
            layoutSize.relative = max(layoutSize.relative, (if (axisGroup.visibleAxisCount == 0) 0 else 1).toDouble())
            // Only the root's level ends with a fixed part of 0. Every other level with at least
            // one group reserves 18.
            layoutSize.fixed = if (hierarchy.isRoot(axisGroup)) 0 else max(layoutSize.fixed, 18)
        }


        var totalFixedHeight = 0
        var totalRelativeHeight = 0.0
        for (layoutSize in layoutSizes) {
            totalFixedHeight += layoutSize.fixed
            totalRelativeHeight += layoutSize.relative
        }

        // Example: view height 600 with depth 2, where only level 2 shows axes. Fixed parts 0, 18
        // and 18 leave 564, so the heights become 0, 18 and 582.
        val remainingHeight = (view.height - totalFixedHeight).toDouble()
        var y: Double = 0.0
        for (layoutSize in layoutSizes) {
            layoutSize.y = y
            layoutSize.height = layoutSize.fixed + remainingHeight * layoutSize.relative / totalRelativeHeight
            // y is cut to whole units, so each level starts on an integer coordinate even when its
            // height has a fraction.
            y += layoutSize.height.toInt().toDouble()
        }

        for (axisGroup in hierarchy.breadthFirstIterator()) {
            val level = getLevel(hierarchy, axisGroup)

            val layoutSize = layoutSizes[level]
            verticalLayout[axisGroup] = Rectangle2D.Double(0.0, layoutSize.y, view.width.toDouble(), layoutSize.height)
        }

        return verticalLayout

    }

    /**
     * Index i of the result holds the groups at level i in breadth-first order. The list has depth
     * + 1 entries, and getAxisGroups and levelCount read it.
     */
    fun doAxisGroupsPerLevel(): List<MutableList<AxisGroupModel<Row, Column>>> {
        val model = view.model!!
        val hierarchy = model.axisHierarchy.axisGroupHierarchy
        val levels = hierarchy.depth
        val axisGroupsPerLevels: MutableList<MutableList<AxisGroupModel<Row, Column>>> =
            ArrayList<MutableList<AxisGroupModel<Row, Column>>>(levels + 1)

        // Initialize the AxisGroup per levels
        for (i in 0..levels) {
            axisGroupsPerLevels.add(ArrayList())
        }

        // Assign each AxisGroup to its level
        for (axisGroup in hierarchy.breadthFirstIterator()) {
            val level = getLevel(hierarchy, axisGroup)

            val axisGroups = axisGroupsPerLevels[level]

            axisGroups.add(axisGroup)
        }

        return axisGroupsPerLevels
    }

    /**
     * Every group on a level has the same vertical band, so each union equals that band. Levels
     * with no groups get no entry.
     */
    private fun doLevelsLayout(
        axisGroupsPerLevels: List<List<AxisGroupModel<Row, Column>>>,
        verticalLayout: Map<AxisGroupModel<Row, Column>, Rectangle2D>
    ): Map<Int, Rectangle2D> {
        val levelsLayout = HashMap<Int, Rectangle2D>()
        for (l in axisGroupsPerLevels.indices) {
            val axisGroups = axisGroupsPerLevels[l]
            for (axisGroup in axisGroups) {
                if (levelsLayout.containsKey(l)) {
                    levelsLayout[l] = levelsLayout[l]!!.createUnion(verticalLayout[axisGroup]!!)
                } else {
                    levelsLayout[l] = verticalLayout[axisGroup]!!
                }
            }
        }
        return levelsLayout
    }

    private fun getLevel(
        hierarchy: Hierarchy<AxisGroupModel<Row, Column>>,
        axisGroup: AxisGroupModel<Row, Column>
    ): Int =
        hierarchy.getLevel(axisGroup)

    /**
     * Holds the totals for one level: fixed and relative are accumulated first, and y and height
     * are then derived from them.
     */
    private inner class VerticalLayoutSize {
        var fixed: Int = 0
        var relative: Double = 0.0
        var y: Double = 0.0
        var height: Double = 0.0
    }
}
