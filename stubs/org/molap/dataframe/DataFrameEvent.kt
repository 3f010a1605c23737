// Stand-in for org.molap.dataframe.DataFrameEvent, an outside library that can't be had here.
package org.molap.dataframe

class DataFrameEvent<R, C>(val rows: Iterable<R>?, val columns: Iterable<C>?, val structureChanged: Boolean)
