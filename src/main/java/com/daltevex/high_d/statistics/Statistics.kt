package com.daltevex.high_d.statistics

import com.daltevex.common.properties.MutableProperty
import com.daltevex.high_d.axis.group.AxisGroupModel
import org.mkui.graphics.colortheme.ColorTheme
import org.mkui.visual.Visual
import org.molap.dataframe.DataFrame

/**
 * Shows statistics of the axes of a group over the rows a visual's filter keeps.
 */
interface Statistics<R, C, V> {
    /**
     * Replaces the data frame, visual and group together; the statistics follow the visual's
     * filter.
     */
    fun setModel(dataFrame: DataFrame<R, C, V>, visual: Visual<R, C>, axisGroupModel: AxisGroupModel<R, C>)

    fun getColorTheme(): MutableProperty<ColorTheme>

    fun setColorTheme(colorTheme: MutableProperty<ColorTheme>)
}
