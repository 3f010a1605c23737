// Stand-in for com.daltevex.order.OrderListener, an outside library that can't be had here.
package com.daltevex.order

interface OrderListener<T> {
    fun orderChanged(event: OrderEvent<T>?)

    fun orderVisibility(event: OrderEvent<T>)

    fun orderAdded(event: OrderEvent<T>)

    fun orderRemoved(event: OrderEvent<T>)
}
