/*
 * Empty generic interface that types a parallel coordinates matrix controller; it declares no
 * members.
 */
package com.daltevex.high_d.parallelcoordinatesmatrix

interface ParallelCoordinatesMatrixController<Row, Column>
