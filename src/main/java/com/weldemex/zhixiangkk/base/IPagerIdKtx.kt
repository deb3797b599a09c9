/*
 * Gives any IPagerId a lazily created BridgeModule tied to its pager, plus a timer shortcut that
 * fills in the pager ID itself.
 */
package com.weldemex.zhixiangkk.base

import com.tencent.kuikly.core.base.IPagerId
import com.tencent.kuikly.core.base.PagerIdLazyImpl
import com.tencent.kuikly.core.timer.setTimeout

internal val IPagerId.bridgeModule: BridgeModule by PagerIdLazyImpl { Utils.bridgeModule(it) }

fun IPagerId.setTimeout(delay: Int, callback: () -> Unit): String {
    return setTimeout(pagerId, delay, callback)
}
