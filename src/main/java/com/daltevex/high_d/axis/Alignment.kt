package com.daltevex.high_d.axis

/**
 * Where the axes sit inside their group.
 */
enum class Alignment {
    Left,
    Center,
    Right,
    /**
     * Fill puts the first and last axes on the group's edges.
     */
    Fill
}
