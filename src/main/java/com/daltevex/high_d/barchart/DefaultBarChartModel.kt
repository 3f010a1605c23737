/*
 * Concrete bar chart model that adds nothing to its abstract base.
 */
package com.daltevex.high_d.barchart

class DefaultBarChartModel<Row, Column> : AbstractBarChartModel<Row, Column>() {

}
