package com.daltevex.high_d.distributions

/**
 * Turns mouse events on its view into probing, selection and filtering.
 */
interface DistributionsController<Row, Column, Value, Bin> {
    /**
     * Nullable, so a controller can exist before its view.
     */
    var view: DistributionsView<Row, Column, Value, Bin>?
}
