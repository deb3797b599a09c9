/*
 * Decodes the image load payload; a null or non-JSONObject params, or a missing "src" key, yields
 * src as the empty string.
 */
package com.weldemex.zhixiangkk.view

import com.tencent.kuikly.core.nvi.serialization.json.JSONObject

data class LoadImageSuccessParams(
    val src: String,
) {
    companion object {
        fun decode(params: Any?): LoadImageSuccessParams {
            val tempParams = params as? JSONObject ?: JSONObject()
            return LoadImageSuccessParams(
                src = tempParams.optString("src", ""),
            )
        }
    }
}
