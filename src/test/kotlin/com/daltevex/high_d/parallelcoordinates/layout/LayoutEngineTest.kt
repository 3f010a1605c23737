/*
 * Checks the rectangles a parallel-coordinates view lays out for a tree of axis groups: group,
 * header, slider, track and level bounds, under each alignment, with a collapsed group and with
 * three nested levels. view() adds each parent-to-child pair to a Hierarchy, wraps it in an
 * AxisHierarchy and a model over the frame, and hands that to a test view of the given height. eq
 * compares x, y, width and height after rounding to thousandths.
 */
package com.daltevex.high_d.parallelcoordinates.layout

import com.daltevex.hierarchy.Hierarchy
import com.daltevex.high_d.TestParallelCoordinatesView
import com.daltevex.high_d.axis.Alignment
import com.daltevex.high_d.axis.AxisHierarchy
import com.daltevex.high_d.axis.DefaultAxisModel
import com.daltevex.high_d.axis.group.AxisGroupModel
import com.daltevex.high_d.axis.group.DefaultAxisGroupModel
import com.daltevex.high_d.parallelcoordinates.DefaultParallelCoordinatesModel
import com.daltevex.high_d.visualOf
import org.junit.jupiter.api.Test
import org.mkui.geom.Rectangle2D
import org.molap.dataframe.ColumnsDataFrame
import kotlin.test.*

typealias G = AxisGroupModel<Int, String>

class LayoutEngineTest {
    val f = ColumnsDataFrame(listOf("a1", "a2", "b1", "c").associateWith { listOf(1, 2) })
    val a1 = DefaultAxisModel(f, "a1")
    val a2 = DefaultAxisModel(f, "a2")
    val b1 = DefaultAxisModel(f, "b1")
    val a: G = DefaultAxisGroupModel(listOf(a1, a2))
    val b: G = DefaultAxisGroupModel(listOf(b1))
    val root: G = DefaultAxisGroupModel()

    // Defaults give a root with a then b, 600 pixels tall; pairs are added in argument order,
    // which is the sibling order getAxisGroups later returns.
    fun view(r: G = root, vararg e: Pair<G, G> = arrayOf(root to a, root to b), h: Int = 600) = TestParallelCoordinatesView(
        height = h,
        model = DefaultParallelCoordinatesModel(AxisHierarchy(Hierarchy(r).apply { e.forEach { add(it.first, it.second) } }), visualOf(f)),
    )

    // Rounding to three decimals lets thirds such as 188.333 compare exactly; the message prints
    // the whole rectangle.
    fun eq(r: Rectangle2D?, vararg v: Number) =
        assertEquals(v.map { it.toDouble() }, r!!.run { listOf(x, y, width, height) }.map { Math.round(it * 1000) / 1000.0 }, "$r")

    @Test
    fun layoutOfTwoGroups() {
        val l = view().parallelCoordinatesLayout
        // The three axes share 300 pixels, 100 each, so a with two axes is 200 wide and b starts
        // at 200.
        eq(l.getBounds(a), 0, 0, 200, 600)
        eq(l.getBounds(b), 200, 0, 100, 600)
        eq(l.getBounds(a, a1), 50, 0, 100, 600)
        eq(l.getHeaderBounds(a), 0, 0, 200, 20)
        eq(l.getHeaderBounds(a, a1), 0, 20, 100, 15)
        // The slider is 20 wide around x 50 (40..60) and runs from below both headers (20 + 15 =
        // 35) to the bottom: 600 - 35 = 565.
        eq(l.getSliderBounds(a, a1), 40, 35, 20, 565)
        // The track is the slider inset by 5 at each end: 35 + 5 = 40 and 565 - 10 = 555.
        eq(l.getTrackBounds(a, a1), 40, 40, 20, 555)
        eq(l.getLevelBounds(1), 0, 0, 300, 600)
        // The root group holds no axes here, and its level and header come out zero high.
        eq(l.getLevelBounds(0), 0, 0, 300, 0)
        eq(l.getHeaderBounds(root), 0, 0, 300, 0)
        assertEquals(2, l.levelCount)
        assertEquals(listOf(a, b), l.getAxisGroups(1).toList())
    }

