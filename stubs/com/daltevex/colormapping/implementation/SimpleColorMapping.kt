// Stand-in for com.daltevex.colormapping.implementation.SimpleColorMapping, an outside library that can't be had here.
package com.daltevex.colormapping.implementation

import javafx.scene.paint.Color
import org.mkui.colormap.ColorMapFactory
import org.mkui.colormapping.MutableColorMapping
import org.molap.dataframe.DataFrame

/**
 * Gives each row the colour of the factory's colour map at the place of the row's value within
 * the minimum..maximum of the frame's first column; a row with no number there has no colour.
 */
class SimpleColorMapping<R, C>(private val factory: ColorMapFactory, private val dataFrame: DataFrame<R, C, *>) : MutableColorMapping {
    private val column: C? = dataFrame.columnIndex.firstOrNull()

    override fun getColor(row: Any?): Color? {
        @Suppress("UNCHECKED_CAST")
        val value = (dataFrame.getValueAt(row as R, column) as? Number)?.toDouble() ?: return null
        val values = dataFrame.rowIndex.mapNotNull { (dataFrame.getValueAt(it, column) as? Number)?.toDouble() }
        val min = values.min()
        val max = values.max()
        return factory.getColor(if (max > min) (value - min) / (max - min) else 0.0)
    }
}
