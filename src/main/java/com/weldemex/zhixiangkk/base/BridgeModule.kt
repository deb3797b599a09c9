package com.weldemex.zhixiangkk.base

import com.tencent.kuikly.core.module.CallbackFn
import com.tencent.kuikly.core.module.Module
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject

/**
 * The bridge to the native app, which serves it as "HRBridgeModule".
 */
class BridgeModule : Module() {
    override fun moduleName(): String {
        return MODULE_NAME
    }

    /**
     * Asks the native app to open its page called name with data; it may answer through callback.
     */
    fun openNativePage(name: String, data: JSONObject, callback: CallbackFn?) {
        toNative("openNativePage", JSONObject().put("name", name).put("data", data), callback)
    }

    companion object {
        const val MODULE_NAME = "HRBridgeModule"
    }
}
