// Stand-in for com.daltevex.order.Order, an outside library that can't be had here.
package com.daltevex.order

/**
 * An ordered list of items; add, remove and move tell the listeners with the affected items.
 */
class Order<T>(items: Iterable<T> = emptyList()) : Iterable<T> {
    private val items: MutableList<T> = items.toMutableList()
    private val listeners: MutableList<OrderListener<T>> = ArrayList()

    override fun iterator(): Iterator<T> = ArrayList(items).iterator()

    fun size(): Int = items.size

    fun addOrderListener(listener: OrderListener<T>) {
        listeners.add(listener)
    }

    fun removeOrderListener(listener: OrderListener<T>) {
        listeners.remove(listener)
    }

    fun add(item: T) {
        items.add(item)
        ArrayList(listeners).forEach { it.orderAdded(OrderEvent(listOf(item))) }
    }

    fun remove(item: T) {
        if (items.remove(item)) {
            ArrayList(listeners).forEach { it.orderRemoved(OrderEvent(listOf(item))) }
        }
    }

    /** Moves the item to the given position. */
    fun move(item: T, index: Int) {
        items.remove(item)
        items.add(index, item)
        ArrayList(listeners).forEach { it.orderChanged(OrderEvent(listOf(item))) }
    }
}
