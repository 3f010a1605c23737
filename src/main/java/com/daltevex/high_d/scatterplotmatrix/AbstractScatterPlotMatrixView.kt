/*
 * Base view that keeps a scatter plot matrix model and a set of enum-keyed display properties, and
 * passes changes on to a rendering component that subclasses supply. Setting the model removes the
 * axis-order listener from the old model's axis order, hands the new model to the component, then
 * adds the listener to the new model's axis order. After that, reordering, showing, adding or
 * removing axes calls the subclass's refresh. Any property change calls createOverplots, which
 * rebuilds the component's overplots and then schedules an update.
 */
package com.daltevex.high_d.scatterplotmatrix

import com.daltevex.common.properties.EnumProperties
import com.daltevex.common.properties.MutableProperties
import com.daltevex.common.properties.MutableProperty
import com.daltevex.common.properties.PropertiesListener
import com.daltevex.common.properties.PropertyEvent
import com.daltevex.high_d.axis.AxisModel
import com.daltevex.high_d.parallelcoordinatesmatrix.ScatterPlotMatrixComponent
import com.daltevex.order.OrderEvent
import com.daltevex.order.OrderListener

import org.mkui.canvas.Rendering
import org.mkui.color.MkColorFactory
import org.mkui.graphics.colortheme.ColorTheme
import org.mkui.graphics.colortheme.LightColorTheme
import org.mkui.rubberband.RubberBand
import org.mkui.rubberband.SimpleRubberBand

/**
 * An abstract base class for views that render a scatter plot matrix.
 *
 * @param Row The row key.
 * @param Column The column key.
 */
abstract class AbstractScatterPlotMatrixView<Row, Column>(factory: MkColorFactory?) 
    : ScatterPlotMatrixView<Row, Column> {

    protected abstract fun refresh()

    override var model: ScatterPlotMatrixModel<Row, Column>? = null
        set(model) {
            // Detach from the previous model's axis order first, so that order events from a model
            // no longer shown stop calling refresh.
            field?.axisGroupModel?.let { axisGroupModel ->
                axisGroupModel.axisOrder?.let {
                    it.removeOrderListener(orderListener)
                }
            }
            field = model
            // If the component is null, the model is only stored in this view and no rendering
            // follows from it.
            scatterPlotMatrixComponent?.also {
                it.model = model
            }
            // The listener is attached only when the new model has both an axis group model and an
            // axis order; otherwise axis changes never trigger refresh.
            field?.axisGroupModel?.let { axisGroupModel ->
                axisGroupModel.axisOrder?.let {
                    it.addOrderListener(orderListener)
                }
            }
        }

    override val rubberBand: RubberBand = SimpleRubberBand()

    override var isSelectionMode: Boolean = true

    protected val properties: MutableProperties<ScatterPlotMatrixView.PropertyType> = EnumProperties(ScatterPlotMatrixView.PropertyType.values())

    /**
     * The listener ignores which key changed, so any change, even a purely visual one such as the
     * theme, rebuilds all overplots.
     */
    private val propertiesListener = object : PropertiesListener<ScatterPlotMatrixView.PropertyType> {
        override fun propertyChanged(name: ScatterPlotMatrixView.PropertyType, event: PropertyEvent<Any>) {
            createOverplots()
        }
    }

    /**
     * The component doing the rendering, or null if there is none.
     */
    protected abstract val scatterPlotMatrixComponent: ScatterPlotMatrixComponent<Row, Column>?

    private val orderListener = object : OrderListener<AxisModel<Row, Column>> {
        // Every order event, whatever its kind, is handled the same way, by a full refresh from
        // the subclass.
        override fun orderChanged(event: OrderEvent<AxisModel<Row, Column>>?) {
            refresh()
        }

        override fun orderVisibility(event: OrderEvent<AxisModel<Row, Column>>) {
            refresh()
        }

        override fun orderAdded(event: OrderEvent<AxisModel<Row, Column>>) {
            refresh()
        }

        override fun orderRemoved(event: OrderEvent<AxisModel<Row, Column>>) {
            refresh()
        }
    }

    /**
     * This block runs after the property fields are initialized in declaration order, so
     * properties and the listener already exist. Defaults are timing off, filtered rows shown,
     * antialiasing on, density rendering and a light color theme.
     */
    init {
        properties.createProperty(ScatterPlotMatrixView.PropertyType.ShowTiming, false)
        properties.createProperty(ScatterPlotMatrixView.PropertyType.ShowFiltered, true)
        properties.createProperty(ScatterPlotMatrixView.PropertyType.Antialiasing, true)
        properties.createProperty(ScatterPlotMatrixView.PropertyType.Rendering, Rendering.Density)
        properties.createProperty(ScatterPlotMatrixView.PropertyType.ColorTheme, LightColorTheme())

        properties.addPropertiesListener(propertiesListener)
    }

    override var colorTheme: MutableProperty<ColorTheme>
    get() = properties.getProperty(ScatterPlotMatrixView.PropertyType.ColorTheme)
    set(colorTheme) {
        properties.replaceProperty(ScatterPlotMatrixView.PropertyType.ColorTheme, colorTheme)
    }

    /**
     * Unlike the other properties, showTiming has no setter, so its property object cannot be
     * replaced through this view.
     */
    override val showTiming: MutableProperty<Boolean>
        get() = properties.getProperty(ScatterPlotMatrixView.PropertyType.ShowTiming)

    override var showFiltered: MutableProperty<Boolean>
        get() = properties.getProperty(ScatterPlotMatrixView.PropertyType.ShowFiltered)
        set(showFiltered) {
            properties.replaceProperty(ScatterPlotMatrixView.PropertyType.ShowFiltered, showFiltered)
        }

    override var antialiasing: MutableProperty<Boolean>
        get() = properties.getProperty(ScatterPlotMatrixView.PropertyType.Antialiasing)
        set(antialiasing) {
            properties.replaceProperty(ScatterPlotMatrixView.PropertyType.Antialiasing, antialiasing)
        }

    override var rendering: MutableProperty<Rendering>
        get() = properties.getProperty(ScatterPlotMatrixView.PropertyType.Rendering)
        set(rendering) {
            properties.replaceProperty(ScatterPlotMatrixView.PropertyType.Rendering, rendering)
        }

    /**
     * Open for subclasses to extend. Without a component it does nothing; otherwise overplots are
     * rebuilt before the update is scheduled.
     */
    protected open fun createOverplots() {
        scatterPlotMatrixComponent?.also {
            it.createOverplots()
            it.scheduleUpdate()
        }
    }
}
