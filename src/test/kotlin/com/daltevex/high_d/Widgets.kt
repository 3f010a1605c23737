/*
 * Test versions of the platform-facing members of the chart, table and list classes, which record
 * calls in counters and lists instead of drawing. The distributions view turns mouse coordinates
 * straight into an axis position and a bin, so tests can drive the controller by pressing chosen x
 * and y values. The parallel coordinates and scatter plot views fix their sizes and layout
 * parameters, which makes pixel positions predictable.
 */
package com.daltevex.high_d

import com.daltevex.common.format.CPFormat
import com.daltevex.common.properties.MutableProperty
import com.daltevex.high_d.axis.AxisModel
import com.daltevex.high_d.axis.AxisView
import com.daltevex.high_d.axis.group.AxisGroupModel
import com.daltevex.high_d.axis.group.AxisGroupView
import com.daltevex.high_d.distributions.AbstractDistributionsView
import com.daltevex.high_d.distributions.DistributionsComponent
import com.daltevex.high_d.distributions.DistributionsModel
import com.daltevex.high_d.list.AbstractListContentModel
import com.daltevex.high_d.parallelcoordinates.AbstractParallelCoordinatesComponent
import com.daltevex.high_d.parallelcoordinates.AbstractParallelCoordinatesView
import com.daltevex.high_d.parallelcoordinates.ParallelCoordinatesModel
import com.daltevex.high_d.parallelcoordinates.ParallelCoordinatesView
import com.daltevex.high_d.parallelcoordinates.geometry.Geometry
import com.daltevex.high_d.parallelcoordinates.layout.DefaultParallelCoordinatesLayoutEngine
import com.daltevex.high_d.parallelcoordinates.layout.ParallelCoordinatesLayout
import com.daltevex.high_d.parallelcoordinatesmatrix.ScatterPlotMatrixComponent
import com.daltevex.high_d.scatterplot.AbstractScatterPlotView
import com.daltevex.high_d.scatterplot.ScatterPlotModel
import com.daltevex.high_d.scatterplotmatrix.AbstractScatterPlotMatrixView
import com.daltevex.high_d.scatterplotmatrix.ScatterPlotMatrixModel
import com.daltevex.high_d.statistics.AbstractStatistics
import com.daltevex.high_d.statistics.StatisticsDataFrame.Stat
import com.daltevex.high_d.table.AbstractTable
import com.daltevex.high_d.table.ShowFilteredDataFrame
import com.daltevex.high_d.table.Table
import com.daltevex.colormapping.implementation.SimpleColorMapping
import com.daltevex.common.selection.MutableSelection
import com.daltevex.common.selection.SimpleSingleSelection
import com.daltevex.license.LicenseModel
import com.daltevex.visual.SimpleVisual
import com.daltevex.visual.SimpleVisualObjects
import org.mkui.canvas.MouseEvent
import org.mkui.canvas.MouseListener
import org.mkui.canvas.MouseMotionListener
import org.mkui.canvas.Rendering
import org.mkui.colormap.ColorMapFactory
import org.mkui.geom.Rectangle2D
import org.mkui.transform.MutableTwoDScreenTransform
import org.mkui.visual.Visual
import org.molap.dataframe.DataFrame
import org.molap.dataframe.SortOrder
import org.molap.subset.SingleBinningDimension

// The caller's widgets: the members each abstract class leaves to its platform subclass.

/** Counts what a component is asked to do. */
class Recorder {
    /**
     * Incremented by each createOverplots call.
     */
    var overplots = 0
    /**
     * Incremented by each scheduleUpdate call.
     */
    var updates = 0
}

/**
 * Keeps only the frame handed to setModel, and every other table setter is a no-op. Tests can
 * therefore check defaults and property sharing, but not column state.
 */
class TestTable<R, C, V> : AbstractTable<Any, Any, Any, R, C, V>() {
    var dataFrame: ShowFilteredDataFrame<R?, C?, V?>? = null

    override fun setModel(dataFrame: ShowFilteredDataFrame<R?, C?, V?>?, visual: Visual<R?, C?>?, axisGroupModel: AxisGroupModel<R?, C?>?) {
        this.dataFrame = dataFrame
    }

