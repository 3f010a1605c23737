// Stand-in for org.mkui.visual.Visual, an outside library that can't be had here.
package org.mkui.visual

import com.daltevex.common.filter.Filter
import com.daltevex.common.selection.MutableSelection
import com.daltevex.common.selection.SimpleSingleSelection
import org.mkui.coloring.MutableColoring
import org.mkui.colormapping.MutableColorMapping

/** The probing, selection, filter and colouring shared by the views of one data frame. */
interface Visual<R, C> {
    fun getProbing(): SimpleSingleSelection<R>

    fun getSelection(): MutableSelection<R>

    fun getFilter(): Filter

    fun getColorMapping(): MutableColorMapping

    fun getColoring(): MutableColoring

    fun getAnnotationProbing(): SimpleSingleSelection<Any?>

    fun getAnnotationSelection(): MutableSelection<Any?>
}
