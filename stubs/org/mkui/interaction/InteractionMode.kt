// Stand-in for org.mkui.interaction.InteractionMode, an outside library that can't be had here.
package org.mkui.interaction

enum class InteractionMode {
    Selection,
    Toggle,
    Filter
}
