// Stand-in for org.molap.series.Series, an outside library that can't be had here: only a type in signatures.
package org.molap.series

interface Series<K, V>
