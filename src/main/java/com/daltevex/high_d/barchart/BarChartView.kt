/*
 * Empty generic interface that types a bar chart's view; it declares no members.
 */
package com.daltevex.high_d.barchart

interface BarChartView<Row, Column>
