/*
 * Wraps the native "loadSuccess" event so handlers receive decoded LoadImageSuccessParams instead
 * of the raw payload.
 */
package com.weldemex.zhixiangkk.view

import com.tencent.kuikly.core.base.event.Event

class MyImageEvent : Event() {

    companion object {
        const val LOAD_SUCCESS = "loadSuccess"
    }

    fun loadSuccess(handler: ((LoadImageSuccessParams) -> Unit)) {
        register(LOAD_SUCCESS) { params ->
            handler.invoke(LoadImageSuccessParams.decode(params))
        }
    }

}