    /**
     * Returns the stored frame unchanged, so no sort is ever applied. It is null until setModel
     * runs.
     */
    override val sortedDataFrame: DataFrame<R?, C?, V?>? get() = dataFrame
    override fun adjustColumns(columnHeaderIncluded: Boolean, dynamicAdjustment: Boolean) {}
    override fun setColumnVisible(column: C?, visible: Boolean) {}
    override fun setHidable(column: C?, hidable: Boolean) {}
    override fun setSortKey(column: C?, order: SortOrder?) {}
    override fun setFormat(column: C?, format: CPFormat<Any?>?) {}
    override fun setLabel(column: C?, label: String?) {}
    override fun setFrozenColumnCount(columnCount: Int) {}
    override fun reset() {}
    override fun setShowFiltered(showFiltered: MutableProperty<Boolean?>?) {}
    override fun setColumnResizePolicy(policy: Table.ColumnResizePolicy?) {}
    override fun setCellRenderer(column: C?, renderer: Table.CellRenderer<R?, C?, V?>?) {}
    override fun setDetailsFactory(alwaysVisible: Boolean, factory: Table.DetailsFactory<R?>?) {}
}

class TestStatistics : AbstractStatistics<Int, String, Any?>(ColorMapFactory()) {
    /**
     * Returns a new TestTable on each call.
     */
    override fun createTable(): Table<Stat, String, Any?> = TestTable()

    /**
     * Casts the inherited table back to TestTable so tests can inspect the frame its setModel
     * received. The cast throws if that table is of some other type.
     */
    val shownTable: TestTable<Stat, String, Any?>
        get() = table as TestTable<Stat, String, Any?>
}

/** Hit testing: x is the axis's place in the group's order, y the bin. */
class TestDistributionsView : AbstractDistributionsView<Int?, String, Any?, Int>() {
    /**
     * Counts refresh calls, so tests can check which model or axis-order changes trigger a redraw.
     */
    var refreshes = 0
    val recorder = Recorder()
    val mouseListeners = ArrayList<MouseListener>()
    val motionListeners = ArrayList<MouseMotionListener>()

    override fun refresh() {
        refreshes++
    }

    /**
     * Stands in for the drawn component: it ignores its model and only counts overplot rebuilds
     * and update requests in recorder.
     */
    override val distributionsComponent = object : DistributionsComponent<Int?, String, Any?, Int> {
        override fun setModel(model: DistributionsModel<Int?, String, Any?, Int>?) {}
        override fun createOverplots() { recorder.overplots++ }
        override fun scheduleUpdate() { recorder.updates++ }
    }

    /**
     * x indexes the current axis order, so an x past the last axis gives null, for example 2 with
     * two axes. Both !! throw if no model or axis order is set.
     */
    override fun getClosestDistribution(x: Int, y: Int): SingleBinningDimension<Int?, Int>? =
        model!!.axisGroupModel.axisOrder!!.elementAtOrNull(x)?.let { getDistributionDimension(it) }

    /**
     * The bin is y itself, with no check against the bin count, and is returned only when x names
     * an axis.
     */
    override fun getClosestBin(x: Int, y: Int): Int? = if (getClosestDistribution(x, y) != null) y else null

    /**
     * Listeners are kept in plain lists so press and move can replay events to them. Adding the
     * same listener twice stores it twice.
     */
    override fun addMouseListener(listener: MouseListener) { mouseListeners.add(listener) }
    override fun removeMouseListener(listener: MouseListener) { mouseListeners.remove(listener) }
    override fun addMouseMotionListener(listener: MouseMotionListener) { motionListeners.add(listener) }
    override fun removeMouseMotionListener(listener: MouseMotionListener) { motionListeners.remove(listener) }

    /**
     * Delivers the event to every registered listener in registration order, as if the pointer had
     * been pressed.
     */
    fun press(event: MouseEvent) = mouseListeners.forEach { it.mousePressed(event) }
    fun move(event: MouseEvent) = motionListeners.forEach { it.mouseMoved(event) }
}

/** Groups in noHeader get no AxisGroupView; the layout is computed with axis width 20 and gaps 5 and 5. */
class TestParallelCoordinatesView<Row, Column>(
    override val width: Int = 300,
    override val height: Int = 600,
    override var model: ParallelCoordinatesModel<Row, Column>? = null,
) : AbstractParallelCoordinatesView<Row, Column>() {
    /**
     * Groups added here make getAxisGroupView return null.
     */
    val noHeader = HashSet<AxisGroupModel<Row, Column>>()
    override val headerAxisGroupMaximumHeight = 20.0
    override val headerAxisMaximumHeight = 15.0
    /**
     * Runs a fresh layout on every read. Nothing is cached, so each caller gets a newly computed
     * layout.
     */
    override val parallelCoordinatesLayout: ParallelCoordinatesLayout<Row, Column>
        get() = DefaultParallelCoordinatesLayoutEngine(this).doLayout(20, 5, 5)

    override fun getAxisGroupView(axisGroup: AxisGroupModel<Row, Column>?): AxisGroupView? =
        if (axisGroup in noHeader) null else object : AxisGroupView {}

    override fun getClosestRow(x: Int, y: Int): Row = TODO()
    override fun getRows(rect: Rectangle2D?): Collection<Row> = TODO()
    override var isSelectionMode = true
    override var isShowTiming = false
    override fun getAxisView(axisModel: AxisModel<*, *>?): AxisView? = TODO()
    override fun setLicenseModel(licenseModel: LicenseModel?) {}
    override fun waitUntilReady() {}
    override fun getAxisX(axisGroup: AxisGroupModel<*, *>?, axisModel: AxisModel<*, *>?): Int = TODO()
    override fun setShowFiltered(showFiltered: MutableProperty<Boolean>?) = TODO()
    override fun setRendering(rendering: MutableProperty<Rendering>?) = TODO()
    override fun setAntialiasing(antialiasing: MutableProperty<Boolean>?) = TODO()
    override fun setGeometry(geometry: MutableProperty<Geometry>) = TODO()
}

