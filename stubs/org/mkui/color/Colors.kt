// Stand-in for org.mkui.color, an outside library that can't be had here; its colour type is javafx.scene.paint.Color.
package org.mkui.color

import javafx.scene.paint.Color

/** A colour from 0..255 red, green, blue and alpha parts. */
fun colorOf(r: Int, g: Int, b: Int, a: Int): Color = Color.rgb(r, g, b, a / 255.0)
