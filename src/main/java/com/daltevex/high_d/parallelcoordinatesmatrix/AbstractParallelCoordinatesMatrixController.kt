/*
 * Declares an abstract base class that implements ParallelCoordinatesMatrixController and adds no
 * members.
 */
package com.daltevex.high_d.parallelcoordinatesmatrix

abstract class AbstractParallelCoordinatesMatrixController<Row, Column> : ParallelCoordinatesMatrixController<Row, Column>
