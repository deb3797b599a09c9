// Stand-in for the Kuikly core, written for this project from its callers (not Kuikly's code):
// the basic views keep their attributes and events for a host; nothing lays them out or draws them.
package com.tencent.kuikly.core.views

import com.tencent.kuikly.core.base.Attr
import com.tencent.kuikly.core.base.Color
import com.tencent.kuikly.core.base.DeclarativeBaseView
import com.tencent.kuikly.core.base.ViewContainer
import com.tencent.kuikly.core.base.attr.ImageUri
import com.tencent.kuikly.core.base.event.Event
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject

class ViewView : ViewContainer<Attr, Event>() {
    override fun createAttr() = Attr()
    override fun createEvent() = Event()
    override fun viewName() = "View"
}

fun ViewContainer<*, *>.View(init: ViewView.() -> Unit) = addChild(ViewView(), init)

class TextAttr : Attr() {
    fun text(text: String) = with("text", text)
    fun color(color: Color) = with("color", color)
    fun fontSize(size: Float) = with("fontSize", size)
    fun lines(lines: Int) = with("lines", lines)
}

class TextView : DeclarativeBaseView<TextAttr, Event>() {
    override fun createAttr() = TextAttr()
    override fun createEvent() = Event()
    override fun viewName() = "Text"
}

fun ViewContainer<*, *>.Text(init: TextView.() -> Unit) = addChild(TextView(), init)

class ImageAttr : Attr() {
    fun src(src: String) = with("src", src)
    fun src(uri: ImageUri) = src(uri.path(view.pager.pageName))
    fun tintColor(color: Color) = with("tintColor", color)
    fun resizeCover() = with("resize", "cover")
}

class ImageView : DeclarativeBaseView<ImageAttr, Event>() {
    override fun createAttr() = ImageAttr()
    override fun createEvent() = Event()
    override fun viewName() = "Image"
}

fun ViewContainer<*, *>.Image(init: ImageView.() -> Unit) = addChild(ImageView(), init)

/**
 * Where a scrolled list stands; a native list sends it with each scroll event.
 */
data class ScrollParams(val offsetX: Float, val offsetY: Float, val viewWidth: Float) {
    companion object {
        /**
         * Only offsetX, offsetY and viewWidth are read, and a key missing from the payload becomes
         * NaN through optFloat; Kuikly's ScrollParams also carries the content size, the view's
         * height and a dragging flag.
         */
        fun decode(json: JSONObject) =
            ScrollParams(json.optFloat("offsetX"), json.optFloat("offsetY"), json.optFloat("viewWidth"))
    }
}

open class ScrollerEvent : Event() {
    fun scroll(handler: (ScrollParams) -> Unit) = register("scroll") { handler(ScrollParams.decode(it as JSONObject)) }
}

class ListView : ViewContainer<Attr, ScrollerEvent>() {
    override fun createAttr() = Attr()
    override fun createEvent() = ScrollerEvent()
    override fun viewName() = "List"
}

fun ViewContainer<*, *>.List(init: ListView.() -> Unit) = addChild(ListView(), init)
