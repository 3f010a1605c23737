/*
 * Paints the parallel coordinates overplots onto a 200 by 100 image over a gray background and
 * checks which pixels change. It covers mapped colors, explicit coloring and probed-value marks,
 * including a case with a collapsed group and a missing value. comp builds a frame, an axis
 * hierarchy with one child group per column list, and a component at level 1 on a test view of the
 * same size.
 */
package com.daltevex.high_d.parallelcoordinates

import com.daltevex.hierarchy.Hierarchy
import com.daltevex.high_d.TestParallelCoordinatesComponent
import com.daltevex.high_d.TestParallelCoordinatesView
import com.daltevex.high_d.axis.AxisHierarchy
import com.daltevex.high_d.axis.DefaultAxisModel
import com.daltevex.high_d.axis.group.AxisGroupModel
import com.daltevex.high_d.axis.group.DefaultAxisGroupModel
import com.daltevex.high_d.visualOf
import javafx.scene.paint.Color
import org.junit.jupiter.api.Test
import org.mkui.geom.Rectangle
import org.mkui.graphics.AbstractIDrawing
import org.mkui.graphics.AwtIGraphics
import org.mkui.visual.VisualLayer
import org.molap.dataframe.ColumnsDataFrame
import org.molap.dataframe.DataFrame
import java.awt.image.BufferedImage
import kotlin.test.*

private val BLANK = java.awt.Color.GRAY.rgb
/**
 * Converts a JavaFX color to the packed RGB int that BufferedImage returns, so pixel values can be
 * compared directly.
 */
private fun rgb(c: Color) = java.awt.Color(c.red.toFloat(), c.green.toFloat(), c.blue.toFloat()).rgb

class OverplotsTest {
    @Suppress("UNCHECKED_CAST")
    private fun comp(cols: Map<String, List<Double?>>, vararg gs: List<String>): AbstractParallelCoordinatesComponent {
        // Row keys and columns are left untyped to fit the generic models.
        val f = ColumnsDataFrame(cols) as DataFrame<Any?, Any?, Any?>
        val root = DefaultAxisGroupModel<Any?, Any?>()
        val h = Hierarchy<AxisGroupModel<Any?, Any?>>(root)
        // Each list becomes one group under the root, so the groups appear side by side at level
        // 1.
        gs.forEach { h.add(root, DefaultAxisGroupModel(it.map { c -> DefaultAxisModel(f, c) })) }
        val v = TestParallelCoordinatesView(200, 100, DefaultParallelCoordinatesModel(AxisHierarchy(h), visualOf(f)))
        return TestParallelCoordinatesComponent(v, 1)
    }

    /**
     * Fills the background first, so any non-gray pixel was drawn by one of the drawings, which
     * are applied in the order given.
     */
    private fun paint(vararg ds: AbstractIDrawing) = BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB).also { i ->
        val g = i.createGraphics()
        g.color = java.awt.Color.GRAY
        g.fillRect(0, 0, 200, 100)
        ds.forEach { it.draw(AwtIGraphics(g), null, 200.0, 100.0, Rectangle(0, 0, 200, 100)) }
    }

    /**
     * The rows of column x whose pixels differ from the gray background.
     */
    private fun ys(i: BufferedImage, x: Int) = (0 until i.height).filter { i.getRGB(x, it) != BLANK }

    @Test
    fun overplots() {
        val c = comp(mapOf("a" to listOf(0.0, 10.0), "b" to listOf(0.0, 10.0)), listOf("a", "b"))
        val m = c.model!!
        val cache = AbstractParallelCoordinatesComponent.Cache(c.view, 1)
        // track 40..95 at x 50 and 150
        var i = paint(ColorMappingOverplot(c, VisualLayer.Visible, cache, 0))
        // The same two y values across the whole track show that each row is drawn as a level line
        // from axis to axis.
        for (x in listOf(50, 100, 150)) assertEquals(listOf(40, 95), ys(i, x))
        assertEquals(emptyList(), ys(i, 49))
        // Row 0 (value 0) is the line at the bottom, and row 1 (value 10) is the line at the top.
        assertEquals(rgb(m.colorMapping.getColor(0)!!), i.getRGB(100, 95))
        assertEquals(rgb(m.colorMapping.getColor(1)!!), i.getRGB(100, 40))

        m.coloring.setColor(1, Color.LIME)
        i = paint(ColoringOverplot(c, VisualLayer.Colored, cache, 0))
        assertEquals(rgb(Color.LIME), i.getRGB(100, 40))
        // Only colored rows are drawn here, so the uncolored row 0 leaves its pixels gray.
        assertEquals(BLANK, i.getRGB(100, 95))

        m.probing.setSelected(0)
        i = paint(ProbedValuesOverplot(c))
        val p = rgb(c.view.colorTheme.value.probing)
        for (x in listOf(50, 150)) {
            // Just left of each axis the lowest painted pixel is at y 80, and within 30 pixels
            // right of the axis the probing color appears.
            assertEquals(80, ys(i, x - 1).max())
            assertTrue((x until x + 30).any { ys(i, it).any { y -> i.getRGB(it, y) == p } })
        }
    }

    @Test
    fun probedValuesSkipCollapsedGroupsAndMissingValues() {
        val c = comp(mapOf("a" to listOf(0.0), "b" to listOf(null), "c" to listOf(0.0)), listOf("a", "b"), listOf("c"))
        val d = ProbedValuesOverplot(c)
        val xs = { i: BufferedImage -> (0 until 200).filter { ys(i, it).isNotEmpty() } }
        // With nothing probed, the drawing paints no pixel.
        assertEquals(emptyList(), xs(paint(d)))
        // Collapses the second group, the one holding only c.
        c.view.parallelCoordinatesLayout.getAxisGroups(1).last().isCollapsed = true
        c.model!!.probing.setSelected(0)
        val x = xs(paint(d))
        // Painting for the probed row covers columns from 47 up to somewhere below 100.
        assertEquals(47, x.first())
        assertTrue(x.last() < 100)
    }
}
