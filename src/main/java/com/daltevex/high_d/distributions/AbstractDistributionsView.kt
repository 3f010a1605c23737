/*
 * Implements the shared state of a distributions view: it keeps a keyed set of display properties,
 * caches one distribution dimension per axis column and tracks the model's axis order.
 * getDistributionDimension builds a dimension the first time a column is requested, using the axis
 * bin type and bin count, and stores it in binnedDimensions. Subclasses supply refresh and
 * distributionsComponent. Changes to any display property, or to an axis bin type or bin count,
 * rebuild the overplots and schedule an update, while axis order events call refresh. Removing an
 * axis or changing its binning drops its cached dimension from both the cache and the model, so
 * the next request builds a new one.
 */
package com.daltevex.high_d.distributions

import com.daltevex.common.collection.SimpleImmutableEntry
import com.daltevex.common.properties.EnumProperties
import com.daltevex.common.properties.MutableProperties
import com.daltevex.common.properties.MutableProperty
import com.daltevex.common.properties.PropertiesListener
import com.daltevex.common.properties.Property
import com.daltevex.common.properties.PropertyEvent
import com.daltevex.common.properties.PropertyListener
import com.daltevex.common.selection.SimpleSingleSelection
import com.daltevex.high_d.axis.AxisModel
import com.daltevex.high_d.distributions.DistributionsView.PropertyType
import com.daltevex.order.OrderEvent
import com.daltevex.order.OrderListener
import org.mkui.canvas.Rendering
import org.mkui.graphics.colortheme.ColorTheme
import org.mkui.graphics.colortheme.LightColorTheme
import org.mkui.interaction.InteractionMode
import org.mkui.rubberband.RubberBand
import org.mkui.rubberband.SimpleRubberBand
import org.molap.subset.AutoSigmaDistributionStrategy
import org.molap.subset.DistributionDimension
import org.molap.subset.FixedDistributionStrategy
import org.molap.subset.FixedSigmaDistributionStrategy
import org.molap.subset.GenedataDistributionStrategy
import org.molap.subset.SingleBinningDimension
import org.molap.subset.SingleBinningDimension.SingleBinningStrategy

/**
 * Subclasses provide the component that draws the distributions and decide what refresh does; this
 * class owns the properties, the dimension cache and the listeners that keep them in step.
 */
abstract class AbstractDistributionsView<Row, Column, Value, Bin> : DistributionsView<Row, Column, Value, Bin> {
    override var model: DistributionsModel<Row, Column, Value, Bin>? = null
        set(model) {
            if (this.model != null) {
                this.model!!.axisGroupModel.axisOrder!!.removeOrderListener(orderListener)
            }
            field = model
            distributionsComponent!!.setModel(model)
            if (this.model != null) {
                this.model!!.axisGroupModel.axisOrder!!.addOrderListener(orderListener)
            }
        }

    override var isSelectionMode: Boolean = true

    /**
     * One property slot per PropertyType constant; init fills each slot with a default value.
     */
    protected val properties: MutableProperties<PropertyType> = EnumProperties(PropertyType.values())

    /**
     * Stores the not-default binning strategy
     */
    private val binnedDimensions: MutableMap<Column, DistributionDimension<Row?, Value, Bin>?> =
        LinkedHashMap()

    /**
     * Axes whose bin type and bin count are listened to
     */
    private val binListenedAxes: MutableSet<AxisModel<Row?, Column>> = HashSet()

    /**
     * Support selection of single bins
     */
    override val probing: SimpleSingleSelection<SimpleImmutableEntry<SingleBinningDimension<Row, Bin>, Bin>> =
        SimpleSingleSelection<SimpleImmutableEntry<SingleBinningDimension<Row, Bin>, Bin>>()
    

    /**
     * Does not check which property changed: any change to any of the properties rebuilds the
     * overplots.
     */
    private val propertiesListener: PropertiesListener<PropertyType> = object : PropertiesListener<PropertyType> {
        override fun propertyChanged(name: PropertyType, event: PropertyEvent<Any>) {
            createOverplots()
        }
    }

