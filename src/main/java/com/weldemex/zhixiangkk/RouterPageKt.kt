/*
 * Lets any view container add a configured RouterNavigationBar as a child.
 */
package com.weldemex.zhixiangkk

import com.tencent.kuikly.core.base.ViewContainer

fun ViewContainer<*, *>.RouterNavBar(init: RouterNavigationBar.() -> Unit) {
    addChild(RouterNavigationBar(), init)
}
