package com.daltevex.high_d.parallelcoordinates.layout

/**
 * Computes a layout for the given axis width and the gaps before and after each track.
 */
interface ParallelCoordinatesLayoutEngine<Row, Column> {
    /**
     * Row shapes are cached from the layout, so a new layout needs a new Cache.
     */
    fun doLayout(axisPreferredWidth: Int, axisBeforeTrackGap: Int, axisAfterTrackGap: Int): ParallelCoordinatesLayout<Row, Column>
}
