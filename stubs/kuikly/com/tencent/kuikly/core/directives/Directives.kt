// Stand-in for the Kuikly core, written for this project from its callers (not Kuikly's code).
package com.tencent.kuikly.core.directives

import com.tencent.kuikly.core.base.DirectiveView
import com.tencent.kuikly.core.base.ViewBuilder
import com.tencent.kuikly.core.base.ViewContainer
import com.tencent.kuikly.core.reactive.collection.ObservableList

/**
 * Builds creator's views while condition holds, and rebuilds them each time it flips.
 */
fun ViewContainer<*, *>.vif(condition: () -> Boolean, creator: ViewBuilder) {
    addChild(DirectiveView(condition)) {
        var shown: Boolean? = null
        watch {
            val show = condition()
            if (show != shown) {
                shown = show
                rebuild { if (show) creator() }
            }
        }
    }
}

/**
 * Builds creator's views while the vif just before it doesn't hold.
 */
fun ViewContainer<*, *>.velse(creator: ViewBuilder) {
    val condition = (children.lastOrNull() as? DirectiveView)?.condition ?: error("velse must follow a vif")
    vif({ !condition() }, creator)
}

/**
 * Builds creator's views for each item of the list, and rebuilds them all each time it changes.
 */
fun <T> ViewContainer<*, *>.vforIndex(
    itemList: () -> ObservableList<T>,
    creator: ViewContainer<*, *>.(item: T, index: Int, count: Int) -> Unit,
) {
    addChild(DirectiveView()) {
        watch {
            val items = itemList().toList()
            rebuild { items.forEachIndexed { index, item -> creator(item, index, items.size) } }
        }
    }
}
