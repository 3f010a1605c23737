/*
 * Paints scatter-plot drawings through AwtIGraphics onto a 100 by 100 AWT image and checks single
 * pixels. view builds three rows and a model with an optional size axis, and paint fills the image
 * grey first. Pixels no drawing reaches therefore read as BLANK, and every check is a pixel at or
 * 3 pixels right of a marker centre.
 */
package com.daltevex.high_d.scatterplot

import com.daltevex.high_d.TestScatterPlotView
import com.daltevex.high_d.axis.DefaultAxisModel
import com.daltevex.high_d.visualOf
import javafx.scene.paint.Color
import org.junit.jupiter.api.Test
import org.mkui.geom.Rectangle
import org.mkui.graphics.AwtIGraphics
import org.mkui.graphics.IGraphics
import org.mkui.visual.VisualLayer
import org.molap.dataframe.ColumnsDataFrame
import java.awt.image.BufferedImage
import kotlin.test.*

private val BLANK = java.awt.Color.GRAY.rgb
/**
 * JavaFX colour parts are 0..1 doubles, so the float constructor fits them; the result is opaque,
 * as getRGB reports for a TYPE_INT_RGB image.
 */
private fun rgb(c: Color) = java.awt.Color(c.red.toFloat(), c.green.toFloat(), c.blue.toFloat()).rgb

class DrawingsTest {
    // rows at screen (50, 50), (90, 90) and one without y
    private fun view(size: String? = null): TestScatterPlotView {
        // Row 2 has no y; the s values 10, 5 and 0 count only when the size axis is given.
        val f = ColumnsDataFrame(mapOf("x" to listOf(5.0, 9.0, 2.0), "y" to listOf(5.0, 1.0, null), "s" to listOf(10.0, 5.0, 0.0)))
        val m = DefaultScatterPlotModel(visualOf(f), DefaultAxisModel(f, "x"), DefaultAxisModel(f, "y"), size?.let { DefaultAxisModel(f, it) })
        return TestScatterPlotView(m).apply { markerSize.value = 10.0 }
    }

    /**
     * The grey fill comes before any drawing, so an untouched pixel equals BLANK.
     */
    private fun paint(f: (IGraphics) -> Unit) = BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB).also { i ->
        val g = i.createGraphics()
        g.color = java.awt.Color.GRAY
        g.fillRect(0, 0, 100, 100)
        f(AwtIGraphics(g))
    }

    @Test
    fun drawings() {
        val v = view()
        val m = v.model!!
        // Only row 1 gets a fixed colour; row 0 is drawn with its mapped colour.
        m.coloring.setColor(1, Color.LIME)
        val i = paint {
            // Background first, then row 0 on the visible layer and row 1 on the coloured layer;
            // later draws paint over earlier ones.
            BackgroundDrawing(v).draw(it, null, 100.0, 100.0, Rectangle(0, 0, 100, 100))
            ColorMappedDrawing(v, VisualLayer.Visible).draw(it, 0, 100.0, 100.0)
            ColoredDrawing(v, VisualLayer.Colored).draw(it, 1, 100.0, 100.0)
        }
        assertEquals(rgb(m.colorMapping.getColor(0)!!), i.getRGB(50, 50))
        assertEquals(rgb(m.colorMapping.getColor(0)!!), i.getRGB(53, 50))
        assertEquals(rgb(Color.LIME), i.getRGB(90, 90))
        // The corners (0, 0) and (99, 99) lie far from both markers, so the background covers the
        // whole rectangle.
        for (p in listOf(0, 99)) assertEquals(rgb(v.colorTheme.value.background!!), i.getRGB(p, p))
    }

    @Test
    fun filteredHalfSizeOrBySizeAxis() {
        for (s in listOf(null, "s")) {
            val v = view(s)
            val d = FilteredDrawing(v, VisualLayer.Filtered)
            // The filtered drawing paints with the colour already set on the graphics, lime here.
            val i = paint { g ->
                g.color = Color.LIME
                (0..2).forEach { d.draw(g, it, 100.0, 100.0) }
            }
            val l = rgb(Color.LIME)
            assertEquals(l, i.getRGB(50, 50))
            // With no size axis the filtered marker at (50, 50) does not reach 3 pixels right;
            // with s, row 0's size 10 makes it reach.
            assertEquals(if (s == null) BLANK else l, i.getRGB(53, 50))
            assertEquals(l, i.getRGB(90, 90))
            // Row 1, with size 5 on s, reaches 3 pixels right in neither case.
            assertEquals(BLANK, i.getRGB(93, 90))
            assertTrue(d.isActive())
            v.showFiltered.value = false
            assertFalse(d.isActive())
        }
    }

    @Test
    fun probedHaloAndSelectedCentre() {
        for (s in listOf(null, "s")) {
            val v = view(s)
            v.model!!.selection.setSelectedState(1, true)
            val d = ProbedDrawing(v, VisualLayer.Probed)
            val i = paint { g -> (0..2).forEach { d.draw(g, it, 100.0, 100.0) } }
            val t = v.colorTheme.value
            // The centre of row 0, which is not selected, shows the probing colour; the centre of
            // the selected row 1 shows the selection colour.
            assertEquals(rgb(t.probing), i.getRGB(50, 50))
            assertEquals(rgb(t.selection), i.getRGB(90, 90))
        }
    }
}
