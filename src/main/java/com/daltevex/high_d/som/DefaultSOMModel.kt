/*
 * SOM model on AbsractSOMModel whose visual, axis group model and data frame accessors all return
 * null, so it carries no data at all.
 */
package com.daltevex.high_d.som

import com.daltevex.high_d.axis.group.AxisGroupModel

import org.mkui.visual.Visual
import org.molap.dataframe.DataFrame

class DefaultSOMModel<Row, Column> : AbsractSOMModel<Row, Column>() {
    override fun getVisual(): Visual<Row, Column>? {
        return null
    }

    override fun getAxisGroupModel(): AxisGroupModel<*, *>? {
        return null
    }

    override fun getDataFrame(): DataFrame<*, *, *>? {
        return null
    }
}
