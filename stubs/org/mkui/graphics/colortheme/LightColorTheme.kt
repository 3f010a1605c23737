// Stand-in for org.mkui.graphics.colortheme.LightColorTheme, an outside library that can't be had here.
package org.mkui.graphics.colortheme

import javafx.scene.paint.Color

/** A white background, an orange probing colour and a blue selection colour. */
class LightColorTheme : ColorTheme {
    override val isDark: Boolean = false
    override val probing: Color = Color.rgb(255, 140, 0)
    override val selection: Color = Color.rgb(0, 90, 255)
    override val background: Color = Color.WHITE
}
