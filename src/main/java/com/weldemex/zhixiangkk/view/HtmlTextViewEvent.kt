/*
 * Registers a typed callback: the raw native payload for "loadSuccessHtmlText" is decoded into
 * LoadHtmlTextSuccessParams before the handler runs.
 */
package com.weldemex.zhixiangkk.view

import com.tencent.kuikly.core.base.event.Event

class HtmlTextViewEvent: Event() {
    companion object {
        const val LOAD_SUCCESS = "loadSuccessHtmlText"    }
    fun loadSuccess(handler: ((LoadHtmlTextSuccessParams) -> Unit)) {
        register(LOAD_SUCCESS) { params ->
            handler.invoke(LoadHtmlTextSuccessParams.decode(params))
        }
    }
}
