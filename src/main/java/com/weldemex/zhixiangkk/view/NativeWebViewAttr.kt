/*
 * Chainable attribute builder; url() and data() each store their string under a same-named key.
 */
package com.weldemex.zhixiangkk.view

import com.tencent.kuikly.core.base.Attr

class NativeWebViewAttr: Attr(){
    fun url(url: String) : NativeWebViewAttr {
        this.with("url", url)
        return this
    }

    fun data(data: String) : NativeWebViewAttr {
        this.with("data", data)
        return this
    }
}
