/*
 * Chainable attribute builder storing the image source under key "src".
 */
package com.weldemex.zhixiangkk.view

import com.tencent.kuikly.core.base.Attr

class MyImageAttr : Attr() {

    fun src(src: String): MyImageAttr  {
        this.with("src", src)
        return this
    }
}
