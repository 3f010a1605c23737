package com.daltevex.high_d.scatterplot

/**
 * How marker sizes follow the size axis; only a type in signatures.
 */
interface SizeProportion
