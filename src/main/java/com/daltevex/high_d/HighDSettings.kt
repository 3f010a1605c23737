/*
 * Holds a set of display settings as mutable properties stored in one enum-keyed properties map,
 * and exposes each one through a typed accessor. The init block creates every property with its
 * default value. Each accessor then looks its property up by key on every access, so the accessors
 * rely on those creations having run. The no-argument constructor supplies a LightColorTheme as
 * the color theme.
 */
package com.daltevex.high_d

import com.daltevex.common.properties.EnumProperties
import com.daltevex.common.properties.MutableProperties
import com.daltevex.common.properties.MutableProperty
import com.daltevex.high_d.parallelcoordinates.geometry.Geometry
import org.mkui.canvas.Rendering
import org.mkui.graphics.colortheme.ColorTheme
import org.mkui.graphics.colortheme.LightColorTheme
import org.mkui.interaction.InteractionMode

class HighDSettings(colorTheme: ColorTheme) {
    enum class PropertyType {
        showFiltered,
        antialiasing,
        rendering,
        ColorTheme,
        InteractionMode,
        geometry,
        allowScrolling,
        ColorMapping,
    }

    /**
     * The map is built over all enum keys, but each property only exists once createProperty has
     * been called for its key in init.
     */
    val properties: MutableProperties<PropertyType> = EnumProperties(PropertyType.values())

    init {
        this.properties.createProperty(PropertyType.showFiltered, true)
        this.properties.createProperty(PropertyType.antialiasing, true)
        this.properties.createProperty(PropertyType.rendering, Rendering.Density)
        // Only the color theme default comes from the caller; every other default is fixed here.
        this.properties.createProperty(PropertyType.ColorTheme, colorTheme)
        this.properties.createProperty(PropertyType.InteractionMode, InteractionMode.Filter)
        this.properties.createProperty(PropertyType.geometry, Geometry.Polylines)
        this.properties.createProperty(PropertyType.allowScrolling, false)
    }

    /**
     * Delegates to the primary constructor, so the same init block runs, with a fresh
     * LightColorTheme.
     */
    constructor(): this(LightColorTheme())
    /**
     * Each getter fetches from the shared map, so a value set through one accessor is seen by any
     * other holder of this settings object.
     */
    val showFiltered: MutableProperty<Boolean>
        get() = this.properties.getProperty(PropertyType.showFiltered)

    val antialiasing: MutableProperty<Boolean>
        get() = this.properties.getProperty(PropertyType.antialiasing)

    val rendering: MutableProperty<Rendering>
        get() = this.properties.getProperty(PropertyType.rendering)

    val colorTheme: MutableProperty<ColorTheme>
        get() = this.properties.getProperty(PropertyType.ColorTheme)

    val geometry: MutableProperty<Geometry>
        get() = this.properties.getProperty(PropertyType.geometry)

    val interactionMode: MutableProperty<InteractionMode>
        get() = this.properties.getProperty(PropertyType.InteractionMode)

    val allowScrolling: MutableProperty<Boolean>
        get() = this.properties.getProperty(PropertyType.allowScrolling)
}
