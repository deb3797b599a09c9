/*
 * DSL builder that adds a NativeWebView child and runs init on it.
 */
@file:JvmName("NativeWebViewKt")

package com.weldemex.zhixiangkk.view

import com.tencent.kuikly.core.base.ViewContainer

fun ViewContainer<*, *>.NativeWebView(init: (NativeWebView.() -> Unit)) {
    addChild(NativeWebView(), init)
}
