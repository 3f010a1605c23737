// Stand-in for com.daltevex.common.timer.CPTimer, an outside library that can't be had here.
package com.daltevex.common.timer

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

class CPTimer(name: String, private val delay: Int, private val action: () -> Unit) {
    private val executor = Executors.newSingleThreadScheduledExecutor { Thread(it, name).apply { isDaemon = true } }
    private var pending: ScheduledFuture<*>? = null

    /** Drops a pending run and runs the action delay ms from now. */
    @Synchronized
    fun restart() {
        pending?.cancel(false)
        pending = executor.schedule(action, delay.toLong(), TimeUnit.MILLISECONDS)
    }
}