    /**
     * Add, change and visibility events only refresh, but removal first discards the cached
     * dimensions of the removed axes, so refresh no longer sees a dimension for an axis that is
     * gone.
     */
    private val orderListener: OrderListener<AxisModel<Row, Column>> = object : OrderListener<AxisModel<Row, Column>> {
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
            for (axisModel in event.affected) {
                removeBinnedDimension(axisModel.column)
            }
            refresh()
        }
    }

    /**
     * Created once per view; getRubberBand always returns this same instance.
     */
    private val rubberBand: RubberBand = SimpleRubberBand()

    override fun getRubberBand(): RubberBand {
        return rubberBand
    }

    /**
     * Refreshes the overview
     */
    protected abstract fun refresh()

    /**
     * The current overview
     */
    protected abstract val distributionsComponent: DistributionsComponent<Row, Column, Value, Bin>?

    init {
        // Defaults: horizontal orientation, filtered rows shown, timing hidden, antialiasing on,
        // light theme, density rendering and filter interaction.
        properties.createProperty(PropertyType.Orientation, DistributionsView.Orientation.Horizontal)
        properties.createProperty(PropertyType.ShowFiltered, true)
        properties.createProperty(PropertyType.ShowTiming, false)
        properties.createProperty(PropertyType.Antialiasing, true)
        properties.createProperty(PropertyType.ColorTheme, LightColorTheme())
        properties.createProperty(PropertyType.Rendering, Rendering.Density)
        properties.createProperty(PropertyType.InteractionMode, InteractionMode.Filter)

        // Attached only after all defaults exist, so every property is in place before a change
        // can reach createOverplots.
        properties.addPropertiesListener(propertiesListener)
    }

    /**
     * Orientation has a getter only, and it is typed as a read-only Property, unlike the other
     * properties.
     */
    override fun getOrientation(): Property<DistributionsView.Orientation> {
        return properties.getProperty(PropertyType.Orientation)
    }

    override fun getAntialiasing(): MutableProperty<Boolean> {
        return properties.getProperty(PropertyType.Antialiasing)
    }

    /**
     * Each setter swaps in the caller's property object instead of copying its value, and a null
     * argument fails on the non-null assertion.
     */
    override fun setAntialiasing(antialiasing: MutableProperty<Boolean>?) {
        properties.replaceProperty(PropertyType.Antialiasing, antialiasing!!)
    }

    override fun getShowFiltered(): Property<Boolean> {
        return properties.getProperty(PropertyType.ShowFiltered)
    }

    override fun setShowFiltered(showFiltered: MutableProperty<Boolean>?) {
        properties.replaceProperty(PropertyType.ShowFiltered, showFiltered!!)
    }

    override fun getShowTiming(): MutableProperty<Boolean> {
        return properties.getProperty(PropertyType.ShowTiming)
    }

    override fun setShowTiming(showTiming: MutableProperty<Boolean>?) {
        properties.replaceProperty(PropertyType.ShowTiming, showTiming!!)
    }

    override fun getColorTheme(): MutableProperty<ColorTheme> {
        return properties.getProperty(PropertyType.ColorTheme)
    }

    override fun setColorTheme(colorTheme: MutableProperty<ColorTheme>?) {
        properties.replaceProperty(PropertyType.ColorTheme, colorTheme!!)
    }

    override fun getInteractionMode(): MutableProperty<InteractionMode> {
        return properties.getProperty(PropertyType.InteractionMode)
    }

    override fun setInteractionMode(interactionMode: MutableProperty<InteractionMode>?) {
        properties.replaceProperty(PropertyType.InteractionMode, interactionMode!!)
    }

    override fun getRendering(): MutableProperty<Rendering> {
        return properties.getProperty(PropertyType.Rendering)
    }

    override fun setRendering(rendering: MutableProperty<Rendering>?) {
        properties.replaceProperty(PropertyType.Rendering, rendering!!)
    }

    override fun getDistributionDimension(axisModel: AxisModel<Row?, Column>): DistributionDimension<Row?, Value, Bin>? {
        // containsKey is tested rather than a null result from get, because the cache can hold
        // null for a column, and that null is returned as is.
        val column = axisModel.column
        var distributionDimension: DistributionDimension<Row?, Value, Bin>?
        if (binnedDimensions.containsKey(column)) {
            distributionDimension = binnedDimensions[column]
        } else {
            if (axisModel.isNumerical) {
                val binTypeModel = axisModel.binType
                val binCountModel = axisModel.binCount

                // Set.add returns true only the first time this axis is seen, so each listener
                // below is registered at most once per axis.
                val firstSeen = binListenedAxes.add(axisModel)
                if (binTypeModel != null && firstSeen) {
                    // These listeners drop the cached dimension and rebuild the overplots whenever
                    // the axis bin type or bin count changes. They are added once per axis, however
                    // often its column misses the cache.
                    binTypeModel.addPropertyListener(object : PropertyListener<AxisModel.BinType> {
                        override fun propertyChanged(event: PropertyEvent<AxisModel.BinType>) {
                            removeBinnedDimension(column)
                            createOverplots()
                        }
                    })
                }
                if (binCountModel != null && firstSeen) {
                    binCountModel.addPropertyListener(object : PropertyListener<Int> {
                        override fun propertyChanged(event: PropertyEvent<Int>) {
                            removeBinnedDimension(column)
                            createOverplots()
                        }
                    })
                }

                // Fixed and sigma binning need more than one bin, otherwise fall back to the automatic variant
                val binType = if (binTypeModel != null) {
                    // Example: Fixed with bin count 1, or with no bin count model, becomes Auto;
                    // Sigma with bin count 1 becomes AutoSigma; Fixed with bin count 10 stays
                    // Fixed.
                    when (binTypeModel.value) {
                        AxisModel.BinType.Auto, AxisModel.BinType.AutoSigma -> binTypeModel.value
                        AxisModel.BinType.Fixed -> {
                            if (binCountModel != null && binCountModel.value > 1) {
                                binTypeModel.value
                            } else {
                                AxisModel.BinType.Auto
                            }
                        }
                        AxisModel.BinType.Sigma -> {
                            if (binCountModel != null && binCountModel.value > 1) {
                                binTypeModel.value
                            } else {
                                AxisModel.BinType.AutoSigma
                            }
                        }
                        else -> AxisModel.BinType.Auto
                    }
                } else {
                    AxisModel.BinType.Auto
                }

                // Each bin type maps to a strategy. When no bin count model exists, the bin count
                // is the square root of rowCount truncated to an integer; for example, 50 rows
                // gives sqrt 7.07, so 7 bins.
                distributionDimension = when (binType) {
                    AxisModel.BinType.Auto -> {
                        // Non-null values are packed to the front of an array sized for every row;
                        // for example, values 3, null, 1 give valueCount 2 and later the sorted
                        // array 1, 3.
                        val sampleValues = arrayOfNulls<Number>(axisModel.rowCount)
                        var valueCount = 0
                        for (j in 0 until axisModel.rowCount) {
                            val value = axisModel.getValue(axisModel.getRow(j))
                            if (value != null) {
                                sampleValues[valueCount] = value
                                valueCount++
                            }
                        }
                        // With no non-null values there is nothing to sample, so fixed binning
                        // over the axis minimum and maximum is used instead.
                        if (valueCount > 0) {
                            // copyOf trims the array to the packed values, so requireNoNulls
                            // cannot find a null slot.
                            val notNullValues = sampleValues.copyOf(valueCount).requireNoNulls()
                            // Sorted ascending by double value before being passed, together with
                            // the count, to the sampling strategy.
                            notNullValues.sortWith(compareBy { it.toDouble() })
                            val distributionStrategy =
                                GenedataDistributionStrategy(
                                    notNullValues,
                                    valueCount
                                )

                            model!!.createDistributionDimension(column, distributionStrategy)
                        } else {
                            model!!.createDistributionDimension(
                                column,
                                FixedDistributionStrategy(
                                    binCountModel?.value ?: Math.sqrt(axisModel.rowCount.toDouble()).toInt(),
                                    axisModel.minimum,
                                    axisModel.maximum
                                )
                            )
                        }
                    }

                    AxisModel.BinType.Fixed -> {
                        model!!.createDistributionDimension(
                            column,
                            FixedDistributionStrategy(
                                binCountModel?.value ?: Math.sqrt(axisModel.rowCount.toDouble()).toInt(),
                                axisModel.minimum,
                                axisModel.maximum
                            )
                        )
                    }

                    // AutoSigma and Sigma both receive the axis minimum, mean, standard deviation
                    // and maximum, and differ only in the strategy class used.
                    AxisModel.BinType.AutoSigma -> {
                        model!!.createDistributionDimension(
                            column,
                            AutoSigmaDistributionStrategy(
                                binCountModel?.value ?: Math.sqrt(axisModel.rowCount.toDouble()).toInt(),
                                axisModel.minimum,
                                axisModel.mean,
                                axisModel.stdDev,
                                axisModel.maximum
                            )
                        )
                    }

                    AxisModel.BinType.Sigma -> {
                        model!!.createDistributionDimension(
                            column,
                            FixedSigmaDistributionStrategy(
                                binCountModel?.value ?: Math.sqrt(axisModel.rowCount.toDouble()).toInt(),
                                axisModel.minimum,
                                axisModel.mean,
                                axisModel.stdDev,
                                axisModel.maximum
                            )
                        )
                    }

                    else -> null
                }
            } else {
                // A non-numerical axis gets one bin per unit of its range plus two; for example,
                // minimum 0 and maximum 5 give (5 - 0) + 2 = 7 bins.
                val distributionStrategy =
                    FixedDistributionStrategy((axisModel.maximum - axisModel.minimum).toInt() + 2, axisModel.minimum, axisModel.maximum)
                distributionDimension = model!!.createDistributionDimension(column, distributionStrategy)
                // Replaces the dimension's binning so each row is binned by passing its axis value
                // through the same fixed strategy, both for the binnable test and for the bin
                // lookup.
                distributionDimension.setBinningStrategy(object : SingleBinningStrategy<Row?, Bin> {
                    override fun isBinnable(row: Row?): Boolean {
                        return distributionStrategy.isBinnable(axisModel.getValue(row))
                    }

                    override fun rowToBin(row: Row?): Bin {
                        return distributionStrategy.valueToBin(axisModel.getValue(row)) as Bin
                    }
                })
            }

            // Null results are cached too, so a column whose bin type matched no branch is not
            // rebuilt on later calls.
            binnedDimensions.put(column, distributionDimension)
        }

        // Returns the cached or newly built dimension, which may be null when the bin type matched
        // no branch.
        return distributionDimension
    }

    /**
     * Does nothing for a column that is not cached. Otherwise the dimension is removed from the
     * model before the cache entry is dropped, so that neither one keeps it after this call.
     */
    protected fun removeBinnedDimension(column: Column) {
        if (binnedDimensions.containsKey(column)) {
            val binningStrategyDimension = binnedDimensions.get(column)
            model!!.removeDistributionDimension(binningStrategyDimension!!)
            binnedDimensions.remove(column)
        }
    }

    /**
     * Has no effect until a component exists. Overplots are rebuilt first, then an update is
     * scheduled so the rebuilt overplots are drawn.
     */
    private fun createOverplots() {
        if (distributionsComponent != null) {
            distributionsComponent!!.createOverplots()
            distributionsComponent!!.scheduleUpdate()
        }
    }
}
