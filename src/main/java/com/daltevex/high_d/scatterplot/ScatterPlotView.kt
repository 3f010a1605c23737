/*
 * Defines the contract for a scatter plot component. It holds an optional model, bounded x and y
 * ranges, a screen transform and a set of observable properties that the drawing layers read while
 * painting. Layers such as the background, filtered and probed drawings read colorTheme,
 * showFiltered and the model on every draw, so a change to these properties shows up on the next
 * paint. Row lookup by position or rectangle supports hit testing, and mouse and keyboard
 * listeners can be attached to the component.
 */
package com.daltevex.high_d.scatterplot

import com.daltevex.common.interval.MutableBoundedInterval
import com.daltevex.common.properties.MutableProperties
import com.daltevex.common.properties.MutableProperty
import com.daltevex.license.LicenseModel
import com.daltevex.plot.guide.Guide
import javafx.scene.paint.Color
import org.mkui.canvas.KeyListener
import org.mkui.canvas.MouseListener
import org.mkui.canvas.MouseMotionListener
import org.mkui.canvas.MouseWheelListener
import org.mkui.canvas.Rendering
import org.mkui.component.CPComponent
import org.mkui.geom.Rectangle2D
import org.mkui.graphics.colortheme.ColorTheme
import org.mkui.rubberband.RubberBand
import org.mkui.transform.MutableTwoDScreenTransform

interface ScatterPlotView<Row, Column> : CPComponent {

    /**
     * Names each configurable setting. Every constant matches one of the property members declared
     * below, from showFiltered to sizeProportion.
     */
    enum class PropertyType {
        ShowFiltered,
        ShowGrid,
        Antialiasing,
        Rendering,
        GridThickness,
        ShowColor,
        Regression,
        MarkerSize,
        ColorTheme,
        DisplayLabels,
        SizeProportion,
    }

    /**
     * Nullable, but the drawing layers dereference it with !!, so it must be set before any row is
     * drawn.
     */
    var model: ScatterPlotModel<Row, Column>?

    val xRangeModel: MutableBoundedInterval

    val yRangeModel: MutableBoundedInterval

    /**
     * Read by the background and probed layers on each draw. A theme with no background color
     * turns off the background fill.
     */
    val colorTheme: MutableProperty<ColorTheme>

    val properties: MutableProperties<*>?

    fun setLicenseModel(licenseModel: LicenseModel?)

    fun setColorTheme(colorTheme: MutableProperty<ColorTheme>?)

    var isMaintainAspectRatio: Boolean

    var isShowTiming: Boolean

    /**
     * Returns null when no row is found for the given position.
     */
    fun getClosestRow(x: Int, y: Int): Row?
    fun getRows(rect: Rectangle2D): List<Row>

    val screenTransform: MutableTwoDScreenTransform

    fun zoom(animate: Boolean, x1: Double, x2: Double, y1: Double, y2: Double)

    val xGuide: Guide?
    val yGuide: Guide?

    val showFiltered: MutableProperty<Boolean>

    fun setShowFiltered(showFiltered: MutableProperty<Boolean>?)

    val showGrid: MutableProperty<Boolean>

    val antialiasing: MutableProperty<Boolean>

    fun setAntialiasing(antialiasing: MutableProperty<Boolean>?)

    val rendering: MutableProperty<Rendering>

    fun setRendering(rendering: MutableProperty<Rendering>?)

    val gridThickness: MutableProperty<Float>

    val showColor: MutableProperty<Color>

    val regression: MutableProperty<Boolean>

    val markerSize: MutableProperty<Double>

    val displayLabels: MutableProperty<Boolean>

    var isSelectionMode: Boolean

    val rubberBand: RubberBand

    val sizeProportion: MutableProperty<SizeProportion>

    fun addMouseListener(l: MouseListener)

    fun addMouseMotionListener(l: MouseMotionListener)

    fun addMouseWheelListener(l: MouseWheelListener)

    fun addKeyListener(listener: KeyListener)
}
