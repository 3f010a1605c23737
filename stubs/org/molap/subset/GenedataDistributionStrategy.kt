// Stand-in for org.molap.subset.GenedataDistributionStrategy, an outside library that can't be had here.
package org.molap.subset

import kotlin.math.cbrt
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.sqrt

/**
 * An automatic bin width from the first count values of a sorted sample: the Freedman-Diaconis
 * width 2 * IQR / count^(1/3), or, when the IQR is 0, the sample's range cut into sqrt(count)
 * bins. Bins are laid from the smallest value until they cover the largest.
 */
class GenedataDistributionStrategy private constructor(minimum: Double, maximum: Double, width: Double) :
    DistributionStrategy(minimum, width, max(1, ceil((maximum - minimum) / width).toInt()), false, maximum) {

    constructor(sortedValues: Array<Number>, count: Int) : this(
        sortedValues[0].toDouble(),
        sortedValues[count - 1].toDouble(),
        (sortedValues[3 * count / 4].toDouble() - sortedValues[count / 4].toDouble()).let { iqr ->
            if (iqr > 0) 2 * iqr / cbrt(count.toDouble())
            else (sortedValues[count - 1].toDouble() - sortedValues[0].toDouble()) / ceil(sqrt(count.toDouble()))
        },
    )
}