/**
 * Passes the view and level straight to the base class and adds nothing.
 */
class TestParallelCoordinatesComponent(view: ParallelCoordinatesView<Any?, Any?>, level: Int) : AbstractParallelCoordinatesComponent(view, level)

class TestListContentModel(private vararg val items: String) : AbstractListContentModel<String>() {
    /**
     * The count is fixed at construction. An index outside 0 until items.size throws from the
     * array access.
     */
    override val objectCount = items.size
    override fun getObject(index: Int) = items[index]
}

/** A 100 x 100 screen showing the world 0..10 on both axes. */
class TestScatterPlotView(override var model: ScatterPlotModel<Int, String>?) : AbstractScatterPlotView<Int, String>() {
    /**
     * By the stated mapping, one world unit spans ten pixels on each axis.
     */
    override val screenTransform = MutableTwoDScreenTransform(0.0, 10.0, 0.0, 10.0, 100, 100)

    override val xRangeModel get() = TODO()
    override val yRangeModel get() = TODO()
    override fun setLicenseModel(licenseModel: LicenseModel?) {}
    override fun setColorTheme(colorTheme: MutableProperty<org.mkui.graphics.colortheme.ColorTheme>?) = TODO()
    override var isMaintainAspectRatio = false
    override var isShowTiming = false
    override fun getClosestRow(x: Int, y: Int): Int? = TODO()
    override fun getRows(rect: Rectangle2D): List<Int> = TODO()
    override fun zoom(animate: Boolean, x1: Double, x2: Double, y1: Double, y2: Double) = TODO()
    override val xGuide get() = TODO()
    override val yGuide get() = TODO()
    override fun setShowFiltered(showFiltered: MutableProperty<Boolean>?) = TODO()
    override val showGrid get() = TODO()
    override val antialiasing get() = TODO()
    override fun setAntialiasing(antialiasing: MutableProperty<Boolean>?) = TODO()
    override val rendering get() = TODO()
    override fun setRendering(rendering: MutableProperty<Rendering>?) = TODO()
    override val gridThickness get() = TODO()
    override val showColor get() = TODO()
    override val regression get() = TODO()
    override val displayLabels get() = TODO()
    override var isSelectionMode = true
    override val rubberBand get() = TODO()
    override val sizeProportion get() = TODO()
    override fun addMouseListener(l: MouseListener) = TODO()
    override fun addMouseMotionListener(l: MouseMotionListener) = TODO()
    override fun addMouseWheelListener(l: org.mkui.canvas.MouseWheelListener) = TODO()
    override fun addKeyListener(listener: org.mkui.canvas.KeyListener) = TODO()
}

/**
 * Passes null to the base constructor and, like the distributions view, counts refreshes and
 * component calls.
 */
class TestScatterPlotMatrixView : AbstractScatterPlotMatrixView<Int, String>(null) {
    var refreshes = 0
    val recorder = Recorder()

    override fun refresh() {
        refreshes++
    }

    /**
     * Widened to public so tests can reach the component's model. The model sits in a plain field,
     * and changing it triggers nothing.
     */
    public override val scatterPlotMatrixComponent = object : ScatterPlotMatrixComponent<Int, String> {
        override var model: ScatterPlotMatrixModel<Int, String>? = null
        override fun createOverplots() { recorder.overplots++ }
        override fun scheduleUpdate() { recorder.updates++ }
    }

    override fun getClosestRow(x: Int, y: Int): Int? = TODO()
    override fun getWidth(): Int = TODO()
    override fun getHeight(): Int = TODO()
    override fun getRows(rect: Rectangle2D?): List<Int> = TODO()
    override fun setLicenseModel(licenseModel: LicenseModel?) {}
}

/** A visual over the frame's rows, coloured by the frame's first column. */
fun <R, C> visualOf(frame: DataFrame<R, C, *>): Visual<R, C> =
    SimpleVisual(SimpleVisualObjects(frame), SimpleSingleSelection(), MutableSelection(), SimpleColorMapping(ColorMapFactory(), frame))
