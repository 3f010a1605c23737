/*
 * Turns a StatisticsDataFrame into a table-shaped frame whose rows are the statistics rows and
 * whose columns follow the axis group's current axis order. Change events are coalesced. Each
 * event from the source frame restarts a data timer, and each axis order event restarts a
 * structure timer, both with delay 40. A burst of events therefore yields one notification when
 * the timer fires. The structure timer also drops the cached column index, so the next read
 * rebuilds it from the new order.
 */
package com.daltevex.high_d.statistics

import com.daltevex.common.crossplatform.CPHelper
import com.daltevex.common.delegate.Delegate
import com.daltevex.common.delegate.mutableLazy
import com.daltevex.common.timer.CPTimer
import com.daltevex.high_d.axis.AxisModel
import com.daltevex.high_d.axis.group.AxisGroupModel
import com.daltevex.high_d.statistics.StatisticsDataFrame.Stat
import com.daltevex.order.OrderEvent
import com.daltevex.order.OrderListener
import kotlin.reflect.KClass
import org.molap.dataframe.AbstractDataFrame
import org.molap.dataframe.DataFrame
import org.molap.dataframe.DataFrameEvent
import org.molap.dataframe.DataFrameListener
import org.molap.index.DefaultUniqueIndex
import org.molap.index.UniqueIndex
import org.molap.series.Series

class PresentationStatisticsDataFrame<Row : Any, C : Any>(private val dataFrame: StatisticsDataFrame<Row, C>,
                                                          private val axisGroupModel: AxisGroupModel<Row, C>,
) : AbstractDataFrame<Stat, C, Any?>() {

    /**
     * Built on first access and built again after forget(). Values come from the axis order as it
     * stands at that moment, not when the frame was created.
     */
    val columnIndexDelegate: Delegate<DefaultUniqueIndex<C>> = mutableLazy {
        // One column per axis, following the axis order
        val columns = ArrayList<C>()
        for (axis in axisGroupModel.axisOrder!!) {
            columns.add(axis.column)
        }
        DefaultUniqueIndex(columns)
    }
    override val columnIndex: UniqueIndex<C> by columnIndexDelegate

    /**
     * Held in a field because it is registered with addWeakDataFrameListener. This field is the
     * reference here that keeps the listener alive while the frame lives.
     */
    private val dataFrameListener: DataFrameListener<Stat, C>

    private val structureChangedTimer: CPTimer
    private val dataChangedTimer: CPTimer

    init {
        dataFrameListener = object : DataFrameListener<Stat, C> {
            override fun dataFrameChanged(event: DataFrameEvent<Stat, C>) {
                scheduleTableDataChanged()
            }
        }

        structureChangedTimer = CPHelper.getInstance().createTimer("StatisticsPresentation\$Structure",
                40, true) {
            // Forgotten before notifying, so listeners that read columnIndex while handling the
            // event get columns in the new axis order.
            columnIndexDelegate.forget()

            // The flag is true here and false in the data timer, which tells listeners a structure
            // change from a plain data change.
            notifyDataFrameChanged(DataFrameEvent(null, null, true))
        }

        dataChangedTimer = CPHelper.getInstance().createTimer("StatisticsPresentation\$Data",
                40, true) {
            notifyDataFrameChanged(DataFrameEvent(null, null, false))
        }

        this.dataFrame.addWeakDataFrameListener(dataFrameListener)

        axisGroupModel.axisOrder!!.addOrderListener(object : OrderListener<AxisModel<Row, C>> {
            override fun orderChanged(event: OrderEvent<AxisModel<Row, C>>?) {
                scheduleTableStructureChanged()
            }

            override fun orderVisibility(event: OrderEvent<AxisModel<Row, C>>) {
                scheduleTableStructureChanged()
            }

            override fun orderAdded(event: OrderEvent<AxisModel<Row, C>>) {
                scheduleTableStructureChanged()
            }

            override fun orderRemoved(event: OrderEvent<AxisModel<Row, C>>) {
                scheduleTableStructureChanged()
            }
        })
    }

    /**
     * Read through to the statistics frame on each access, so rows and their order always match
     * the source.
     */
    override val rowIndex: UniqueIndex<Stat>
        get() = dataFrame.rowIndex

    fun getDataFrameListener(): DataFrameListener<Stat, C> {
        return dataFrameListener
    }

    private fun scheduleTableStructureChanged() {
        structureChangedTimer.restart()
    }

    private fun scheduleTableDataChanged() {
        dataChangedTimer.restart()
    }

    override fun getColumnName(column: C?): String? {
        return dataFrame.getColumnName(column!!)
    }

    override fun getColumnClass(column: C?): KClass<out Any> {
        // A null column is reported as String. For any other column the source's class is required
        // to be non-null.
        return if (column != null) dataFrame.getColumnClass(column)!! else String::class
    }

    override val rowCount: Int get() {
        return dataFrame.rowCount
    }

    override fun getColumnCount(): Int {
        // One more than the number of axes. With three axes the count is 4.
        return axisGroupModel.axisOrder!!.size() + 1
    }

    override fun getValueAt(row: Stat, column: C?): Any? {
        // The column at address 0 shows the statistic's string form, for example the name of a
        // Stat row. Every other address looks the value up in the statistics frame, and a null
        // column there throws.
        return if (getColumnAddress(column) == 0) row.toString() else dataFrame.getValueAt(row, column!!)
    }

    /**
     * Every statistics row reports Any as its class, whatever the Stat is.
     */
    override fun getRowClass(row: Stat): KClass<Any> {
        return Any::class
    }

    fun getRow(row: Stat?): Series<C, *>? {
        return null
    }

    fun join(series: Series<*, *>?, cs: Array<Any?>?): DataFrame<*, *, *>? {
        return null
    }
}
