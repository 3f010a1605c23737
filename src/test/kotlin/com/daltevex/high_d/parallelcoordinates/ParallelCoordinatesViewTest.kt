/*
 * Exercises the parallel coordinates view's own state through the test view: default property
 * values, replacing whole property objects, and the fan-out of drag and header events to
 * registered listeners. Each test gets a fresh view, because JUnit creates a new test instance for
 * each method.
 */
package com.daltevex.high_d.parallelcoordinates

import com.daltevex.common.properties.MutableProperty
import com.daltevex.high_d.TestParallelCoordinatesView
import com.daltevex.high_d.axis.Alignment
import com.daltevex.high_d.axis.AxisView
import com.daltevex.high_d.parallelcoordinates.ParallelCoordinatesView.DragListener
import com.daltevex.high_d.parallelcoordinates.ParallelCoordinatesView.HeaderListener
import com.daltevex.high_d.parallelcoordinates.geometry.Geometry
import org.junit.jupiter.api.Test
import org.mkui.canvas.Rendering
import org.mkui.graphics.colortheme.ColorTheme
import org.mkui.graphics.colortheme.LightColorTheme
import kotlin.test.*

class ParallelCoordinatesViewTest {
    val v = TestParallelCoordinatesView<Int, String>()

    @Test
    fun defaults() = with(v) {
        // All six default to true.
        assertEquals(listOf(true, true, true, true, true, true), listOf(tooltip, showFiltered, antialiasing, axisLine, showVisible, showProbedValues).map { it.value })
        assertEquals(listOf(false, false), listOf(probeFiltered.value, allowScrolling.value))
        assertEquals(Geometry.Polylines, geometry.value)
        assertEquals(Alignment.Center, alignment.value)
        assertEquals(0.5f, coloredTransparency.value)
        assertIs<LightColorTheme>(colorTheme.value)
        assertEquals(Rendering.Density, rendering.value)
        assertEquals(45, columnSize.value)
    }

    @Test
    fun replacedPropertiesAreReadBack() {
        val old = v.tooltip
        val t = MutableProperty(false)
        val c = MutableProperty<ColorTheme>(LightColorTheme())
        val s = MutableProperty(true)
        // Assignment swaps in the property object itself rather than copying its value.
        v.tooltip = t
        v.colorTheme = c
        v.setAllowScrolling(s)
        assertSame(t, v.tooltip)
        assertSame(c, v.colorTheme)
        assertSame(s, v.allowScrolling)
        // Writing to the replaced property no longer affects what the view reports.
        old.value = true
        assertFalse(v.tooltip.value)
    }

    @Test
    fun listenersHearInOrder() {
        val log = ArrayList<String>()
        val av = object : AxisView {}
        val d = object : DragListener {
            override fun startDragging(view: AxisView?) { log += "start ${view === av}" }
            override fun stopDragging(view: AxisView?) { log += "stop" }
            override fun dragAxisTo(view: AxisView?, shift: Int) { log += "to $shift" }
        }
        val h = object : HeaderListener {
            override fun headerSelected(view: AxisView?, clickCount: Int) { log += "click $clickCount" }
        }
        v.addDragListener(d)
        // Registering the same listener twice makes it hear start twice.
        v.addDragListener(d)
        v.addHeaderListener(h)
        v.startDragging(av)
        // Removing drops one registration, so the copy still registered hears the drag and the
        // stop.
        v.removeDragListener(d)
        v.dragAxisTo(av, -7)
        v.stopDragging(av)
        v.headerSelected(av, 2)
        v.removeHeaderListener(h)
        // After removal the header listener hears nothing, so only the click count 2 is logged.
        v.headerSelected(av, 1)
        assertEquals(listOf("start true", "start true", "to -7", "stop", "click 2"), log)
    }
}
