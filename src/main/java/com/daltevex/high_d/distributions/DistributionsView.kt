/*
 * Declares what a distributions view offers: the model whose dimensions it paints, display
 * settings held as properties, pixel hit tests that find the dimension or bin under a point, and
 * mouse listener registration. Every setting has a getter, and most also have a setter that takes
 * a nullable property; PropertyType has one constant per setting. The probed bin is kept as a
 * single selection that pairs a dimension with one of its bins.
 */
package com.daltevex.high_d.distributions

import com.daltevex.common.collection.SimpleImmutableEntry
import com.daltevex.common.properties.MutableProperty
import com.daltevex.common.properties.Property
import com.daltevex.common.selection.SimpleSingleSelection
import com.daltevex.high_d.axis.AxisModel
import org.mkui.canvas.MouseListener
import org.mkui.canvas.MouseMotionListener
import org.mkui.canvas.Rendering
import org.mkui.graphics.colortheme.ColorTheme
import org.mkui.interaction.InteractionMode
import org.mkui.rubberband.RubberBand
import org.molap.subset.DistributionDimension
import org.molap.subset.SingleBinningDimension

/**
 * Shows the distribution of each axis of a group as bins; hit testing and mouse listener
 * registration belong to the caller's widget.
 */
interface DistributionsView<Row, Column, Value, Bin> {
    var model: DistributionsModel<Row, Column, Value, Bin>?

    var isSelectionMode: Boolean

    /** The probed bin and its dimension. */
    val probing: SimpleSingleSelection<SimpleImmutableEntry<SingleBinningDimension<Row, Bin>, Bin>>

    fun getRubberBand(): RubberBand

    /**
     * Orientation is the only setting with no setter, and its enum holds only Horizontal.
     */
    fun getOrientation(): Property<Orientation>

    fun getAntialiasing(): MutableProperty<Boolean>

    /**
     * The setters accept null; what happens then is left to the implementation.
     */
    fun setAntialiasing(antialiasing: MutableProperty<Boolean>?)

    fun getShowFiltered(): Property<Boolean>

    fun setShowFiltered(showFiltered: MutableProperty<Boolean>?)

    fun getShowTiming(): MutableProperty<Boolean>

    fun setShowTiming(showTiming: MutableProperty<Boolean>?)

    fun getColorTheme(): MutableProperty<ColorTheme>

    fun setColorTheme(colorTheme: MutableProperty<ColorTheme>?)

    fun getInteractionMode(): MutableProperty<InteractionMode>

    fun setInteractionMode(interactionMode: MutableProperty<InteractionMode>?)

    fun getRendering(): MutableProperty<Rendering>

    fun setRendering(rendering: MutableProperty<Rendering>?)

    /**
     * The axis is typed with Row? to match the Row? dimensions that createDistributionDimension
     * returns.
     */
    fun getDistributionDimension(axisModel: AxisModel<Row?, Column>): DistributionDimension<Row?, Value, Bin>?

    /** The distribution under the pixel, or null. */
    fun getClosestDistribution(x: Int, y: Int): SingleBinningDimension<Row, Bin>?

    /** The bin under the pixel, or null. */
    fun getClosestBin(x: Int, y: Int): Bin?

    fun addMouseListener(listener: MouseListener)

    fun removeMouseListener(listener: MouseListener)

    fun addMouseMotionListener(listener: MouseMotionListener)

    fun removeMouseMotionListener(listener: MouseMotionListener)

    /**
     * Seven constants, one for each setting getter from getOrientation to getRendering.
     */
    enum class PropertyType {
        Orientation,
        ShowFiltered,
        ShowTiming,
        Antialiasing,
        ColorTheme,
        Rendering,
        InteractionMode
    }

    enum class Orientation {
        Horizontal
    }
}
