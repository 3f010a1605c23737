package com.daltevex.high_d.axis

/**
 * The caller's widget of one axis.
 */
interface AxisView
