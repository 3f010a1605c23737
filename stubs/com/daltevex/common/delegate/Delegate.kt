// Stand-in for com.daltevex.common.delegate, an outside library that can't be had here.
package com.daltevex.common.delegate

import kotlin.reflect.KProperty

/**
 * A lazy value computed on first read and again on the first read after forget().
 */
class Delegate<T>(private val initializer: () -> T) {
    @Volatile
    private var value: Any? = UNSET

    @Suppress("UNCHECKED_CAST")
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        if (value === UNSET) {
            value = initializer()
        }
        return value as T
    }

    fun forget() {
        value = UNSET
    }

    private object UNSET
}

fun <T> mutableLazy(initializer: () -> T): Delegate<T> = Delegate(initializer)
