// Stand-in for org.molap.index.DefaultUniqueIndex, an outside library that can't be had here.
package org.molap.index

class DefaultUniqueIndex<K>(private val keys: List<K>) : UniqueIndex<K> {
    private val addresses: Map<K, Int> = keys.withIndex().associate { it.value to it.index }

    override val size: Int
        get() = keys.size

    override fun getKey(address: Int): K = keys[address]

    override fun getAddress(key: K): Int = addresses[key] ?: -1

    override fun iterator(): Iterator<K> = keys.iterator()
}
