/*
 * Builds the statistics view for a data frame and hands it to a table that each subclass creates.
 * In setModel the source frame and the visual's probing, selection, filter and coloring are
 * wrapped in a StatisticsDataFrame. That frame is reshaped to follow the axis order. It is then
 * paired with a visual built from the annotation probing and selection and a color mapping over
 * the reshaped frame. Color theme get and set calls go straight to the same table.
 */
package com.daltevex.high_d.statistics

import com.daltevex.colormapping.implementation.SimpleColorMapping
import com.daltevex.common.filter.Filter
import com.daltevex.common.properties.MutableProperty
import com.daltevex.high_d.axis.group.AxisGroupModel
import com.daltevex.high_d.statistics.StatisticsDataFrame.Stat
import com.daltevex.high_d.table.ShowFilteredDataFrame
import com.daltevex.high_d.table.Table
import com.daltevex.visual.SimpleVisual
import com.daltevex.visual.SimpleVisualObjects
import org.mkui.colormap.ColorMapFactory
import org.mkui.graphics.colortheme.ColorTheme
import org.mkui.visual.Visual
import org.molap.dataframe.DataFrame

/**
 * Statistics visualization.
 *
 * @param <R> row type
 * @param <C> column type
 * @param <V> value type
 */
abstract class AbstractStatistics<R : Any, C : Any, V>(private val colorMapFactory: ColorMapFactory) : Statistics<R, C, V> {

    /**
     * Set by calling the abstract createTable while the base class is being built, so an override
     * runs before the subclass's own properties are set and must not read them. A null result
     * makes every later !! on table throw.
     */
    protected val table: Table<Stat, C, Any?>? = createTable()

    override fun setModel(dataFrame: DataFrame<R, C, V>, visual: Visual<R, C>, axisGroupModel: AxisGroupModel<R, C>) {
        val statisticsDataFrame: StatisticsDataFrame<R, C> = StatisticsDataFrame(dataFrame, visual.getProbing(), visual.getSelection(), visual.getFilter() as Filter, visual.getColorMapping(), visual.getColoring())
        val annotationDataFrame: DataFrame<Stat, C, Any?> = PresentationStatisticsDataFrame(statisticsDataFrame, axisGroupModel)
        val visualObjects = SimpleVisualObjects(annotationDataFrame)
        val statisticsVisual: Visual<Stat, C> = SimpleVisual(visualObjects, visual.getAnnotationProbing(), visual.getAnnotationSelection(), SimpleColorMapping(colorMapFactory, annotationDataFrame))
        // The reshaped frame is passed as both arguments, with the table's own showFiltered flag.
        // The casts to nullable type arguments only fit the table's setModel signature.
        table!!.setModel(ShowFilteredDataFrame(annotationDataFrame, annotationDataFrame, table.showFiltered) as ShowFilteredDataFrame<Stat?, C?, Any?>, statisticsVisual as Visual<Stat?, C?>, axisGroupModel as AxisGroupModel<Stat?, C?>)
    }

    protected abstract fun createTable(): Table<Stat, C, Any?>?

    override fun getColorTheme(): MutableProperty<ColorTheme> {
        return table!!.getColorTheme() as MutableProperty<ColorTheme>
    }

    override fun setColorTheme(colorTheme: MutableProperty<ColorTheme>) {
        table!!.setColorTheme(colorTheme as MutableProperty<ColorTheme?>)
    }
}
