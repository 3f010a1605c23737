// Stand-in for com.daltevex.order.OrderEvent, an outside library that can't be had here.
package com.daltevex.order

class OrderEvent<T>(val affected: Iterable<T>)
