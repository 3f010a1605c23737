// Stand-in for org.molap.dataframe.DataFrameListener, an outside library that can't be had here.
package org.molap.dataframe

fun interface DataFrameListener<R, C> {
    fun dataFrameChanged(event: DataFrameEvent<R, C>)
}
