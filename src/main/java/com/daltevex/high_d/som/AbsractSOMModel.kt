package com.daltevex.high_d.som

import com.daltevex.high_d.axis.group.AxisGroupModel
import org.mkui.visual.Visual
import org.molap.dataframe.DataFrame

/**
 * The visual, axis group and data frame a self-organising map is built from.
 */
abstract class AbsractSOMModel<Row, Column> {
    /**
     * Each getter may return null, so callers must check before building the map.
     */
    abstract fun getVisual(): Visual<Row, Column>?

    abstract fun getAxisGroupModel(): AxisGroupModel<*, *>?

    abstract fun getDataFrame(): DataFrame<*, *, *>?
}
