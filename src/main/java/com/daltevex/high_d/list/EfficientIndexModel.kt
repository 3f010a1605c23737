/*
 * Builds an index over one data frame column in a single pass at construction. Each non-null
 * value, or each element of an array value, becomes a key mapped to row positions. Rows whose
 * value is null are listed as missing, and the index does not change afterwards.
 */
package com.daltevex.high_d.list

import org.molap.dataframe.DataFrame

/*
 * Index model that keeps the distinct keys of a column and their row lists
 * in parallel arrays, plus a reverse table from each row to its key indices.
 */
class EfficientIndexModel<R, C, V>(dataFrame: DataFrame<R, C, V>, column: C, comparator: Comparator<Any?>?) : AbstractIndexModel<Any?>() {

    /**
     * Keys follow the hash map's iteration order, not any sort order.
     */
    private val keys: Array<Any?>
    private val values: Array<Any?>
    /**
     * Holds row positions, not row keys, whose column value is null.
     */
    private val missingValue: MutableList<Any?> = ArrayList<Any?>()
    private val rows: MutableList<Any?>

    init {
        val hashtable = HashMap<Any?, MutableList<Int>>()
        for (row in 0 until dataFrame.rowCount) {
            val rowKey = dataFrame.getRowKey(row)

            if (dataFrame.getValueAt(rowKey, column) != null) {
                val key: Any? = dataFrame.getValueAt(rowKey, column)

                // An array value files the row under each of its elements
                if (key is Array<*>) {
                    for (i in key.indices) {
                        val elementKey = key[i]
                        // A row whose array repeats an element is listed twice under that key.
                        val value = if (hashtable.containsKey(elementKey)) hashtable[elementKey]!! else ArrayList()
                        value.add(row)
                        hashtable[elementKey] = value
                    }
                } else {
                    val value = if (hashtable.containsKey(key)) hashtable[key]!! else ArrayList<Int>()
                    value.add(row)
                    hashtable[key] = value
                }
            } else {
                missingValue.add(row)
            }
        }
        // Example: values "a", ["a","b"] and null in rows 0 to 2 give keys a and b with row lists
        // [0,1] and [1], and missing [2].
        keys = arrayOfNulls(hashtable.size)
        values = arrayOfNulls(hashtable.size)
        var index = 0
        for (key in hashtable.keys) {
            keys[index] = key
            values[index] = hashtable[key]
            index++
        }

        // There is one list per row position, so a row under no key, such as a missing row, keeps
        // an empty list.
        rows = ArrayList(dataFrame.rowCount)
        for (row in 0 until dataFrame.rowCount) {
            rows.add(ArrayList<Int>())
        }
        // This must run after keys and values are filled, since the accessors read them; in the
        // example, rows[1] gets the indices of both a and b.
        for (i in 0 until getObjectCount()) {
            for (j in 0 until getRowCount(i)) {
                (rows[getRow(i, j)] as MutableList<Int>).add(i)
            }
        }
    }

    override fun getObject(index: Int): Any? {
        return keys[index]
    }

    override fun getObjectCount(): Int {
        return keys.size
    }

    override fun addObject(source: Any?, `object`: Any?) {
    }

    override fun replaceObject(source: Any?, oldkey: Any?, newkey: Any?) {
    }

    override fun removeObject(source: Any?, index: Int, key: Any?) {
    }

    override fun getRow(index: Int, j: Int): Int {
        return (values[index] as MutableList<Int>)[j]
    }

    override fun getRowCount(index: Int): Int {
        return (values[index] as MutableList<Int>).size
    }

    override fun addRow(source: Any?, index: Int, row: Int) {
    }

    override fun removeRow(source: Any?, index: Int, row: Int) {
    }

    /**
     * Returns a row position from the missing list; j must be below getMissingCount.
     */
    override fun getMissing(j: Int): Int {
        return missingValue[j] as Int
    }

    override fun getMissingCount(): Int {
        return missingValue.size
    }

    override fun addMissing(source: Any?, row: Int) {
    }

    override fun removeMissing(source: Any?, row: Int) {
    }

    override fun addIndexListener(indexListener: IndexListener?) {
    }

    /**
     * Returns the j-th key index that the row was filed under.
     */
    override fun getIndex(row: Int, j: Int): Int {
        return (rows[row] as MutableList<Int>)[j]
    }

    override fun getIndexCount(row: Int): Int {
        return (rows[row] as MutableList<Int>).size
    }
}
