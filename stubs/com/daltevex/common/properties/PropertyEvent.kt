// Stand-in for com.daltevex.common.properties.PropertyEvent, an outside library that can't be had here.
package com.daltevex.common.properties

data class PropertyEvent<T>(val oldValue: T, val newValue: T)
