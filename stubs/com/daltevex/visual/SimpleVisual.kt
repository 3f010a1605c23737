// Stand-in for com.daltevex.visual.SimpleVisual, an outside library that can't be had here.
package com.daltevex.visual

import com.daltevex.common.filter.Filter
import com.daltevex.common.selection.MutableSelection
import com.daltevex.common.selection.SimpleSingleSelection
import org.mkui.coloring.MutableColoring
import org.mkui.colormapping.MutableColorMapping
import org.mkui.visual.Visual

class SimpleVisual<R, C>(
    private val objects: SimpleVisualObjects<R, C>,
    private val annotationProbing: SimpleSingleSelection<Any?>,
    private val annotationSelection: MutableSelection<Any?>,
    private val colorMapping: MutableColorMapping,
) : Visual<R, C> {
    override fun getProbing(): SimpleSingleSelection<R> = objects.probing

    override fun getSelection(): MutableSelection<R> = objects.selection

    override fun getFilter(): Filter = objects.filter

    override fun getColorMapping(): MutableColorMapping = colorMapping

    override fun getColoring(): MutableColoring = objects.coloring

    override fun getAnnotationProbing(): SimpleSingleSelection<Any?> = annotationProbing

    override fun getAnnotationSelection(): MutableSelection<Any?> = annotationSelection
}
