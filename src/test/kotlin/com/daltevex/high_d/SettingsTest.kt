/*
 * Checks that the settings objects start with the expected defaults and that each typed accessor
 * returns the same object the keyed property map holds. It also checks how listeners hear value
 * changes and property replacement. Table defaults, color-theme sharing and a few default models
 * are smoke-tested as well.
 */
package com.daltevex.high_d

import com.daltevex.common.properties.MutableProperty
import com.daltevex.common.properties.PropertyEvent
import com.daltevex.high_d.HighDSettings.PropertyType as K
import com.daltevex.high_d.barchart.BarChartModel
import com.daltevex.high_d.barchart.DefaultBarChartModel
import com.daltevex.high_d.list.ListController
import com.daltevex.high_d.parallelcoordinates.AbstractParallelCoordinatesSettings
import com.daltevex.high_d.parallelcoordinates.DefaultParallelCoordinatesSettings
import com.daltevex.high_d.parallelcoordinates.geometry.Geometry
import com.daltevex.high_d.som.DefaultSOMModel
import com.daltevex.high_d.table.Table
import org.junit.jupiter.api.Test
import org.mkui.canvas.Rendering
import org.mkui.graphics.colortheme.LightColorTheme
import org.mkui.interaction.InteractionMode
import kotlin.test.*

class SettingsTest {
    @Test fun settings() {
        val s = HighDSettings()
        // Each key must map to the very property object its accessor returns, not to an equal
        // copy.
        mapOf(K.showFiltered to s.showFiltered, K.antialiasing to s.antialiasing, K.rendering to s.rendering,
            K.ColorTheme to s.colorTheme, K.InteractionMode to s.interactionMode, K.geometry to s.geometry,
            K.allowScrolling to s.allowScrolling).forEach { (k, p) -> assertSame(s.properties.getProperty<Any>(k), p) }
        assertTrue(s.showFiltered.value && s.antialiasing.value)
        assertEquals(Rendering.Density, s.rendering.value)
        assertIs<LightColorTheme>(s.colorTheme.value)
        assertEquals(InteractionMode.Filter, s.interactionMode.value)
        assertEquals(Geometry.Polylines, s.geometry.value)
        assertFalse(s.allowScrolling.value)
        val t = LightColorTheme()
        // A theme passed to the constructor is kept as is rather than replaced by a default.
        assertSame(t, HighDSettings(t).colorTheme.value)
        val told = ArrayList<PropertyEvent<Boolean>>()
        s.showFiltered.addPropertyListener { told += it }
        s.showFiltered.value = false
        assertFalse(s.showFiltered.value)
        // One event per change, carrying the old and new values, here true then false.
        assertEquals(listOf(PropertyEvent(true, false)), told)
    }

    @Test fun replacedAndKeyed() {
        val s = HighDSettings()
        val heard = ArrayList<Any>()
        // The map-level listener records each change as its key followed by its new value.
        s.properties.addPropertiesListener { k, e -> heard.addAll(listOf(k, e.newValue)) }
        s.interactionMode.value = InteractionMode.Toggle
        val old = s.antialiasing
        val p = MutableProperty(true)
        var told = 0
        p.addPropertyListener { told++ }
        // The map listener hears the replacement as the new property's current value, true. The
        // new property's own listener is not called, and the assertions below show the old
        // property is detached.
        s.properties.replaceProperty(K.antialiasing, p)
        assertSame(p, s.antialiasing)
        s.antialiasing.value = false
        old.value = false
        // Only the write of false to p counts. The write to the old property reaches neither
        // listener.
        assertEquals(1, told)
        assertEquals(listOf<Any>(K.InteractionMode, InteractionMode.Toggle, K.antialiasing, true, K.antialiasing, false), heard)
    }

    @Test fun table() {
        val a = TestTable<Int, String, Any?>()
        val b = TestTable<Int, String, Any?>()
        assertEquals(true, a.showFiltered.value)
        assertEquals(Table.InteractionMode.Select, a.interactionMode.value)
        assertEquals(Table.Style.Border, a.style.value)
        assertEquals(true, a.showDistribution.value)
        assertIs<LightColorTheme>(a.getColorTheme().value)
        // A table is its own locksmith until another one is set.
        assertSame(a, a.locksmith)
        a.setLocksmith(b)
        assertSame(b, a.locksmith)
        // The setter shares b's property object, so a later write through b shows in a.
        a.setColorTheme(b.getColorTheme())
        assertSame(b.getColorTheme(), a.getColorTheme())
        val t = LightColorTheme()
        b.getColorTheme().value = t
        assertSame(t, a.getColorTheme().value)
    }

    @Test fun declaredOnly() {
        assertIs<BarChartModel<Int, String>>(DefaultBarChartModel<Int, String>())
        val m = DefaultSOMModel<Int, String>()
        // The elvis chain yields null only if all three getters return null.
        assertNull(m.getVisual() ?: m.getAxisGroupModel() ?: m.getDataFrame())
        assertIs<AbstractParallelCoordinatesSettings>(DefaultParallelCoordinatesSettings())
        assertNotNull(ListController())
    }
}
