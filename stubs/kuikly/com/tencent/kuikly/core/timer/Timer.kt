// Stand-in for the Kuikly core, written for this project from its callers (not Kuikly's code).
package com.tencent.kuikly.core.timer

import com.tencent.kuikly.core.manager.TaskQueue
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

private val timer = Executors.newSingleThreadScheduledExecutor { Thread(it).apply { isDaemon = true } }
private var lastTimerId = 0

/**
 * Runs callback on the page thread after delay milliseconds; returns the timer's id.
 */
fun setTimeout(pagerId: String, delay: Int, callback: () -> Unit): String {
    val done = TaskQueue.begin()
    timer.schedule({ done(callback) }, delay.toLong(), TimeUnit.MILLISECONDS)
    return "$pagerId-${++lastTimerId}"
}
