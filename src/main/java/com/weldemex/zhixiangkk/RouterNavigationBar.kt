/*
 * Wraps AppBar as a compose view: the body passes the bar's title through and turns backDisable
 * into AppBar's back flag, so the back control shows unless backDisable is set.
 */
package com.weldemex.zhixiangkk

import com.weldemex.zhixiangkk.base.AppBar
import com.tencent.kuikly.core.base.ComposeEvent
import com.tencent.kuikly.core.base.ComposeView
import com.tencent.kuikly.core.base.ViewBuilder

/**
 * A bar with attr.title and a back control that closes the page, unless backDisable.
 */
class RouterNavigationBar : ComposeView<RouterNavigationBarAttr, ComposeEvent>() {

    override fun createEvent(): ComposeEvent {
        return ComposeEvent()
    }

    override fun createAttr(): RouterNavigationBarAttr {
        return RouterNavigationBarAttr()
    }

    override fun body(): ViewBuilder {
        // Inside the builder and attr blocks, this names other receivers, so ctx keeps the bar's
        // own attr reachable.
        val ctx = this
        return {
            AppBar {
                attr {
                    title = ctx.attr.title
                    back = !ctx.attr.backDisable
                }
            }
        }
    }
}
