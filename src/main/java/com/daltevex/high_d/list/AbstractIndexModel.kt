/*
 * Gives index models default lookups that use only getObjectCount, getObject, getRowCount and
 * getRow, each as a linear scan.
 */
package com.daltevex.high_d.list

abstract class AbstractIndexModel<V> : IndexModel<V> {

    /**
     * The loop has no break, so the last equal object wins; returns -1 when nothing matches.
     */
    override fun getObjectIndex(`object`: Any): Int {
        var index = -1
        for (i in 0 until getObjectCount()) {
            if (`object` == getObject(i)) {
                index = i
            }
        }
        return index
    }

    /**
     * Matches a prefix regardless of case and returns the first hit; an empty string matches index
     * 0 whenever there is an object.
     */
    override fun getObjectIndexStartWith(string: String): Int {
        var index = -1
        for (i in 0 until getObjectCount()) {
            if (getObject(i).toString().uppercase().startsWith(string.uppercase())) {
                index = i
                break
            }
        }
        return index
    }

    override fun hasRow(index: Int, row: Int): Boolean {
        var hasRow = false
        for (j in 0 until getRowCount(index)) {
            if (row == getRow(index, j)) {
                hasRow = true
                break
            }
        }
        return hasRow
    }
}
