// Stand-in for com.daltevex.common.properties.EnumProperties, an outside library that can't be had here.
package com.daltevex.common.properties

/**
 * MutableProperties keyed by the constants of an enum.
 */
class EnumProperties<K : Enum<K>>(keys: Array<K>) : MutableProperties<K> {
    private val properties: MutableMap<K, MutableProperty<*>> = LinkedHashMap(keys.size)
    private val listeners: MutableList<PropertiesListener<K>> = ArrayList()

    override fun <T> createProperty(key: K, value: T) {
        install(key, MutableProperty(value))
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getProperty(key: K): MutableProperty<T> {
        return properties[key] as MutableProperty<T>? ?: throw IllegalArgumentException("No property $key")
    }

    override fun <T> replaceProperty(key: K, property: MutableProperty<T>) {
        val old = properties[key]?.value
        install(key, property)
        fire(key, PropertyEvent(old, property.value))
    }

    override fun addPropertiesListener(listener: PropertiesListener<K>) {
        listeners.add(listener)
    }

    private fun <T> install(key: K, property: MutableProperty<T>) {
        properties[key] = property
        // A replaced property keeps this listener, but stays silent once it is no longer the key's.
        property.addPropertyListener { event ->
            if (properties[key] === property) {
                fire(key, PropertyEvent(event.oldValue, event.newValue))
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun fire(key: K, event: PropertyEvent<*>) {
        for (listener in ArrayList(listeners)) {
            listener.propertyChanged(key, event as PropertyEvent<Any>)
        }
    }
}
