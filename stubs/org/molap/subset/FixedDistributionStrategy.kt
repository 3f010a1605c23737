// Stand-in for org.molap.subset.FixedDistributionStrategy, an outside library that can't be had here.
package org.molap.subset

/**
 * binCount equal-width bins over minimum..maximum, the maximum in the last bin; null values and
 * values out of that range are not binnable.
 */
class FixedDistributionStrategy(binCount: Int, minimum: Double, maximum: Double) :
    DistributionStrategy(minimum, (maximum - minimum) / binCount, binCount, false, maximum)
