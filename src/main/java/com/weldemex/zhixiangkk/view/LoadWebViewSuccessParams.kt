/*
 * Decodes the web view load payload into one string that fills both fields.
 */
package com.weldemex.zhixiangkk.view

import com.tencent.kuikly.core.nvi.serialization.json.JSONObject

data class LoadWebViewSuccessParams (
    val url: String,
    val data: String,
) {

    companion object {
        fun decode(params: Any?): LoadWebViewSuccessParams {
            val tempParams = params as? JSONObject ?: JSONObject()
            // Prefers "src" and reads "data" only when that key is absent, e.g. {"data":"<p>"}
            // gives url = data = "<p>", while a non-JSONObject payload gives "".
            val url = if (tempParams.has("src")) {
                tempParams.optString("src", "")
            } else {
                tempParams.optString("data", "")
            }

            return LoadWebViewSuccessParams(url, url)
        }
    }
}
