// Stand-in for org.molap.index.UniqueIndex, an outside library that can't be had here.
package org.molap.index

/** Keys in order, each at one address. */
interface UniqueIndex<K> : Iterable<K> {
    val size: Int

    fun getKey(address: Int): K

    /** -1 for a key that is not in the index. */
    fun getAddress(key: K): Int
}
