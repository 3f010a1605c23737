// Stand-in for org.mkui.visual.VisualLayer, an outside library that can't be had here.
package org.mkui.visual

/** The layers a view paints; each holds some of the rows of a visual. */
enum class VisualLayer {
    /** Rows the filter removes. */
    Filtered,
    /** Rows the filter keeps. */
    Visible,
    /** Kept rows with an assigned colour. */
    Colored,
    /** Kept rows that are selected. */
    Selected,
    /** The probed row. */
    Probed;

    fun <R> contains(visual: Visual<R, *>, row: R): Boolean = when (this) {
        Filtered -> visual.getFilter().isFiltered(row)
        Visible -> !visual.getFilter().isFiltered(row)
        Colored -> !visual.getFilter().isFiltered(row) && visual.getColoring().getColor(row) != null
        Selected -> !visual.getFilter().isFiltered(row) && visual.getSelection().isSelected(row)
        Probed -> visual.getProbing().selected == row
    }
}
