// Stand-in for org.molap.subset.AutoSigmaDistributionStrategy, an outside library that can't be had here.
package org.molap.subset

import kotlin.math.ceil
import kotlin.math.max

/**
 * Bins one standard deviation wide, laid from the mean outwards on each side until they cover
 * minimum..maximum; the cover decides the bin count, so binCount is not needed.
 */
class AutoSigmaDistributionStrategy private constructor(mean: Double, stdDev: Double, left: Int, right: Int) :
    DistributionStrategy(mean - left * stdDev, stdDev, max(1, left + right), true) {

    constructor(binCount: Int, minimum: Double, mean: Double, stdDev: Double, maximum: Double) :
        this(mean, stdDev, ceil((mean - minimum) / stdDev).toInt(), ceil((maximum - mean) / stdDev).toInt())
}
