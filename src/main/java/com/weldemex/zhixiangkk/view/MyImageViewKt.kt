/*
 * DSL builder that adds a MyImageView child and configures it via init.
 */
@file:JvmName("MyImageViewKt")

package com.weldemex.zhixiangkk.view

import com.tencent.kuikly.core.base.ViewContainer

fun ViewContainer<*, *>.MyImage( init:(MyImageView.() -> Unit)) {
    addChild(MyImageView(), init)
}
