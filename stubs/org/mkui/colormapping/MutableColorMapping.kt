// Stand-in for org.mkui.colormapping.MutableColorMapping, an outside library that can't be had here.
package org.mkui.colormapping

import javafx.scene.paint.Color

interface MutableColorMapping {
    fun getColor(row: Any?): Color?
}
