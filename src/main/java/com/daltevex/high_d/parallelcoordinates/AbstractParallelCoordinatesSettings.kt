package com.daltevex.high_d.parallelcoordinates

/**
 * Base of the parallel coordinates settings; it declares no members.
 */
abstract class AbstractParallelCoordinatesSettings
