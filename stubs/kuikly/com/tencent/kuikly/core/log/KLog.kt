// Stand-in for the Kuikly core, written for this project from its callers (not Kuikly's code).
package com.tencent.kuikly.core.log

/**
 * Prints to standard error, the host's log.
 */
object KLog {
    fun d(tag: String, msg: String) = System.err.println("D/$tag: $msg")

    fun e(tag: String, msg: String) = System.err.println("E/$tag: $msg")
}
