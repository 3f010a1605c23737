package com.daltevex.high_d.scatterplotmatrix

import com.daltevex.common.properties.MutableProperty
import com.daltevex.license.LicenseModel

import org.mkui.canvas.Rendering
import org.mkui.component.CPInteractiveComponent
import org.mkui.geom.Rectangle2D
import org.mkui.graphics.colortheme.ColorTheme
import org.mkui.rubberband.RubberBand

/**
 * Interface for a component capable of rendering a scatter plot matrix.
 *
 * @param Row The row key.
 * @param Column The column key.
 */
interface ScatterPlotMatrixView<Row, Column> : CPInteractiveComponent {

    /**
     * Keys for the view's properties; each one is created with a default in
     * AbstractScatterPlotMatrixView.
     */
    enum class PropertyType {
        ShowTiming,
        ShowFiltered,
        Rendering,
        ColorTheme,
        Antialiasing,
    }

    /**
     * Returns the row closest to the point (x, y), or null if there is none.
     */
    fun getClosestRow(x: Int, y: Int): Row?

    /**
     * The component bounds in pixels.
     */
    fun getWidth(): Int

    /**
     * The component height in pixels, paired with getWidth.
     */
    fun getHeight(): Int

    /**
     * Returns the rows within the specified rectangle.
     */
    fun getRows(rect: Rectangle2D?): List<Row>

    /**
     * The model to render.
     */
    var model: ScatterPlotMatrixModel<Row, Column>?

    /**
     * Get the property of the color theme.
     */
    var colorTheme: MutableProperty<ColorTheme>

    /**
     * Get the property that controls displaying timing information.
     */
    val showTiming: MutableProperty<Boolean>

    /**
     * Get the property that controls whether filtered rows are shown.
     */
    var showFiltered: MutableProperty<Boolean>

    /**
     * Get the property that controls the rendering style.
     */
    var rendering: MutableProperty<Rendering>

    /**
     * Get the property that controls anti-aliasing.
     */
    var antialiasing: MutableProperty<Boolean>

    /**
     * Get rubber band used for selection.
     */
    val rubberBand: RubberBand

    /**
     * True when interaction selects rows; the abstract base starts with true.
     */
    var isSelectionMode: Boolean

    /**
     * Null is accepted by the signature.
     */
    fun setLicenseModel(licenseModel: LicenseModel?)
}
