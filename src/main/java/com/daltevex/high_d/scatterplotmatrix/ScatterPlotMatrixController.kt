/*
 * Declares a controller bound to an optional scatter plot matrix view and an interaction mode.
 */
package com.daltevex.high_d.scatterplotmatrix

interface ScatterPlotMatrixController<Row, Column> {

    /** The assigned view. */
    var view: ScatterPlotMatrixView<Row, Column>?

    var mode: Mode

    enum class Mode {
        Selection,
        Toggle,
        Filter,
        DoNothing
    }
}
