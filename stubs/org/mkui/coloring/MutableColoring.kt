// Stand-in for org.mkui.coloring.MutableColoring, an outside library that can't be had here.
package org.mkui.coloring

import javafx.scene.paint.Color

/** Colours that a caller assigns to rows; a row without one has none. */
class MutableColoring {
    private val colors: MutableMap<Any?, Color> = HashMap()

    fun getColor(row: Any?): Color? = colors[row]

    fun setColor(row: Any?, color: Color?) {
        if (color == null) colors.remove(row) else colors[row] = color
    }
}
