package com.daltevex.high_d.parallelcoordinates

/**
 * Default settings
 */
class DefaultParallelCoordinatesSettings : AbstractParallelCoordinatesSettings()
