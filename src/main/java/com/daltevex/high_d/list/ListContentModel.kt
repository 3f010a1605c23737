package com.daltevex.high_d.list

/**
 * The objects a list shows.
 */
interface ListContentModel<V> {
    /**
     * Bounds the index passed to getObject.
     */
    val objectCount: Int

    fun getObject(index: Int): V

    fun getObjectIndexStartWith(string: String): Int
}
