/*
 * Checks the index models that map distinct values to rows. In the column index, an array cell
 * gives its row several keys and a null cell counts as missing. Prefix search is checked on both
 * the column index and a plain list model.
 */
package com.daltevex.high_d.list

import com.daltevex.high_d.TestListContentModel
import org.junit.jupiter.api.Test
import org.molap.dataframe.ColumnsDataFrame
import kotlin.test.*

class IndexModelTest {
    // Builds a one-column frame in which each argument becomes one row's cell, in order.
    private fun index(vararg v: Any?) = EfficientIndexModel(ColumnsDataFrame(mapOf("c" to v.toList())), "c", null)
    // Every row under key k, in stored order, repeats included.
    private fun EfficientIndexModel<*, *, *>.rows(k: Any) = getObjectIndex(k).let { i -> List(getRowCount(i)) { getRow(i, it) } }

    @Test fun columnIndex() {
        val m = index("red", "blue", null, "red", arrayOf("blue", "green"))
        // The distinct keys are red, blue and green; the null is not a key.
        assertEquals(3, m.getObjectCount())
        assertEquals(listOf(0, 3), m.rows("red"))
        assertEquals(listOf(1, 4), m.rows("blue"))
        assertEquals(listOf(4), m.rows("green"))
        assertEquals(1, m.getMissingCount())
        assertEquals(2, m.getMissing(0))
        assertEquals(0, m.getIndexCount(2))
        // Row 4's array gives it two keys, while row 2 has none.
        assertEquals(2, m.getIndexCount(4))
        assertEquals(setOf("blue", "green"), setOf(m.getObject(m.getIndex(4, 0)), m.getObject(m.getIndex(4, 1))))
        // Prefix search ignores case.
        assertEquals("blue", m.getObject(m.getObjectIndexStartWith("BL")))
        assertEquals(-1, m.getObjectIndexStartWith("x"))
        assertEquals(-1, m.getObjectIndex("x"))
        assertTrue(m.hasRow(m.getObjectIndex("red"), 3))
        assertFalse(m.hasRow(m.getObjectIndex("red"), 1))
    }

    @Test fun repeatsAndSearch() {
        val m = index(arrayOf("a", "b", "a"), "Ab", "ab")
        // A key repeated in one row's array lists that row once per occurrence. It also counts
        // toward the row's index count, 3 here.
        assertEquals(listOf(0, 0), m.rows("a"))
        assertEquals(3, m.getIndexCount(0))
        val all = object { override fun equals(other: Any?) = true; override fun hashCode() = 0 }
        // With a key that equals everything, lookup returns the last index rather than the first.
        assertEquals(m.getObjectCount() - 1, m.getObjectIndex(all))
        val keys = List(m.getObjectCount()) { m.getObject(it) as String }
        // The result is the first matching key in the model's own key order, not in the order rows
        // were added.
        assertEquals(keys.indexOfFirst { it.startsWith("ab", true) }, m.getObjectIndexStartWith("aB"))
        // An empty prefix matches the first key when there is one, and nothing when the model
        // holds no keys.
        assertEquals(0, m.getObjectIndexStartWith(""))
        val e = index(null, null)
        assertEquals(0, e.getObjectCount())
        assertEquals(2, e.getMissingCount())
        assertEquals(0, e.getIndexCount(1))
        assertEquals(-1, e.getObjectIndexStartWith(""))
        // A null inside an array still counts toward the row's index count.
        assertEquals(2, index(arrayOf("a", null)).getIndexCount(0))
    }

    @Test fun listPrefix() {
        val l = TestListContentModel("Apple", "banana", "Blueberry", "blue")
        // Matches go by list order, so Blueberry at 2 wins over the exact match blue at 3.
        assertEquals(2, l.getObjectIndexStartWith("BLUE"))
        assertEquals(1, l.getObjectIndexStartWith("b"))
        assertEquals(0, l.getObjectIndexStartWith(""))
        assertEquals(-1, l.getObjectIndexStartWith("z"))
        assertEquals(-1, TestListContentModel().getObjectIndexStartWith(""))
    }
}
