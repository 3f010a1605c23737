// Stand-in for org.mkui.canvas.MouseEvent, an outside library that can't be had here.
package org.mkui.canvas

class MouseEvent(val x: Int, val y: Int, val isAltKeyDown: Boolean = false, val isMenuShortcutKeyDown: Boolean = false)
