/*
 * Empty abstract base for bar chart views, generic over row and column.
 */
package com.daltevex.high_d.barchart

abstract class AbstractBarChartView<Row, Column> : BarChartView<Row, Column> {

}
