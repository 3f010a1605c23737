/*
 * Empty abstract base for bar chart controllers, generic over row and column.
 */
package com.daltevex.high_d.barchart

abstract class AbstractBarChartController<Row, Column> : BarChartController<Row, Column> {

}
