// Stand-in for the Kuikly core, written for this project from its callers (not Kuikly's code).
package com.tencent.kuikly.core.views

import com.tencent.kuikly.core.base.Attr
import com.tencent.kuikly.core.base.ViewContainer
import com.tencent.kuikly.core.base.event.Event
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject

enum class RefreshViewState { IDLE, PULLING, REFRESHING }

class RefreshEvent : Event() {
    fun refreshStateDidChange(handler: (RefreshViewState) -> Unit) =
        register(STATE_CHANGED) { handler(RefreshViewState.valueOf((it as JSONObject).getString("state"))) }

    companion object {
        const val STATE_CHANGED = "refreshStateDidChange"
    }
}

/**
 * A pull-to-refresh header: pulled down it goes PULLING, let go REFRESHING, and endRefresh() brings
 * it back to IDLE.
 */
class RefreshView : ViewContainer<Attr, RefreshEvent>() {
    private var state = RefreshViewState.IDLE

    override fun createAttr() = Attr()
    override fun createEvent() = RefreshEvent()
    override fun viewName() = "Refresh"

    /** The host's finger drags the header down past its height. */
    fun pullDown() = change(RefreshViewState.PULLING)

    /** The finger lets go of the pulled header. */
    fun release() {
        if (state == RefreshViewState.PULLING) change(RefreshViewState.REFRESHING)
    }

    fun endRefresh() = change(RefreshViewState.IDLE)

    private fun change(to: RefreshViewState) {
        if (state == to) return
        state = to
        event.fire(RefreshEvent.STATE_CHANGED, JSONObject().put("state", to.name))
    }
}

fun ViewContainer<*, *>.Refresh(init: RefreshView.() -> Unit) = addChild(RefreshView(), init)
