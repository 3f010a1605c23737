/*
 * Empty abstract base for bar chart models, generic over row and column.
 */
package com.daltevex.high_d.barchart

abstract class AbstractBarChartModel<Row, Column> : BarChartModel<Row, Column> {

}
