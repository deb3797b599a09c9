// Stand-in for the Kuikly core, written for this project from its callers (not Kuikly's code).
package com.tencent.kuikly.core.base

import com.tencent.kuikly.core.module.Module
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject

/**
 * What the host hands a page when it opens it: the page's params and the screen's size.
 */
class PagerData(json: JSONObject) {
    val params: JSONObject = json.optJSONObject("param") ?: JSONObject()
    val deviceWidth = json.optFloat("deviceWidth", 0f)
    val deviceHeight = json.optFloat("deviceHeight", 0f)
    val statusBarHeight = json.optFloat("statusBarHeight", 0f)
    val pageViewWidth get() = deviceWidth
    val pageViewHeight get() = deviceHeight
}

/**
 * The root of a page. PagerManager makes it, runs created(), then builds its body.
 */
abstract class Pager : ComposeView<ComposeAttr, ComposeEvent>() {
    lateinit var pageName: String
    internal lateinit var data: PagerData
    internal val modules = HashMap<String, Module>()

    override fun createAttr() = ComposeAttr()

    override fun createEvent() = ComposeEvent()

    /** Modules of the app's own that this page serves beside Kuikly's, by name. */
    open fun createExternalModules(): Map<String, Module>? = null

    @Suppress("UNCHECKED_CAST")
    override fun <T : Module> acquireModule(name: String): T =
        modules[name] as? T ?: error("$pageName has no module $name")
}
