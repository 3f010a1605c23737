/*
 * Checks how a TestScatterPlotMatrixView follows its model. Setting a model passes it to the
 * matrix component and starts listening to its axis order, where each change counts as a refresh.
 * A model that is replaced or cleared is no longer heard, and property changes are counted as
 * overplots and updates.
 */
package com.daltevex.high_d.scatterplotmatrix

import com.daltevex.common.properties.MutableProperty
import com.daltevex.high_d.TestScatterPlotMatrixView
import com.daltevex.high_d.axis.DefaultAxisModel
import com.daltevex.high_d.axis.group.DefaultAxisGroupModel
import org.junit.jupiter.api.Test
import org.molap.dataframe.ColumnsDataFrame
import kotlin.test.*

class ScatterPlotMatrixViewTest {
    private val f = ColumnsDataFrame(linkedMapOf("x" to listOf(1, 2), "y" to listOf(3, 4)))
    private fun model() = DefaultScatterPlotMatrixModel(DefaultAxisGroupModel(listOf(DefaultAxisModel(f, "x"), DefaultAxisModel(f, "y"))))
    // JUnit Jupiter makes a new test instance for each test, so v and its counters start fresh.
    private val v = TestScatterPlotMatrixView()

    @Test
    fun modelGoesToComponentOrderRefreshesAndPropertyRebuilds() {
        val m = model()
        v.model = m
        assertSame(m, v.scatterPlotMatrixComponent.model)
        val o = m.axisGroupModel.axisOrder!!
        o.move(o.last(), 0)
        assertEquals(1, v.refreshes)
        v.showFiltered.value = false
        // Turning showFiltered off rebuilds once: one overplot and one update.
        assertEquals(1, v.recorder.overplots)
        assertEquals(1, v.recorder.updates)
    }

    @Test
    fun listenerLeavesOldOrderAndReplacedPropertiesRebuild() {
        val a = model()
        val b = model()
        v.model = a
        v.model = b
        val oa = a.axisGroupModel.axisOrder!!
        val ob = b.axisGroupModel.axisOrder!!
        // a has been replaced, so its order change refreshes nothing.
        oa.move(oa.last(), 0)
        assertEquals(0, v.refreshes)
        val x = ob.first()
        // Removing and adding back each refresh once, giving 2.
        ob.remove(x)
        ob.add(x)
        assertEquals(2, v.refreshes)
        v.model = null
        assertNull(v.scatterPlotMatrixComponent.model)
        // With no model, b's order is no longer heard.
        ob.move(x, 0)
        assertEquals(2, v.refreshes)

        // Replacing the property and then changing the new one's value leaves two overplots and
        // two updates.
        v.antialiasing = MutableProperty(false)
        v.antialiasing.value = true
        assertEquals(2, v.recorder.overplots)
        assertEquals(2, v.recorder.updates)
    }
}
