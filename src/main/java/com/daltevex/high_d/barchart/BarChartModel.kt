/*
 * Empty generic interface that types a bar chart's model; it declares no members.
 */
package com.daltevex.high_d.barchart

interface BarChartModel<Row, Column>
