// Stand-in for the Kuikly core, written for this project from its callers (not Kuikly's code).
package com.tencent.kuikly.core.reactive.handler

import com.tencent.kuikly.core.reactive.Observable
import com.tencent.kuikly.core.reactive.collection.ObservableList
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

private class ObservableProperty<T>(private var value: T) : Observable(), ReadWriteProperty<Any, T> {
    override fun getValue(thisRef: Any, property: KProperty<*>): T = value.also { track() }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        if (this.value == value) return
        this.value = value
        changed()
    }
}

/**
 * A property whose readers (attr blocks, vif conditions) run again when it is set to another value.
 */
fun <T> observable(init: T): ReadWriteProperty<Any, T> = ObservableProperty(init)

fun <T> observableList(): ReadWriteProperty<Any, ObservableList<T>> = observable(ObservableList())
