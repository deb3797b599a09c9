// Stand-in for the Kuikly core, written for this project from its callers (not Kuikly's code).
package com.tencent.kuikly.core.reactive.collection

import com.tencent.kuikly.core.reactive.Observable

/**
 * A list whose readers run again when it changes; an addAll and a clear are one change each.
 */
class ObservableList<T> : AbstractMutableList<T>() {
    private val items = ArrayList<T>()
    private val observable = Observable()

    override val size: Int
        get() = items.size.also { observable.track() }

    override fun get(index: Int): T = items[index].also { observable.track() }

    override fun add(index: Int, element: T) {
        items.add(index, element)
        observable.changed()
    }

    override fun removeAt(index: Int): T = items.removeAt(index).also { observable.changed() }

    override fun set(index: Int, element: T): T = items.set(index, element).also { observable.changed() }

    override fun addAll(elements: Collection<T>): Boolean = items.addAll(elements).also { if (it) observable.changed() }

    override fun clear() {
        items.clear()
        observable.changed()
    }
}
