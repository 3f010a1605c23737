// Stand-in for org.mkui.canvas.MouseMotionListener, an outside library that can't be had here.
package org.mkui.canvas

interface MouseMotionListener {
    fun mouseDragged(event: MouseEvent)

    fun mouseMoved(event: MouseEvent)
}
