/*
 * Decodes the HTML-text load payload; anything other than a JSONObject, including null, becomes an
 * empty object, so text falls back to "".
 */
package com.weldemex.zhixiangkk.view

import com.tencent.kuikly.core.nvi.serialization.json.JSONObject

data class LoadHtmlTextSuccessParams (
    val text: String,

) {
    companion object {
        fun decode(params: Any?): LoadHtmlTextSuccessParams {
            val tempParams = params as? JSONObject ?: JSONObject()
            return LoadHtmlTextSuccessParams(
                tempParams.optString("text", ""))
        }
    }
}
