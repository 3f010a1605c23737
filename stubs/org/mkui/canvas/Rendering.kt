// Stand-in for org.mkui.canvas.Rendering, an outside library that can't be had here.
package org.mkui.canvas

enum class Rendering {
    Density
}
