// Stand-in for com.daltevex.common.collection.SimpleImmutableEntry, an outside library that can't be had here.
package com.daltevex.common.collection

data class SimpleImmutableEntry<K, V>(val key: K, val value: V)
