/*
 * Adds an AppEmptyPageView with the given title inside any container.
 */
package com.weldemex.zhixiangkk.pages

import com.tencent.kuikly.core.base.ViewContainer

fun ViewContainer<*, *>.AppEmptyPageView(title: String, init: AppEmptyPageView.() -> Unit) {
    addChild(AppEmptyPageView(title), init)
}
