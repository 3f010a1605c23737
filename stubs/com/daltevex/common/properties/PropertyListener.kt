// Stand-in for com.daltevex.common.properties.PropertyListener, an outside library that can't be had here.
package com.daltevex.common.properties

fun interface PropertyListener<T> {
    fun propertyChanged(event: PropertyEvent<T>)
}
