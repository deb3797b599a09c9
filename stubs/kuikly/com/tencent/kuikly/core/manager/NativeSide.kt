// Stand-in for the Kuikly core, written for this project from its callers (not Kuikly's code).
package com.tencent.kuikly.core.manager

import com.tencent.kuikly.core.nvi.serialization.json.JSONObject

/**
 * The host's native side, which serves the modules' calls to native code.
 */
interface NativeSide {
    fun call(pagerId: String, moduleName: String, methodName: String, param: Any?, callback: ((JSONObject?) -> Unit)?): Any?

    companion object {
        var current: NativeSide? = null
    }
}
