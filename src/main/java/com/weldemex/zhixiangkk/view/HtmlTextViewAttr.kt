/*
 * Chainable attribute builder whose text() stores the HTML string under key "text".
 */
package com.weldemex.zhixiangkk.view

import com.tencent.kuikly.core.base.Attr

class HtmlTextViewAttr: Attr() {
    fun text(text: String):HtmlTextViewAttr {
        this.with("text", text)
        return this
    }
}
