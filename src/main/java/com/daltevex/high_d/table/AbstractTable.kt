/*
 * Stores the table's settings in a property store keyed by PropertyType and fills it with defaults
 * during construction. Each accessor looks its property up in that store on every call rather than
 * caching it. As a result, a color theme passed to setColorTheme is what later getColorTheme calls
 * return.
 */
package com.daltevex.high_d.table

import com.daltevex.common.properties.EnumProperties
import com.daltevex.common.properties.MutableProperties
import com.daltevex.common.properties.MutableProperty
import com.daltevex.high_d.table.Table.PropertyType
import org.mkui.graphics.colortheme.ColorTheme
import org.mkui.graphics.colortheme.LightColorTheme

/**
 * A abstract table contains all general methods and properties.
 *
 */
abstract class AbstractTable<Component, Color, Format, R, C, V> : Table<R, C, V> {
    /**
     * Its keys come from every PropertyType value, but the getters below only work for keys that
     * init has created.
     */
    protected val properties: MutableProperties<PropertyType> = EnumProperties(PropertyType.values())

    /**
     * This block runs before any subclass constructor code, so subclasses can read these defaults:
     * filtered rows shown, Select mode, Border style, distribution shown and a light theme.
     */
    init {
        properties.createProperty(PropertyType.ShowFiltered, true)
        properties.createProperty<Table.InteractionMode>(PropertyType.InteractionMode, Table.InteractionMode.Select)
        properties.createProperty<Table.Style>(PropertyType.Style, Table.Style.Border)
        properties.createProperty(PropertyType.ShowDistribution, true)
        properties.createProperty<ColorTheme?>(PropertyType.ColorTheme, LightColorTheme())
    }

    var isSelectionMode: Boolean = true

    // Assigned through setLocksmith, which is declared by Table
    var locksmith: Any = this
        /**
         * Only setLocksmith can change this value, and until it is called the table is its own
         * locksmith.
         */
        private set

    override fun setLocksmith(locksmith: Any) {
        this.locksmith = locksmith
    }

    override val showFiltered: MutableProperty<Boolean?>
        get() = properties.getProperty(PropertyType.ShowFiltered)

    override val interactionMode: MutableProperty<Table.InteractionMode?>
        get() = properties.getProperty<Table.InteractionMode?>(PropertyType.InteractionMode)

    val style: MutableProperty<Table.Style?>
        get() = properties.getProperty<Table.Style?>(PropertyType.Style)

    override val showDistribution: MutableProperty<Boolean?>
        get() = properties.getProperty(PropertyType.ShowDistribution)

    override fun getColorTheme(): MutableProperty<ColorTheme?> {
        return properties.getProperty<ColorTheme?>(PropertyType.ColorTheme)
    }

    override fun setColorTheme(colorTheme: MutableProperty<ColorTheme?>) {
        properties.replaceProperty<ColorTheme?>(PropertyType.ColorTheme, colorTheme)
    }
}
