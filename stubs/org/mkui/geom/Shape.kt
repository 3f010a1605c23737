// Stand-in for org.mkui.geom.Shape, an outside library that can't be had here.
package org.mkui.geom

interface Shape

/** A line through the points (xs[i], ys[i]) in order. */
class Polyline(val xs: DoubleArray, val ys: DoubleArray) : Shape
