/*
 * Loads a CSV into a columns data frame, builds one axis per header column and puts them in one
 * group, then prints three views of that frame: a value index for one text axis and one numeric
 * axis, the bins of the numeric axis, and a statistics table. The visual supplies the selection
 * that the distribution dimension shares, and the filter, probing and colouring that the
 * statistics frame reads.
 */
package com.daltevex.high_d.example

import com.daltevex.colormapping.implementation.SimpleColorMapping
import com.daltevex.common.selection.MutableSelection
import com.daltevex.common.selection.SimpleSingleSelection
import com.daltevex.high_d.axis.DefaultAxisModel
import com.daltevex.high_d.axis.group.DefaultAxisGroupModel
import com.daltevex.high_d.distributions.DefaultDistributionsModel
import com.daltevex.high_d.list.EfficientIndexModel
import com.daltevex.high_d.statistics.PresentationStatisticsDataFrame
import com.daltevex.high_d.statistics.StatisticsDataFrame
import com.daltevex.visual.SimpleVisual
import com.daltevex.visual.SimpleVisualObjects
import java.io.File
import org.mkui.colormap.ColorMapFactory
import org.molap.dataframe.ColumnsDataFrame
import org.molap.subset.FixedDistributionStrategy

/**
 * Reads a CSV file (example/data.csv, or the path given) and prints the column index of its first
 * text column and of its first numeric column, the bins of that numeric column and the statistics
 * of every column. An empty cell is a missing value.
 */
fun main(args: Array<String>) {
    // Blank lines are dropped first, so first() below throws only when the file has no non-blank
    // line at all.
    val lines = File(args.firstOrNull() ?: "example/data.csv").readLines().filter { it.isNotBlank() }
    val header = lines.first().split(",")
    val cells = lines.drop(1).map { it.split(",") }
    // Each cell is trimmed; an empty or absent cell becomes null, a number becomes a Double and
    // anything else stays text, so "3", " x " and "" give 3.0, "x" and null.
    val frame = ColumnsDataFrame(header.withIndex().associate { (i, name) ->
        name to cells.map { row -> row.getOrNull(i)?.trim()?.takeIf { it.isNotEmpty() }?.let { it.toDoubleOrNull() ?: it } }
    })
    val visual = SimpleVisual(SimpleVisualObjects(frame), SimpleSingleSelection(), MutableSelection(), SimpleColorMapping(ColorMapFactory(), frame))
    val axes = header.map { DefaultAxisModel(frame, it) }
    val axisGroup = DefaultAxisGroupModel(axes)
    // Throws if no column holds text; a column whose cells are all empty counts as numerical,
    // because the axis accepts nulls.
    val textAxis = axes.first { !it.isNumerical }
    val numericAxis = axes.first { it.isNumerical }

    for (axis in listOf(textAxis, numericAxis)) {
        println("Index of ${axis.column}:")
        val index = EfficientIndexModel(frame, axis.column, null)
        for (i in 0 until index.getObjectCount()) {
            println("  ${index.getObject(i)}: rows ${(0 until index.getRowCount(i)).map { index.getRow(i, it) }}")
        }
        println("  missing: rows ${(0 until index.getMissingCount()).map { index.getMissing(it) }}")
    }

    println("Bins of ${numericAxis.column}:")
    val distributions = DefaultDistributionsModel<Int, String, Any?, Int>(frame, axisGroup, visual)
    // The bin count is the square root of the row count, truncated, so 10 rows give 3 bins spread
    // from minimum to maximum.
    val dimension = distributions.createDistributionDimension(numericAxis.column,
        FixedDistributionStrategy(numericAxis.binCount!!.value, numericAxis.minimum, numericAxis.maximum))
    for (bin in dimension.getActiveBins()!!.sorted()) {
        println("  bin $bin: ${dimension.getActiveDensity(bin)} rows")
    }

    println("Statistics:")
    val statistics = PresentationStatisticsDataFrame(StatisticsDataFrame(frame, visual.getProbing(), visual.getSelection(),
        visual.getFilter(), visual.getColorMapping(), visual.getColoring()), axisGroup)
    // The leading empty cell lines up with the extra first cell that each statistic row prints.
    println("  " + (listOf("") + statistics.columnIndex.map { statistics.getColumnName(it) }).joinToString("\t"))
    for (stat in statistics.rowIndex) {
        println("  " + (listOf(statistics.getValueAt(stat, null)) + statistics.columnIndex.map { statistics.getValueAt(stat, it) }).joinToString("\t"))
    }
}
