// Stand-in for org.mkui.colormap.ColorMapFactory, an outside library that can't be had here.
package org.mkui.colormap

import javafx.scene.paint.Color

/** A colour map running from low at 0 to high at 1. */
class ColorMapFactory(private val low: Color = Color.BLUE, private val high: Color = Color.RED) {
    fun getColor(fraction: Double): Color = low.interpolate(high, fraction)
}
