package com.daltevex.high_d.axis

import com.daltevex.hierarchy.Hierarchy
import com.daltevex.high_d.axis.group.AxisGroupModel

/**
 * The tree of axis groups; the leaves hold the axes that are laid out side by side.
 */
class AxisHierarchy<Row, Column>(val axisGroupHierarchy: Hierarchy<AxisGroupModel<Row, Column>>)
