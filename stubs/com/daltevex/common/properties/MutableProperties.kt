// Stand-in for com.daltevex.common.properties.MutableProperties, an outside library that can't be had here.
package com.daltevex.common.properties

/**
 * One property per key. A replaced property is the one later reads return; the properties
 * listeners hear the replacement and every value change of the property a key holds now.
 */
interface MutableProperties<K> {
    fun <T> createProperty(key: K, value: T)

    fun <T> getProperty(key: K): MutableProperty<T>

    fun <T> replaceProperty(key: K, property: MutableProperty<T>)

    fun addPropertiesListener(listener: PropertiesListener<K>)
}
