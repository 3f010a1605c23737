// Stand-in for com.daltevex.common.properties.Property, an outside library that can't be had here.
package com.daltevex.common.properties

/**
 * A value that tells its listeners when it changes.
 */
interface Property<T> {
    val value: T

    fun addPropertyListener(listener: PropertyListener<T>)
}
