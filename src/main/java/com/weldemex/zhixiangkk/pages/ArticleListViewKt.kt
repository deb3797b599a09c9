/*
 * Adds a new ArticleListView to any container, then runs init.
 */
package com.weldemex.zhixiangkk.pages

import com.tencent.kuikly.core.base.ViewContainer

fun ViewContainer<*, *>.ArticleListView(init: ArticleListView.() -> Unit) {
    addChild(ArticleListView(), init)
}
