// Stand-in for the Kuikly core, written for this project from its callers (not Kuikly's code).
package com.tencent.kuikly.core.module

import com.tencent.kuikly.core.manager.NativeSide
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject

typealias CallbackFn = (JSONObject?) -> Unit

/**
 * A service that a page acquires by name; its native calls go to the host.
 */
abstract class Module {
    var pagerId = ""

    abstract fun moduleName(): String

    fun toNative(methodName: String, param: Any?, callback: CallbackFn? = null): Any? =
        NativeSide.current?.call(pagerId, moduleName(), methodName, param, callback)
}

/**
 * Opens and closes pages through the host.
 */
class RouterModule : Module() {
    override fun moduleName() = MODULE_NAME

    fun openPage(pageName: String, pageData: JSONObject) {
        toNative("openPage", JSONObject().put("pageName", pageName).put("pageData", pageData))
    }

    fun closePage() {
        toNative("closePage", null)
    }

    companion object {
        const val MODULE_NAME = "KRRouterModule"
    }
}
