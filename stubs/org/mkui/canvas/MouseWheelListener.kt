// Stand-in for org.mkui.canvas.MouseWheelListener, an outside library that can't be had here: only a type in signatures.
package org.mkui.canvas

interface MouseWheelListener
