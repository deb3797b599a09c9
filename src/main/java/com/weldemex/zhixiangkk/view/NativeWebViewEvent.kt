/*
 * Exposes the native "loadSuccess" event for web views, decoding each payload with
 * LoadWebViewSuccessParams.decode, which reads "src" before "data".
 */
package com.weldemex.zhixiangkk.view

import com.tencent.kuikly.core.base.event.Event

class NativeWebViewEvent: Event() {
    companion object {
        const val LOAD_SUCCESS = "loadSuccess"
    }

    /**
     * 注册 loadSuccess 事件，当 web 加载成功后，会调用该方法
     */
    fun loadSuccess(handler: ((LoadWebViewSuccessParams) -> Unit)) {
        register(LOAD_SUCCESS) { params ->
            handler.invoke(LoadWebViewSuccessParams.decode(params))
        }
    }
}
