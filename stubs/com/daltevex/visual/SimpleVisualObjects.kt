// Stand-in for com.daltevex.visual.SimpleVisualObjects, an outside library that can't be had here.
package com.daltevex.visual

import com.daltevex.common.filter.Filter
import com.daltevex.common.selection.MutableSelection
import com.daltevex.common.selection.SimpleSingleSelection
import org.mkui.coloring.MutableColoring
import org.molap.dataframe.DataFrame

/**
 * The probing, selection, filter and colouring of a data frame's rows.
 */
class SimpleVisualObjects<R, C>(val dataFrame: DataFrame<R, C, *>) {
    val probing: SimpleSingleSelection<R> = SimpleSingleSelection()
    val selection: MutableSelection<R> = MutableSelection()
    val filter: Filter = Filter()
    val coloring: MutableColoring = MutableColoring()
}
