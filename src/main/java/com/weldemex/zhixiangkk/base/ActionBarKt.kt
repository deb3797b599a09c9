/*
 * Adds an ActionBar child to any container in this module and applies init to it.
 */
package com.weldemex.zhixiangkk.base

import com.tencent.kuikly.core.base.ViewContainer

internal fun ViewContainer<*, *>.AppBar(init: ActionBar.() -> Unit) {
    addChild(ActionBar(), init)
}
