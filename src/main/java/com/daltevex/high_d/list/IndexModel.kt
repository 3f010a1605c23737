package com.daltevex.high_d.list

/**
 * Distinct keys, each with the rows filed under it, the rows with no key, and for each row the
 * keys it is filed under.
 */
interface IndexModel<V> {
    fun getObject(index: Int): V

    fun getObjectCount(): Int

    fun addObject(source: Any?, `object`: V)

    fun replaceObject(source: Any?, oldkey: V, newkey: V)

    fun removeObject(source: Any?, index: Int, key: V)

    /**
     * j runs over 0 until getRowCount(index), as the example's loops do.
     */
    fun getRow(index: Int, j: Int): Int

    fun getRowCount(index: Int): Int

    fun addRow(source: Any?, index: Int, row: Int)

    fun removeRow(source: Any?, index: Int, row: Int)

    fun getMissing(j: Int): Int

    fun getMissingCount(): Int

    fun addMissing(source: Any?, row: Int)

    fun removeMissing(source: Any?, row: Int)

    fun addIndexListener(indexListener: IndexListener?)

    /**
     * The reverse lookup: j runs over 0 until getIndexCount(row).
     */
    fun getIndex(row: Int, j: Int): Int

    fun getIndexCount(row: Int): Int

    fun getObjectIndex(`object`: Any): Int

    fun getObjectIndexStartWith(string: String): Int

    fun hasRow(index: Int, row: Int): Boolean
}
