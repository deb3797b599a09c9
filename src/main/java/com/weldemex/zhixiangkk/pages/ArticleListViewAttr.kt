/*
 * Holds an observable id, starting at 0, so changes can drive updates.
 */
package com.weldemex.zhixiangkk.pages

import com.tencent.kuikly.core.base.ComposeAttr
import com.tencent.kuikly.core.reactive.handler.observable

class ArticleListViewAttr : ComposeAttr() {
    var id : Int by observable(0)
}
