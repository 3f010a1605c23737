/*
 * Implements the shared part of a parallel coordinates view, namely settings storage and event
 * fan-out. Every configurable option lives in one EnumProperties map keyed by PropertyType, and
 * the init block fills it with defaults. Each accessor reads that map on every access, and the
 * setters swap in a caller-supplied MutableProperty object. Drag and header events arriving
 * through startDragging, stopDragging, dragAxisTo and headerSelected go to the registered
 * listeners, while the interface members not implemented here are left to subclasses.
 */
package com.daltevex.high_d.parallelcoordinates

import com.daltevex.common.properties.EnumProperties
import com.daltevex.common.properties.MutableProperties
import com.daltevex.common.properties.MutableProperty
import com.daltevex.high_d.axis.Alignment
import com.daltevex.high_d.axis.AxisView
import com.daltevex.high_d.parallelcoordinates.ParallelCoordinatesView.DragListener
import com.daltevex.high_d.parallelcoordinates.ParallelCoordinatesView.HeaderListener
import com.daltevex.high_d.parallelcoordinates.ParallelCoordinatesView.PropertyType
import com.daltevex.high_d.parallelcoordinates.geometry.Geometry
import org.mkui.canvas.Rendering
import org.mkui.graphics.colortheme.ColorTheme
import org.mkui.graphics.colortheme.LightColorTheme
import org.mkui.rubberband.RubberBand
import org.mkui.rubberband.SimpleRubberBand

/**
 * @param <Row>    row type
 * @param <Column> column type
 */
abstract class AbstractParallelCoordinatesView<Row, Column> : ParallelCoordinatesView<Row, Column> {
    /**
     * Has no backing field: each read looks the property up in properties, so after the setter
     * replaces it, every later read returns the replacing object rather than the one created in
     * init.
     */
    override var tooltip: MutableProperty<Boolean>
        get() = properties.getProperty<Boolean>(PropertyType.Tooltip)
        set(tooltip) {
            properties.replaceProperty(PropertyType.Tooltip, tooltip)
        }

    /**
     * Must stay declared above the init block, because Kotlin runs property initializers and init
     * blocks in textual order. Moving init above this line would run createProperty before this
     * map is assigned.
     */
    protected val properties: MutableProperties<PropertyType> = EnumProperties(PropertyType.values())
    /**
     * Plain lists keep registration order, so listeners are notified in the order they were added.
     * Adding the same listener twice makes it receive each event twice, and one remove call drops
     * only one of those entries.
     */
    private val dragListeners: MutableList<DragListener> = ArrayList<DragListener>()
    private val headerListeners: MutableList<HeaderListener> = ArrayList<HeaderListener>()
    override val rubberBand: RubberBand = SimpleRubberBand()
    override fun addDragListener(listener: DragListener) {
        dragListeners.add(listener)
    }

    override fun removeDragListener(listener: DragListener) {
        dragListeners.remove(listener)
    }

    /**
     * Relays to every drag listener in turn; the view may be null and is passed on unchecked.
     */
    override fun startDragging(view: AxisView?) {
        for (dragListener in dragListeners) {
            dragListener.startDragging(view)
        }
    }

    override fun stopDragging(view: AxisView?) {
        for (dragListener in dragListeners) {
            dragListener.stopDragging(view)
        }
    }

    /**
     * The shift is forwarded unchanged, with no clamping or range check here.
     */
    override fun dragAxisTo(view: AxisView?, shift: Int) {
        for (dragListener in dragListeners) {
            dragListener.dragAxisTo(view, shift)
        }
    }

    override fun addHeaderListener(listener: HeaderListener) {
        headerListeners.add(listener)
    }

    override fun removeHeaderListener(listener: HeaderListener) {
        headerListeners.remove(listener)
    }

    /**
     * The clickCount is passed through as is, so any handling of single versus repeated clicks is
     * up to each listener.
     */
    override fun headerSelected(view: AxisView?, clickCount: Int) {
        for (listener in headerListeners) {
            listener.headerSelected(view, clickCount)
        }
    }

    /**
     * Creates one property per PropertyType entry with its default, for example tooltips on,
     * timing display off, transparency 0.5 and column size 45.
     */
    init {
        properties.createProperty(PropertyType.Tooltip, true)
        properties.createProperty(PropertyType.ShowTiming, false)
        properties.createProperty(PropertyType.ShowFiltered, true)
        properties.createProperty(PropertyType.Antialiasing, true)
        properties.createProperty(PropertyType.Geometry, Geometry.Polylines)
        properties.createProperty(PropertyType.AxisLine, true)
        properties.createProperty(PropertyType.Alignment, Alignment.Center)
        properties.createProperty(PropertyType.ShowVisible, true)
        properties.createProperty(PropertyType.ColoredTransparency, 0.5f)
        properties.createProperty(PropertyType.ProbeFiltered, false)
        properties.createProperty(PropertyType.ColorTheme, LightColorTheme())
        properties.createProperty(PropertyType.Rendering, Rendering.Density)
        properties.createProperty(PropertyType.ShowProbedValues, true)
        properties.createProperty(PropertyType.ColumnSize, 45)
        properties.createProperty(PropertyType.AllowScrolling, false)
    }

    override val showFiltered: MutableProperty<Boolean>
        get() = properties.getProperty(PropertyType.ShowFiltered)
    override val rendering: MutableProperty<Rendering>
        get() = properties.getProperty(PropertyType.Rendering)
    override val antialiasing: MutableProperty<Boolean>
        get() = properties.getProperty(PropertyType.Antialiasing)
    override val axisLine: MutableProperty<Boolean>
        get() = properties.getProperty(PropertyType.AxisLine)
    override val geometry: MutableProperty<Geometry>
        get() = properties.getProperty(PropertyType.Geometry)
    override val alignment: MutableProperty<Alignment>
        get() = properties.getProperty(PropertyType.Alignment)
    override val showVisible: MutableProperty<Boolean>
        get() = properties.getProperty(PropertyType.ShowVisible)
    override val coloredTransparency: MutableProperty<Float>
        get() = properties.getProperty(PropertyType.ColoredTransparency)
    override val probeFiltered: MutableProperty<Boolean>
        get() = properties.getProperty(PropertyType.ProbeFiltered)
    /**
     * Like tooltip, the setter replaces the stored property object, and later reads return the new
     * one.
     */
    override var colorTheme: MutableProperty<ColorTheme>
        get() = properties.getProperty(PropertyType.ColorTheme)
        set(colorTheme) {
            properties.replaceProperty(PropertyType.ColorTheme, colorTheme)
        }
    override val showProbedValues: MutableProperty<Boolean>
        get() = properties.getProperty(PropertyType.ShowProbedValues)
    override val columnSize: MutableProperty<Int>
        get() = properties.getProperty(PropertyType.ColumnSize)
    override val allowScrolling: MutableProperty<Boolean>
        get() = properties.getProperty(PropertyType.AllowScrolling)

    /**
     * Replaces the stored property object rather than setting its value, so code still holding the
     * earlier MutableProperty keeps a reference that allowScrolling no longer returns.
     */
    override fun setAllowScrolling(allowScrolling: MutableProperty<Boolean>) {
        properties.replaceProperty(PropertyType.AllowScrolling, allowScrolling)
    }

    companion object {
        const val DEFAULT_LAYER = 0
        const val PALETTE_LAYER = 100
        const val MODAL_LAYER = 200
        const val POPUP_LAYER = 300
        const val DRAG_LAYER = 400
    }
}
