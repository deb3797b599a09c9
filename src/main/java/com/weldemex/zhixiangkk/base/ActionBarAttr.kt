/*
 * Carries the action bar's settings. Only the title is observable and triggers re-rendering; the
 * other fields keep their defaults unless they are assigned.
 */
package com.weldemex.zhixiangkk.base

import com.tencent.kuikly.core.base.Color
import com.tencent.kuikly.core.base.ComposeAttr
import com.tencent.kuikly.core.reactive.handler.observable

internal class ActionBarAttr : ComposeAttr() {
    var title: String by observable("")
    var fontSize = 18f
    var hiddenTitle = false
    var titleColor = Color.BLACK
    var back = false
    var backColor = Color.BLACK
    var backgroundColor = Color.WHITE
}
