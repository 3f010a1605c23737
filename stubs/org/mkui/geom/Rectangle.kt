// Stand-in for org.mkui.geom.Rectangle, an outside library that can't be had here.
package org.mkui.geom

data class Rectangle(val x: Int, val y: Int, val width: Int, val height: Int)
