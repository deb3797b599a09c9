package com.weldemex.zhixiangkk.view

import com.tencent.kuikly.core.nvi.serialization.json.JSONObject

data class LoadSuccessParams1(
    val src: String,
) {
    companion object {
        fun decode(params: Any?): LoadSuccessParams1 {
            // A missing or non-JSON payload gives src as an empty string, never null.
            val tempParams = params as? JSONObject ?: JSONObject()
            return LoadSuccessParams1(
                src = tempParams.optString("src", ""),
            )
        }
    }
}
