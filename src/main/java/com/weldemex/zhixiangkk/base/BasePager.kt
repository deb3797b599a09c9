package com.weldemex.zhixiangkk.base

import com.tencent.kuikly.core.base.Pager
import com.tencent.kuikly.core.module.Module

/**
 * The base of every page: adds the project's BridgeModule to the modules that the page serves.
 */
abstract class BasePager : Pager() {
    override fun createExternalModules(): Map<String, Module> {
        return mapOf(BridgeModule.MODULE_NAME to BridgeModule())
    }
}
