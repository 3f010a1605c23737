// Stand-in for com.daltevex.common.properties.MutableProperty, an outside library that can't be had here.
package com.daltevex.common.properties

/**
 * Holds a value; setting a different value tells every listener, in the order they were added,
 * with the old and the new value.
 */
open class MutableProperty<T>(value: T) : Property<T> {
    private val listeners: MutableList<PropertyListener<T>> = ArrayList()

    override var value: T = value
        set(value) {
            val oldValue = field
            if (oldValue != value) {
                field = value
                val event = PropertyEvent(oldValue, value)
                for (listener in ArrayList(listeners)) {
                    listener.propertyChanged(event)
                }
            }
        }

    override fun addPropertyListener(listener: PropertyListener<T>) {
        listeners.add(listener)
    }
}