    @Test
    fun alignments() {
        // Three separate axis models on one column, so each counts as its own axis.
        val c = (1..3).map { DefaultAxisModel(f, "c") }
        val g: G = DefaultAxisGroupModel(c)
        val v = view(root, root to g)
        // The alignment is set before the layout is read, so each check sees the layout for that
        // alignment.
        val l = { al: Alignment -> v.alignment.value = al; v.parallelCoordinatesLayout }
        // n holds bounds x, bounds width, header x, header width and slider x; the y values and
        // heights are those of the first test.
        fun check(al: Alignment, i: Int, vararg n: Number) = with(l(al)) {
            eq(getBounds(g, c[i]), n[0], 0, n[1], 600)
            eq(getHeaderBounds(g, c[i]), n[2], 20, n[3], 15)
            eq(getSliderBounds(g, c[i]), n[4], 35, 20, 565)
        }
        // Under Left the slider starts at the header's left edge 100; under Right it ends at the
        // header's right edge, 180 + 20 = 200.
        check(Alignment.Left, 1, 100, 100, 100, 100, 100)
        check(Alignment.Right, 1, 200, 100, 100, 100, 180)
        // Under Fill the axes sit 150 apart and the headers are 75, 150 and 75 wide, adding up to
        // 300.
        check(Alignment.Fill, 0, 0, 150, 0, 75, 0)
        check(Alignment.Fill, 1, 150, 150, 75, 150, 130)
        check(Alignment.Fill, 2, 300, 150, 225, 75, 280)
    }

    @Test
    fun collapsedGroupTakesFourPixelsPerAxis() {
        b.isCollapsed = true
        val l = view().parallelCoordinatesLayout
        // b's single collapsed axis takes 4 pixels, leaving 300 - 4 = 296 for a.
        eq(l.getBounds(a), 0, 0, 296, 600)
        eq(l.getBounds(b), 296, 0, 4, 600)
    }

    @Test
    fun nestedLevels() {
        val r: G = DefaultAxisGroupModel(listOf(DefaultAxisModel(f, "c")))
        val p: G = DefaultAxisGroupModel()
        // r carries its own axis c; p has no axis and only the child a; b sits beside p, giving
        // three levels.
        val v = view(r, r to p, p to a, r to b, h = 601)
        // b loses its group header, so its axis header starts at the level top 188 instead of 20
        // lower.
        v.noHeader += b
        val l = v.parallelCoordinatesLayout
        assertEquals(3, l.levelCount)
        // 188.333 + 2 * 206.333 = 601; level tops land on whole pixels (188, then 188 + 206 = 394)
        // while heights keep the thirds.
        eq(l.getLevelBounds(0), 0, 0, 300, 188.333)
        eq(l.getLevelBounds(1), 0, 188, 300, 206.333)
        eq(l.getLevelBounds(2), 0, 394, 300, 206.333)
        eq(l.getBounds(r), 0, 0, 300, 188.333)
        eq(l.getBounds(p), 0, 188, 200, 206.333)
        eq(l.getBounds(b), 200, 188, 100, 206.333)
        eq(l.getBounds(a), 0, 394, 200, 206.333)
        eq(l.getHeaderBounds(p), 0, 188, 200, 20)
        eq(l.getHeaderBounds(b, b1), 200, 188, 100, 15)
        assertEquals(listOf(p, b), l.getAxisGroups(1).toList())
        // The level keeps its share when its last group shows no axis
        eq(view(r, r to b, r to p, p to a, h = 601).parallelCoordinatesLayout.getLevelBounds(1), 0, 188, 300, 206.333)
    }
}
