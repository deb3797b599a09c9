// Stand-in for the Kuikly core, written for this project from its callers (not Kuikly's code).
package com.tencent.kuikly.core.base.event

/**
 * Keeps a view's handlers by event name; the host fires them with the native side's payload.
 */
open class Event {
    private val handlers = HashMap<String, (Any?) -> Unit>()

    fun register(eventName: String, handler: (Any?) -> Unit) {
        handlers[eventName] = handler
    }

    fun has(eventName: String) = eventName in handlers

    fun fire(eventName: String, payload: Any?) {
        handlers[eventName]?.invoke(payload)
    }

    fun click(handler: (Any?) -> Unit) = register("click", handler)
}
