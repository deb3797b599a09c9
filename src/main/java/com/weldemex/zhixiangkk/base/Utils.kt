package com.weldemex.zhixiangkk.base

import com.tencent.kuikly.core.manager.PagerManager

object Utils {
    /**
     * The BridgeModule of the page with this pager id.
     */
    fun bridgeModule(pagerId: String): BridgeModule {
        return PagerManager.getPager(pagerId).acquireModule(BridgeModule.MODULE_NAME)
    }
}
