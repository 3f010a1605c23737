/*
 * Defines the contract of a parallel coordinates view: hit testing that maps a point or rectangle
 * to rows, lookup of axis and axis-group views, access to the model and layout, and display
 * settings exposed as MutableProperty objects. Settings are keyed by the PropertyType enum.
 * Several settings have a setter that swaps the whole property object instead of changing its
 * value. Drag and header events enter through startDragging, stopDragging, dragAxisTo and
 * headerSelected, alongside methods to add and remove the matching listeners.
 */
package com.daltevex.high_d.parallelcoordinates

import com.daltevex.common.properties.MutableProperty
import com.daltevex.high_d.axis.Alignment
import com.daltevex.high_d.axis.AxisModel
import com.daltevex.high_d.axis.AxisView
import com.daltevex.high_d.axis.group.AxisGroupModel
import com.daltevex.high_d.axis.group.AxisGroupView
import com.daltevex.high_d.parallelcoordinates.geometry.Geometry
import com.daltevex.high_d.parallelcoordinates.layout.ParallelCoordinatesLayout
import com.daltevex.license.LicenseModel
import org.mkui.canvas.Rendering
import org.mkui.component.CPInteractiveComponent
import org.mkui.geom.Rectangle2D
import org.mkui.graphics.colortheme.ColorTheme
import org.mkui.rubberband.RubberBand

interface ParallelCoordinatesView<Row, Column> : CPInteractiveComponent {
    val columnSize: MutableProperty<Int>
    /**
     * Returns a non-null Row for any point, so the signature gives no way to report that no row is
     * near.
     */
    fun getClosestRow(x: Int, y: Int): Row
    fun getRows(rect: Rectangle2D?): Collection<Row>
    val rubberBand: RubberBand
    var isSelectionMode: Boolean
    val width: Int
    val height: Int
    val alignment: MutableProperty<Alignment>
    val showVisible: MutableProperty<Boolean>
    val coloredTransparency: MutableProperty<Float>
    val probeFiltered: MutableProperty<Boolean>
    val allowScrolling: MutableProperty<Boolean>
    var isShowTiming: Boolean
    fun getAxisGroupView(axisGroup: AxisGroupModel<Row, Column>?): AxisGroupView?
    fun getAxisView(axisModel: AxisModel<*, *>?): AxisView?
    fun setLicenseModel(licenseModel: LicenseModel?)
    /**
     * Nullable, so a view can exist with no model assigned.
     */
    var model: ParallelCoordinatesModel<Row, Column>?
    fun startDragging(view: AxisView?)
    fun stopDragging(view: AxisView?)
    fun dragAxisTo(view: AxisView?, shift: Int)
    fun headerSelected(view: AxisView?, clickCount: Int)
    var colorTheme: MutableProperty<ColorTheme>
    fun waitUntilReady()
    val headerAxisGroupMaximumHeight: Double
    val headerAxisMaximumHeight: Double
    val parallelCoordinatesLayout: ParallelCoordinatesLayout<Row, Column>
    fun getAxisX(axisGroup: AxisGroupModel<*, *>?, axisModel: AxisModel<*, *>?): Int
    val showFiltered: MutableProperty<Boolean>
    /**
     * Takes a nullable property, unlike setGeometry and setAllowScrolling, whose parameters are
     * non-null.
     */
    fun setShowFiltered(showFiltered: MutableProperty<Boolean>?)
    val rendering: MutableProperty<Rendering>
    fun setRendering(rendering: MutableProperty<Rendering>?)
    val antialiasing: MutableProperty<Boolean>
    fun setAntialiasing(antialiasing: MutableProperty<Boolean>?)
    val axisLine: MutableProperty<Boolean>
    val geometry: MutableProperty<Geometry>
    fun setGeometry(geometry: MutableProperty<Geometry>)
    var tooltip: MutableProperty<Boolean>
    val showProbedValues: MutableProperty<Boolean>
    fun setAllowScrolling(allowScrolling: MutableProperty<Boolean>)
    fun addDragListener(listener: DragListener)
    fun removeDragListener(listener: DragListener)
    fun addHeaderListener(listener: HeaderListener)
    fun removeHeaderListener(listener: HeaderListener)

    /**
     * These are the keys of the settings map. AbstractParallelCoordinatesView creates a default
     * for all 15 entries, so a new entry needs a matching createProperty call there.
     */
    enum class PropertyType {
        ShowTiming,
        ShowFiltered,
        Antialiasing,
        Geometry,
        AxisLine,
        Alignment,
        ShowVisible,
        ColoredTransparency,
        Tooltip,
        Rendering,
        ProbeFiltered,
        ColorTheme,
        ShowProbedValues,
        ColumnSize,
        AllowScrolling
    }

    /**
     * AbstractParallelCoordinatesView calls each registered listener once per event, in
     * registration order, passing the view and shift unchanged.
     */
    interface DragListener {
        fun startDragging(view: AxisView?)
        fun stopDragging(view: AxisView?)
        fun dragAxisTo(view: AxisView?, shift: Int)
    }

    interface HeaderListener {
        fun headerSelected(view: AxisView?, clickCount: Int)
    }
}
