/*
 * Drives the distributions controller through the test view. Each press is a mouse event whose x
 * picks the axis and whose y picks the bin, and results are read back as kept (unfiltered) rows
 * and selected rows. Every axis holds the values 1 to 10 in five fixed bins, so bin b holds rows
 * 2b and 2b+1.
 */
package com.daltevex.high_d.distributions

import com.daltevex.common.collection.SimpleImmutableEntry
import com.daltevex.high_d.axis.AxisModel.BinType
import org.junit.jupiter.api.Test
import org.mkui.canvas.MouseEvent
import org.mkui.interaction.InteractionMode
import kotlin.test.*

class DistributionsControllerTest {
    fun fx(vararg c: String) = Fx(*c.map { it to ten }.toTypedArray()).apply {
        ax.indices.forEach { bin(it, BinType.Fixed, 5) }
        // The controller is not kept; setting its view must be enough for presses to reach it.
        AbstractDistributionsController<Int?, String, Any?, Int>().view = v
    }

    fun Fx.press(b: Int, alt: Boolean = false, menu: Boolean = false, i: Int = 0) = v.press(MouseEvent(i, b, alt, menu))
    fun Fx.mode(m: InteractionMode) { v.getInteractionMode().value = m }
    fun Fx.sel() = (0..9).filter { vis.getSelection().isSelected(it) }
    // Returns the rows whose bin is not among b, or all ten rows when called with no argument. For
    // out(1, 2), rows 2 through 5 drop out.
    fun out(vararg b: Int) = (0..9).filter { it / 2 !in b }

    @Test
    fun filterThenSelect() {
        val x = fx("n")
        // In the default mode a plain press keeps only that bin, and pressing the same bin again
        // lifts the filter.
        x.press(0)
        assertEquals(listOf(0, 1), x.kept())
        x.press(0)
        assertEquals(out(), x.kept())
        x.mode(InteractionMode.Selection)
        x.press(1)
        // With the menu modifier, the second press adds to the selection instead of replacing it.
        x.press(2, menu = true)
        assertEquals(listOf(2, 3, 4, 5), x.sel())
        assertEquals(out(), x.kept())
    }

    @Test
    fun modifiersInEachMode() {
        val x = fx("n")
        // Here the menu modifier removes a bin from the kept rows rather than keeping only that
        // bin.
        x.press(1, menu = true)
        assertEquals(out(1), x.kept())
        x.press(2, menu = true)
        assertEquals(out(1, 2), x.kept())
        // alt selects bin 3 without touching the filter.
        x.press(3, alt = true)
        assertEquals(listOf(6, 7), x.sel())
        assertEquals(out(1, 2), x.kept())

        x.mode(InteractionMode.Selection)
        // In Selection mode the roles swap: alt filters, keeping only bin 4.
        x.press(4, alt = true)
        assertEquals(listOf(8, 9), x.kept())

        x.mode(InteractionMode.Toggle)
        x.press(0)
        assertEquals(listOf(0, 1, 8, 9), x.kept())
        x.press(0)
        // Toggling bins 0 and 4 back out leaves no bin chosen, which keeps every row.
        x.press(4)
        assertEquals(out(), x.kept())
        x.press(3)
        assertEquals(listOf(6, 7), x.kept())
        x.press(1, menu = true)
        assertEquals(listOf(2, 3), x.kept())
        x.press(0, alt = true)
        assertEquals(listOf(0, 1), x.kept())
    }

    @Test
    fun inactiveBinsIgnoredAndProbing() {
        val x = fx("a", "b")
        x.press(0)
        x.press(2, i = 1)
        // Bin 2 of the second axis holds rows already filtered out, and bin 7 does not exist.
        // Neither press switches on that axis's filter.
        x.press(7, i = 1)
        assertFalse(x.d(1).filterExact.isActive)
        assertEquals(listOf(0, 1), x.kept())
        x.v.move(MouseEvent(1, 2))
        assertEquals<Any?>(SimpleImmutableEntry(x.d(1), 2), x.v.probing.selected)
        // x 2 is past the last axis, so probing is cleared.
        x.v.move(MouseEvent(2, 0))
        assertNull(x.v.probing.selected)
    }
}
