/*
 * Declares an HTML text view for Kuikly's declarative UI, pairing HtmlTextViewAttr props and
 * HtmlTextViewEvent callbacks with the native view name "HRHtmlText".
 */
package com.weldemex.zhixiangkk.view

import com.tencent.kuikly.core.base.DeclarativeBaseView

class HtmlTextView: DeclarativeBaseView<HtmlTextViewAttr, HtmlTextViewEvent>() {
    override fun createAttr(): HtmlTextViewAttr {
        return HtmlTextViewAttr()
    }

    override fun createEvent(): HtmlTextViewEvent {
        return HtmlTextViewEvent()
    }

    override fun viewName(): String {
        return "HRHtmlText"
    }
}
