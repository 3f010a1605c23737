/*
 * Empty generic interface that types a bar chart's controller; it declares no members.
 */
package com.daltevex.high_d.barchart

interface BarChartController<Row, Column>
