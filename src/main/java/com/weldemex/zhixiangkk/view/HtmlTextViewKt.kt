/*
 * DSL builder that adds an HtmlTextView child, then applies init to configure it.
 */
@file:JvmName("HtmlTextViewKt")

package com.weldemex.zhixiangkk.view

import com.tencent.kuikly.core.base.ViewContainer

fun ViewContainer<*, *>.HtmlTextView(init:(HtmlTextView.() -> Unit)) {
    addChild(HtmlTextView(), init)
}
