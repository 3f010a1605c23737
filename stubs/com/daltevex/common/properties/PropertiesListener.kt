// Stand-in for com.daltevex.common.properties.PropertiesListener, an outside library that can't be had here.
package com.daltevex.common.properties

fun interface PropertiesListener<K> {
    fun propertyChanged(name: K, event: PropertyEvent<Any>)
}
