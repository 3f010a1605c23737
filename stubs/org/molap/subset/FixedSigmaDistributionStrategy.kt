// Stand-in for org.molap.subset.FixedSigmaDistributionStrategy, an outside library that can't be had here.
package org.molap.subset

/**
 * binCount bins one standard deviation wide, centred on the mean; values beyond them go to the
 * outer bins. minimum and maximum are not needed.
 */
class FixedSigmaDistributionStrategy(binCount: Int, minimum: Double, mean: Double, stdDev: Double, maximum: Double) :
    DistributionStrategy(mean - binCount / 2.0 * stdDev, stdDev, binCount, true)
