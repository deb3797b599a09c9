/*
 * Holds the navigation bar's title, which is observable so changes re-render, and a plain
 * back-disable flag.
 */
package com.weldemex.zhixiangkk

import com.tencent.kuikly.core.base.ComposeAttr
import com.tencent.kuikly.core.reactive.handler.observable

class RouterNavigationBarAttr  : ComposeAttr() {
    var title: String by observable("")
    var backDisable: Boolean = false
}
