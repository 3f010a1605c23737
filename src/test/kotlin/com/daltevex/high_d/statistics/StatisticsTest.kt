/*
 * Checks the statistics table TestStatistics shows for a frame, a visual and an axis group. It has
 * one row per Stat, a name column under the null key, then one column per axis in axis order.
 * Filter changes give data events, while order changes give one delayed structure event for a
 * whole burst. A listener stamps each event with nanoTime into a queue that next() reads.
 */
package com.daltevex.high_d.statistics

import com.daltevex.high_d.TestStatistics
import com.daltevex.high_d.axis.DefaultAxisModel
import com.daltevex.high_d.axis.group.DefaultAxisGroupModel
import com.daltevex.high_d.statistics.StatisticsDataFrame.Stat
import com.daltevex.high_d.visualOf
import org.junit.jupiter.api.Test
import org.molap.dataframe.*
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit.MILLISECONDS
import kotlin.math.sqrt
import kotlin.test.*

class StatisticsTest {
    private val f = ColumnsDataFrame(linkedMapOf("x" to listOf(1, 2, 3, 4), "y" to listOf(10, 20, 30, 40)))
    private val vis = visualOf(f)
    private val x = DefaultAxisModel(f, "x")
    private val y = DefaultAxisModel(f, "y")
    private val g = DefaultAxisGroupModel(listOf(x, y))
    private val st = TestStatistics().apply { setModel(f, vis, g) }
    private val t = st.shownTable.dataFrame!!
    private val events = LinkedBlockingQueue<Pair<Long, DataFrameEvent<*, *>>>()
    // Kept in a field so the listener stays reachable for the whole test; the timestamp lets a
    // test measure the event's delay.
    private val l = DataFrameListener<Stat?, String?> { events.add(System.nanoTime() to it) }

    init {
        t.addWeakDataFrameListener(l)
    }

    // LinkedBlockingQueue.poll waits up to ms and gives null if no event came.
    private fun next(ms: Long = 2000) = events.poll(ms, MILLISECONDS)

    @Test
    fun tableShowsStatisticsFollowingFilterAndAxisOrder() {
        assertEquals(Stat.values().toList(), t.rowIndex.toList())
        assertEquals(3, t.getColumnCount())
        assertEquals("Mean", t.getValueAt(Stat.Mean, null))
        assertEquals(2.5, t.getValueAt(Stat.Mean, "x"))
        assertEquals(4, t.getValueAt(Stat.Count, "y"))
        // Row 3 (x = 4) is filtered out, so the mean of x is (1 + 2 + 3) / 3 = 2.0.
        vis.getFilter().setFilteredRows(listOf(3))
        // Waiting for the data event before reading makes sure the values have been recomputed.
        assertFalse(next()!!.second.structureChanged)
        assertEquals(2.0, t.getValueAt(Stat.Mean, "x"))
        val t0 = System.nanoTime()
        g.axisOrder.move(y, 0)
        val (at, e) = next()!!
        assertTrue(e.structureChanged)
        // The structure event comes at least 40 ms after the move.
        assertTrue(at - t0 >= 40_000_000)
        assertEquals(listOf("y", "x"), t.columnIndex.toList())
    }

    @Test
    fun burstOfOrderChangesGivesOneStructureEventAndNameStaysColumnZero() {
        val o = g.axisOrder
        // The burst ends with [y, x]: [y, x], [x, y], [x], [x, y], then [y, x].
        o.move(y, 0)
        o.move(x, 0)
        o.remove(y)
        o.add(y)
        o.move(y, 0)
        assertTrue(next()!!.second.structureChanged)
        // No second event within 200 ms, so the five changes gave one.
        assertNull(next(200))
        assertEquals(listOf("y", "x"), t.columnIndex.toList())
        // The name column keeps address 0, and the axes follow in their order.
        assertEquals(listOf(0, 1, 2), listOf(null, "y", "x").map { t.getColumnAddress(it) })
        assertEquals(String::class, t.getColumnClass(null))
        assertEquals(Stat.values().map { it.toString() }, Stat.values().map { t.getValueAt(it, null) })
        assertEquals(10.0, t.getValueAt(Stat.Minimum, "y"))
    }

    @Test
    fun filterChangeGivesDataEventWithEveryStatOverKeptRows() {
        vis.getFilter().setFilteredRows(listOf(0))
        assertFalse(next()!!.second.structureChanged)
        // Rows 20, 30 and 40 are kept: count 3, then 20, 40, mean 30, and sqrt(200 / 3), from
        // deviations 10, 0 and 10 divided by 3, not 2.
        assertEquals(listOf(3, 20.0, 40.0, 30.0, sqrt(200.0 / 3)), Stat.values().map { t.getValueAt(it, "y") })
        vis.getFilter().setFilteredRows(listOf(0, 1, 2, 3))
        next()!!
        // With every row filtered the count is 0 and the other statistics are null.
        assertEquals(listOf(0, null, null, null, null), Stat.values().map { t.getValueAt(it, "x") })
    }
}
