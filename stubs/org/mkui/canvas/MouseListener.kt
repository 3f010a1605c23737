// Stand-in for org.mkui.canvas.MouseListener, an outside library that can't be had here.
package org.mkui.canvas

interface MouseListener {
    fun mouseClicked(event: MouseEvent)

    fun mousePressed(event: MouseEvent)

    fun mouseReleased(event: MouseEvent)

    fun mouseEntered(event: MouseEvent)

    fun mouseExited(event: MouseEvent)
}
