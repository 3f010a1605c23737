/*
 * Checks how the distributions view bins each axis, when it rebuilds its overplots, and how it
 * reacts to axis-order and model changes. Fx wires together a frame, one axis per column, a visual
 * and a view. Its helpers read bins back as lists of rows and report which of rows 0 to 9 are
 * kept.
 */
package com.daltevex.high_d.distributions

import com.daltevex.high_d.TestDistributionsView
import com.daltevex.high_d.axis.AxisModel.BinType
import com.daltevex.high_d.axis.DefaultAxisModel
import com.daltevex.high_d.axis.group.DefaultAxisGroupModel
import com.daltevex.high_d.visualOf
import org.junit.jupiter.api.Test
import org.molap.dataframe.ColumnsDataFrame
import org.molap.dataframe.DataFrame
import kotlin.test.*

val ten = (1..10).toList()

class Fx(vararg c: Pair<String, List<Any?>>) {
    // Row keys are the indices 0 to 9. The cast fixes the key and value types the view expects.
    val f = ColumnsDataFrame(mapOf(*c)) as DataFrame<Int?, String, Any?>
    val ax = c.map { DefaultAxisModel(f, it.first) }
    val vis = visualOf(f)
    val v = TestDistributionsView().apply { model = DefaultDistributionsModel(f, DefaultAxisGroupModel(ax), vis) }
    val order get() = v.model!!.axisGroupModel.axisOrder!!
    fun d(i: Int) = v.getDistributionDimension(ax[i])!!
    // Each active bin as the list of its row indices, in the distribution's bin order.
    fun bins(i: Int) = d(i).getActiveBins()!!.map { d(i).getRows(it)!!.toList() }
    fun kept() = (0..9).filter { !vis.getFilter().isFiltered(it) }
    // Sets the type before the count. Each assignment is a separate property change.
    fun bin(i: Int, t: BinType, n: Int) = ax[i].run { binType!!.value = t; binCount!!.value = n }
}

class DistributionsViewTest {
    @Test
    fun fixedBinsAndRebuild() {
        val x = Fx("n" to ten)
        x.bin(0, BinType.Fixed, 5)
        assertEquals(List(5) { listOf(2 * it, 2 * it + 1) }, x.bins(0))
        assertSame(x.d(0), x.d(0))
        val r = x.v.recorder
        // One count change causes exactly one overplot rebuild and one update request.
        x.ax[0].binCount!!.value = 4
        assertEquals(1 to 1, r.overplots to r.updates)
        // Ten values in four fixed bins split into 3, 2, 2 and 3 rows.
        assertEquals(listOf(0..2, 3..4, 5..6, 7..9).map { it.toList() }, x.bins(0))
        x.ax[0].binType!!.value = BinType.Sigma
        x.v.getAntialiasing().value = false
        // A bin-type change and an antialiasing change each add one rebuild and one update.
        assertEquals(3 to 3, r.overplots to r.updates)
    }

    @Test
    fun binTypesFallbacksAndCategories() {
        val x = Fx("auto" to listOf(null) + (2..10), "fix1" to ten, "as" to ten, "s3" to ten, "s1" to ten,
            "nul" to List(10) { null }, "cat" to ten.map { "v${it % 3}" }, "r" to List(10) { if (it < 5) 0.2 else 0.9 })
        x.bin(1, BinType.Fixed, 1)
        x.bin(2, BinType.AutoSigma, 9)
        x.bin(3, BinType.Sigma, 3)
        x.bin(4, BinType.Sigma, 1)
        x.bin(6, BinType.Fixed, 5)
        x.bin(7, BinType.Fixed, 2)
        // The null in row 0 lands in no bin, and the default type splits the remaining values 4,
        // 4, 1.
        assertEquals(listOf(listOf(1, 2, 3, 4), listOf(5, 6, 7, 8), listOf(9)), x.bins(0))
        val halves = listOf((0..4).toList(), (5..9).toList())
        // A fixed count of 1 still gives two halves, the same as a fixed count of 2 on the
        // two-valued column.
        assertEquals(halves, x.bins(1))
        assertEquals(halves, x.bins(7))
        val sigma = listOf(listOf(0, 1), listOf(2, 3, 4), listOf(5, 6, 7), listOf(8, 9))
        assertEquals(sigma, x.bins(2))
        assertEquals(listOf(listOf(0, 1, 2, 3), listOf(4, 5), listOf(6, 7, 8, 9)), x.bins(3))
        // Sigma with count 1 gives the same split as AutoSigma, while Sigma with count 3 splits 4,
        // 2, 4.
        assertEquals(sigma, x.bins(4))
        // A column with only nulls has no active bins.
        assertEquals(emptyList(), x.bins(5))
        // Strings are binned by distinct value in order of first appearance (v1, v2, v0), and the
        // fixed count of 5 is ignored.
        assertEquals(listOf(listOf(0, 3, 6, 9), listOf(1, 4, 7), listOf(2, 5, 8)), x.bins(6))
    }

    @Test
    fun modelAndOrderEvents() {
        val x = Fx("a" to ten, "b" to ten)
        val v = x.v
        val o = x.order
        val d = x.d(0)
        d.filterExact(0)
        // Bin 0 of the default binning holds rows 0 to 4.
        assertEquals((0..4).toList(), x.kept())
        o.remove(x.ax[1])
        o.remove(x.ax[0])
        // Removing every axis from the order lifts the filter it had set.
        assertEquals(ten.map { it - 1 }, x.kept())
        o.add(x.ax[0])
        o.move(x.ax[0], 0)
        // The two removals, the addition and the move each refreshed the view, even though the
        // move left the axis where it was.
        assertEquals(4, v.refreshes)
        // Re-adding the axis built a new distribution dimension.
        assertNotSame(d, x.d(0))
        v.model = DefaultDistributionsModel(x.f, DefaultAxisGroupModel(x.ax), x.vis)
        o.move(x.ax[0], 0)
        // After the model is replaced, the old order's events no longer reach the view, while the
        // new order's do.
        assertEquals(4, v.refreshes)
        x.order.move(x.ax[0], 1)
        assertEquals(5, v.refreshes)
    }
}
