// Stand-in for org.mkui.graphics.colortheme.ColorTheme, an outside library that can't be had here.
package org.mkui.graphics.colortheme

import javafx.scene.paint.Color

interface ColorTheme {
    val isDark: Boolean
    val probing: Color
    val selection: Color
    val background: Color?
}
