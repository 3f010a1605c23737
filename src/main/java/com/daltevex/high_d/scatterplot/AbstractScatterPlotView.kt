package com.daltevex.high_d.scatterplot

import com.daltevex.common.properties.EnumProperties
import com.daltevex.common.properties.MutableProperties
import com.daltevex.common.properties.MutableProperty
import com.daltevex.high_d.scatterplot.ScatterPlotView.PropertyType
import org.mkui.geom.Point2D
import org.mkui.geom.Rectangle
import org.mkui.graphics.AbstractIDrawing
import org.mkui.graphics.IGraphics
import org.mkui.graphics.colortheme.ColorTheme
import org.mkui.graphics.colortheme.LightColorTheme
import org.mkui.visual.VisualLayer
import kotlin.math.max

/**
 * Places rows and sizes their markers; the other members are the caller's widget.
 */
abstract class AbstractScatterPlotView<Row, Column> : ScatterPlotView<Row, Column> {
    /**
     * Declared before init, so it exists when init creates the properties.
     */
    override val properties: MutableProperties<PropertyType> = EnumProperties(PropertyType.values())

    init {
        properties.createProperty(PropertyType.ShowFiltered, true)
        // The cast makes the property's type ColorTheme, so other themes can be stored later.
        properties.createProperty(PropertyType.ColorTheme, LightColorTheme() as ColorTheme)
        properties.createProperty(PropertyType.MarkerSize, 6.0)
    }

    override val showFiltered: MutableProperty<Boolean>
        get() = properties.getProperty(PropertyType.ShowFiltered)

    override val colorTheme: MutableProperty<ColorTheme>
        get() = properties.getProperty(PropertyType.ColorTheme)

    override val markerSize: MutableProperty<Double>
        get() = properties.getProperty(PropertyType.MarkerSize)

    /**
     * The row's x and y axis values through the screen transform; null where either is missing.
     */
    fun getPoint(level: Int, row: Row): Point2D? {
        val model = model!!
        val x = model.xAxisModel.getValue(row) ?: return null
        val y = model.yAxisModel.getValue(row) ?: return null
        // Categorical axes contribute their category numbers.
        return screenTransform.worldToScreen(x.toDouble(), y.toDouble())
    }

    /**
     * The marker size; with a size axis it is scaled by the row's place within the axis
     * minimum..maximum, and is at least 1.
     */
    fun getMarkerSize(level: Int, row: Row): Int {
        val sizeAxisModel = model!!.sizeAxisModel
        val value = sizeAxisModel?.getValue(row)?.toDouble() ?: return markerSize.value.toInt()
        val range = sizeAxisModel.maximum - sizeAxisModel.minimum
        // Example: size 6, axis 0..10 and value 5 give 3. A value at the minimum gives the floor
        // of 1, and a zero range gives the full size.
        return max(1, (markerSize.value * (if (range > 0) (value - sizeAxisModel.minimum) / range else 1.0)).toInt())
    }

    /**
     * Paints one row of its visual layer at a time: the component that knows the layer's rows hands
     * each of them to draw(g, row, width, height).
     */
    abstract class AbstractVisualLayerIDrawing<Row, Column>(val visualLayer: VisualLayer) : AbstractIDrawing() {
        override fun draw(g: IGraphics, point: Point2D?, width: Double, height: Double, clipBounds: Rectangle) {
        }

        abstract fun draw(g: IGraphics, row: Row, width: Double, height: Double)
    }
}
