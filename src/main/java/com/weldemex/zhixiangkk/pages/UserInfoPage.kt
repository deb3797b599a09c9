package com.weldemex.zhixiangkk.pages

import com.tencent.kuikly.core.base.ViewContainer

/**
 * DSL entry that lets any container declare a UserDataView; init configures it as it is added.
 */
fun ViewContainer<*, *>.UserDataView(init: UserDataView.() -> Unit) {
    addChild(UserDataView(), init)
}
