package com.daltevex.high_d.table

import com.daltevex.common.format.CPFormat
import com.daltevex.common.properties.MutableProperty
import com.daltevex.high_d.axis.group.AxisGroupModel
import org.mkui.component.CPComponent
import org.mkui.graphics.colortheme.ColorTheme
import org.mkui.visual.Visual
import org.molap.dataframe.DataFrame
import org.molap.dataframe.SortOrder

/**
 * A table contains all general methods and properties.
 *
 */
interface Table<R, C, V> : CPComponent {
    /* Model */
    fun setModel(
        dataFrame: ShowFilteredDataFrame<R?, C?, V?>?,
        visual: Visual<R?, C?>?,
        axisGroupModel: AxisGroupModel<R?, C?>?
    )

    /**
     * Nullable, so callers must handle the case where no sorted frame exists.
     */
    val sortedDataFrame: DataFrame<R?, C?, V?>?

    fun getColorTheme(): MutableProperty<ColorTheme?>

    fun setColorTheme(colorTheme: MutableProperty<ColorTheme?>)

    fun adjustColumns(columnHeaderIncluded: Boolean, dynamicAdjustment: Boolean)

    fun setColumnVisible(column: C?, visible: Boolean)

    fun setHidable(column: C?, hidable: Boolean)

    fun setSortKey(column: C?, order: SortOrder?)

    /**
     * Sets the locksmith object associated with this table.
     */
    fun setLocksmith(locksmith: Any)

    /**
     * The format is typed over Any? so one format can serve columns of any value type.
     */
    fun setFormat(column: C?, format: CPFormat<Any?>?)

    fun setLabel(column: C?, label: String?)

    /**
     * Takes a plain count of columns rather than a column key.
     */
    fun setFrozenColumnCount(columnCount: Int)

    fun reset()

    val showFiltered: MutableProperty<Boolean?>

    /**
     * Takes a property object rather than a Boolean, while showFiltered exposes one; a null
     * argument is allowed by the signature.
     */
    fun setShowFiltered(showFiltered: MutableProperty<Boolean?>?)

    val interactionMode: MutableProperty<InteractionMode?>

    val showDistribution: MutableProperty<Boolean?>

    /**
     * Sets a column resize policy.
     */
    fun setColumnResizePolicy(policy: ColumnResizePolicy?)

    /**
     * Sets a cell renderer.
     *
     * @param column   Column.
     * @param renderer Renderer.
     */
    fun setCellRenderer(column: C?, renderer: CellRenderer<R?, C?, V?>?)

    /**
     * Sets a details factory.
     *
     * @param factory Factory.
     */
    fun setDetailsFactory(alwaysVisible: Boolean, factory: DetailsFactory<R?>?)

    /**
     * Creates details for a row.
     */
    interface DetailsFactory<R> {
        fun createDetails(row: R?): CPComponent?
    }

    /**
     * Cell renderer.
     */
    interface CellRenderer<R, C, V> {
        /**
         * Create builds a component once and render fills it with a row, column and value, so a
         * single component can be reused across cells.
         */
        fun create(): CPComponent

        fun render(component: CPComponent, row: R?, column: C?, value: V?)
    }

    /**
     * Column resize policy.
     */
    enum class ColumnResizePolicy {
        Constrained,
        Unconstrained
    }

    /**
     * Properties.
     */
    enum class PropertyType {
        /**
         * Show filtered (boolean).
         */
        ShowFiltered,

        /**
         * Interaction mode (InteractionMode).
         */
        InteractionMode,

        /**
         * Style (Style).
         */
        Style,

        /**
         * Color theme (ColorTheme).
         */
        ColorTheme,

        /**
         * Show distribution (boolean).
         */
        ShowDistribution
    }

    /**
     * Interaction mode.
     */
    enum class InteractionMode {
        /**
         * Select is the default interaction mode in AbstractTable.
         */
        Select,
        Toggle,
        Filter,
        Details,
        None
    }

    /**
     * Border is the default style in AbstractTable.
     */
    enum class Style {
        Border,
        Alternate
    }
}
