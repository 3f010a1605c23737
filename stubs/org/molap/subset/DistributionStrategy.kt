// Stand-in for the distribution strategies of org.molap.subset, an outside library that can't be had here.
package org.molap.subset

import kotlin.math.floor

/**
 * binCount bins of equal width laid from start to end; bins are the Int indices 0 until binCount. A
 * value outside them is binnable only when clamp is set, and then goes to the nearest outer bin.
 */
abstract class DistributionStrategy(
    private val start: Double,
    private val width: Double,
    val binCount: Int,
    private val clamp: Boolean,
    private val end: Double = start + width * binCount,
) {
    fun isBinnable(value: Number?): Boolean =
        value != null && (clamp || value.toDouble() in start..end)

    fun valueToBin(value: Number?): Int =
        floor((value!!.toDouble() - start) / width).toInt().coerceIn(0, binCount - 1)
}
