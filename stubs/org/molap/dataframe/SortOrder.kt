// Stand-in for org.molap.dataframe.SortOrder, an outside library that can't be had here: only a type in signatures.
package org.molap.dataframe

interface SortOrder
