package com.daltevex.high_d.axis.group

/**
 * The caller's widget of one axis group.
 */
interface AxisGroupView
