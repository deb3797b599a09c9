// Stand-in for the Kuikly core, written for this project from its callers (not Kuikly's code).
package com.tencent.kuikly.core.views

import com.tencent.kuikly.core.base.Attr
import com.tencent.kuikly.core.base.DirectiveView
import com.tencent.kuikly.core.base.ViewBuilder
import com.tencent.kuikly.core.base.ViewContainer
import com.tencent.kuikly.core.base.event.Event
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject
import com.tencent.kuikly.core.reactive.handler.observable
import kotlin.math.roundToInt

open class PageListAttr : Attr() {
    fun pageItemWidth(width: Float) = with("pageItemWidth", width)
    fun pageItemHeight(height: Float) = with("pageItemHeight", height)
    fun defaultPageIndex(index: Int) = with("defaultPageIndex", index)
    fun keepItemAlive(keep: Boolean) = with("keepItemAlive", keep)
    fun showScrollerIndicator(show: Boolean) = with("showScrollerIndicator", show)
    fun scrollEnable(enable: Boolean) = with("scrollEnable", enable)
}

/**
 * Shows one of its children, a page, at a time.
 */
open class PageListView<A : PageListAttr, E : ScrollerEvent> : ViewContainer<A, E>() {
    private var scrolledTo: Int? = null

    /** Where it was last scrolled to, or else its defaultPageIndex. */
    val pageIndex get() = scrolledTo ?: attr.values["defaultPageIndex"] as? Int ?: 0

    @Suppress("UNCHECKED_CAST")
    override fun createAttr() = PageListAttr() as A
    @Suppress("UNCHECKED_CAST")
    override fun createEvent() = ScrollerEvent() as E
    override fun viewName() = "PageList"

    /** Shows page index and sends the scroll event that a native list sends when it gets there. */
    fun scrollToPageIndex(index: Int) {
        scrolledTo = index
        val width = attr.values["pageItemWidth"] as? Float ?: 0f
        event.fire("scroll", JSONObject().put("offsetX", index * width).put("offsetY", 0).put("viewWidth", width))
    }

    /** The host's swipe: a finger drags the list to page index, unless its scrolling is off. */
    fun drag(index: Int) {
        if (attr.values["scrollEnable"] != false) scrollToPageIndex(index)
    }
}

fun ViewContainer<*, *>.PageList(init: PageListView<PageListAttr, ScrollerEvent>.() -> Unit) =
    addChild(PageListView(), init)

class TabsAttr : Attr() {
    fun indicatorAlignCenter() = with("indicatorAlign", "center")
    fun defaultInitIndex(index: Int) = select("defaultInitIndex", index)
    fun indicatorInTabItem(creator: ViewBuilder) = select("indicatorInTabItem", creator)
    fun scrollParams(params: ScrollParams) = select("scrollParams", params)

    private fun select(key: String, value: Any) {
        with(key, value)
        (view as TabsView).childrenChanged()
    }
}

/**
 * A row of TabItems; the one that the scroll params point at, or else the default one, is selected
 * and shows the indicator.
 */
class TabsView : ViewContainer<TabsAttr, Event>() {
    private var selected: TabItemView? = null
    private var indicator: DirectiveView? = null

    override fun createAttr() = TabsAttr()
    override fun createEvent() = Event()
    override fun viewName() = "Tabs"

    override fun childrenChanged() {
        val params = attr.values["scrollParams"] as? ScrollParams
        val index = if (params != null && params.viewWidth > 0) (params.offsetX / params.viewWidth).roundToInt()
        else attr.values["defaultInitIndex"] as? Int ?: 0
        val item = flatChildren().filterIsInstance<TabItemView>().getOrNull(index)
        if (item === selected) return
        selected?.let { old ->
            old.state.selected = false
            indicator?.let(old::removeChild)
        }
        selected = item
        item ?: return
        item.state.selected = true
        @Suppress("UNCHECKED_CAST")
        val creator = attr.values["indicatorInTabItem"] as? ViewBuilder
        indicator = DirectiveView().also { item.addChild(it) { creator?.invoke(this) } }
    }
}

fun ViewContainer<*, *>.Tabs(init: TabsView.() -> Unit) = addChild(TabsView(), init)

class TabItemView : ViewContainer<Attr, Event>() {
    class ItemState {
        var selected by observable(false)
    }

    val state = ItemState()

    override fun createAttr() = Attr()
    override fun createEvent() = Event()
    override fun viewName() = "TabItem"
}

fun ViewContainer<*, *>.TabItem(init: TabItemView.(state: TabItemView.ItemState) -> Unit) =
    addChild(TabItemView()) { init(state) }
