// Stand-in for the Kuikly core, written for this project from its callers (not Kuikly's code).
package com.tencent.kuikly.core.manager

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * The page thread's queue. Page code runs only from it, on the thread that the host drives it from.
 */
object TaskQueue {
    private val tasks = LinkedBlockingQueue<() -> Unit>()
    private val inFlight = AtomicInteger()

    /**
     * Marks work that goes on off the page thread (a request, a timer). The function it returns
     * queues the task that ends that work; it may be called from any thread.
     */
    fun begin(): (() -> Unit) -> Unit {
        inFlight.incrementAndGet()
        return { task ->
            tasks.add(task)
            inFlight.decrementAndGet()
        }
    }

    /** Runs queued tasks, waiting for work in flight, until nothing is pending. */
    fun runUntilIdle() {
        while (inFlight.get() > 0 || tasks.isNotEmpty()) {
            tasks.poll(50, TimeUnit.MILLISECONDS)?.invoke()
        }
    }
}
