/*
 * Opens ViewsTestPage in HostRun to check the shared views: RouterNavBar's back control, the
 * attributes that the native views hand to the host, the decoding of their loadSuccess payloads,
 * MyImageView.test() before its render view exists, and setTimeout's delay. The page keeps each
 * view in a lateinit field and collects every decoded event in loaded, so tests can fire events
 * straight at the views and compare what arrived, in order.
 */
package com.weldemex.zhixiangkk.view

import com.tencent.kuikly.core.annotations.Page
import com.tencent.kuikly.core.base.ViewBuilder
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject
import com.weldemex.zhixiangkk.HostRun
import com.weldemex.zhixiangkk.RouterNavBar
import com.weldemex.zhixiangkk.base.BasePager
import com.weldemex.zhixiangkk.base.setTimeout
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/**
 * A page that uses the views that the project offers to other callers.
 */
@Page("ViewsTestPage")
class ViewsTestPage : BasePager() {
    lateinit var web: NativeWebView
    lateinit var html: HtmlTextView
    lateinit var image: MyImageView
    val loaded = ArrayList<Any>()
    /**
     * Stays -1 until the 60 ms timer fires.
     */
    var timerFiredAfter = -1L

    override fun created() {
        super.created()
        // Time is measured from created(), so the elapsed value shows whether the callback waited
        // its full delay.
        val start = System.currentTimeMillis()
        setTimeout(60) { timerFiredAfter = System.currentTimeMillis() - start }
    }

    override fun body(): ViewBuilder {
        val ctx = this
        return {
            RouterNavBar {
                attr {
                    title = "标题"
                    // optBoolean gives false when the key is absent, so the default page keeps its
                    // back control.
                    backDisable = ctx.pagerData.params.optBoolean("backDisable")
                }
            }
            NativeWebView {
                ctx.web = this
                attr { url("https://school/a.html") }
                event { loadSuccess { ctx.loaded += it } }
            }
            HtmlTextView {
                ctx.html = this
                attr { text("<b>hi</b>") }
                event { loadSuccess { ctx.loaded += it } }
            }
            MyImage {
                ctx.image = this
                attr { src("https://school/p.png") }
                event { loadSuccess { ctx.loaded += it } }
            }
            // Before the host has made its native view.
            ctx.image.test()
        }
    }
}

class ViewsTest {
    @Test
    fun `RouterNavBar shows its title and a back control that closes the page, unless backDisable`() {
        val bar = HostRun("ViewsTestPage")
        assertTrue("Text text=标题" in bar.screen)
        // With no other page open, closing this one leaves the host's stack empty.
        assertTrue(bar.command("click icon_back.png").host.pages.isEmpty())

        val noBack = HostRun("ViewsTestPage", """{"backDisable": true}""")
        assertTrue("Text text=标题" in noBack.screen)
        assertFalse("icon_back.png" in noBack.screen)
    }

    @Test
    fun `the native views hand their attributes to the renderer and decode their native events`() {
        val run = HostRun("ViewsTestPage")
        assertTrue("HRWebView url=https://school/a.html" in run.screen)
        assertTrue("HRHtmlText text=<b>hi</b>" in run.screen)
        assertTrue("HRImageView src=https://school/p.png" in run.screen)

        val page = run.host.pages.single() as ViewsTestPage
        // The test expects a web payload with either src or data to decode into both fields with
        // that one value.
        page.web.event.fire("loadSuccess", JSONObject("""{"src": "https://school/b.html"}"""))
        page.web.event.fire("loadSuccess", JSONObject("""{"data": "<p>x</p>"}"""))
        page.html.event.fire("loadSuccessHtmlText", JSONObject("""{"text": "hi"}"""))
        // A null payload must give an empty src, since decode falls back to an empty JSONObject.
        page.image.event.fire("loadSuccess", null)
        assertEquals(
            listOf(
                LoadWebViewSuccessParams("https://school/b.html", "https://school/b.html"),
                LoadWebViewSuccessParams("<p>x</p>", "<p>x</p>"),
                LoadHtmlTextSuccessParams("hi"),
                LoadImageSuccessParams(""),
            ),
            page.loaded,
        )
    }

    @Test
    fun `MyImageView test() reaches its native view once it exists, and setTimeout runs its callback after the delay`() {
        val run = HostRun("ViewsTestPage")
        val page = run.host.pages.single() as ViewsTestPage
        assertTrue(page.timerFiredAfter >= 60, "fired after ${page.timerFiredAfter} ms")
        // The host prints callMethod lines only through the render view that settle hands in, so
        // this line shows that the early test() call reached the view once it existed.
        assertTrue("HRImageView.callMethod(test, params)" in run.output)
    }
}
