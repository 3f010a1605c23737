package com.daltevex.high_d.distributions

/**
 * The caller's widget that paints the distributions.
 */
interface DistributionsComponent<Row, Column, Value, Bin> {
    /**
     * Takes the model whose dimensions it paints; null is accepted.
     */
    fun setModel(model: DistributionsModel<Row, Column, Value, Bin>?)

    fun createOverplots()

    fun scheduleUpdate()
}
