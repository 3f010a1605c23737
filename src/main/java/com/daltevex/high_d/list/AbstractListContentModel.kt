/*
 * Gives list content models a prefix search that ignores case, scans objects in order and returns
 * the first match or -1.
 */
package com.daltevex.high_d.list

abstract class AbstractListContentModel<V> : ListContentModel<V> {

    override fun getObjectIndexStartWith(string: String): Int {
        var index = -1
        for (i in 0 until objectCount) {
            if (getObject(i).toString().uppercase().startsWith(string.uppercase())) {
                index = i
                break
            }
        }

        return index
    }
}
