/*
 * Runs an action repeatedly on a Timer thread, with the interval and initial delay given in
 * minutes.
 */
package com.tortaro.barcelo.feature_base.util

import java.util.Timer
import java.util.TimerTask

class TimedExecutioner(
    private val action: Runnable,
    private val interval: Int,
    private val initialDelay: Int = interval
) {

    private var timer: Timer? = null

    fun start() {
        if (timer != null) return
        timer = Timer().apply {
            // Minutes become milliseconds: an interval of 5 gives 5 × 60 × 1000 = 300000 ms
            // between runs.
            scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    action.run()
                }
            }, initialDelay * 60 * 1000L, 1000L * (interval * 60))
        }
    }

    fun stop() {
        timer?.cancel()
        timer = null
    }

    /**
     * Runs the action now on the caller's thread, then restarts the schedule so the next run waits
     * a full initialDelay.
     */
    fun triggerExecution() {
        stop()
        action.run()
        start()
    }
}
