// Stand-in for com.daltevex.common.crossplatform.CPHelper, an outside library that can't be had here.
package com.daltevex.common.crossplatform

import com.daltevex.common.timer.CPTimer

class CPHelper private constructor() {
    /**
     * A timer whose restart runs the action once, delay ms after the last restart, on a daemon
     * thread; coalesce is always what this stand-in does.
     */
    fun createTimer(name: String, delay: Int, coalesce: Boolean, action: () -> Unit): CPTimer =
        CPTimer(name, delay, action)

    companion object {
        private val instance = CPHelper()

        fun getInstance(): CPHelper = instance
    }
}
