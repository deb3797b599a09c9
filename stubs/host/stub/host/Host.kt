// Stand-in for the native app and renderer that host the pages (not the real app): a console
// program that opens pages by their @Page names, prints the top page's view tree, and plays a
// user's clicks, pulls, swipes and back key read from standard input.
package stub.host

import com.tencent.kuikly.core.base.DeclarativeBaseView
import com.tencent.kuikly.core.base.Pager
import com.tencent.kuikly.core.base.ViewContainer
import com.tencent.kuikly.core.manager.NativeSide
import com.tencent.kuikly.core.manager.PagerManager
import com.tencent.kuikly.core.manager.TaskQueue
import com.tencent.kuikly.core.views.ImageView
import com.tencent.kuikly.core.views.PageListView
import com.tencent.kuikly.core.views.RefreshView
import com.tencent.kuikly.core.views.TextView
import org.json.JSONObject
import stub.server.SchoolServer
import java.io.PrintStream
import java.nio.file.Path
import kotlin.system.exitProcess

class Host(private val out: PrintStream) : NativeSide {
    val pages = ArrayList<Pager>()

    init {
        NativeSide.current = this
    }

    /** Opens the page on top, on a phone's screen. */
    fun open(pageName: String, params: JSONObject) {
        // Every page opened here gets the same fixed screen, 390 wide and 844 high with a 47
        // status bar, where a real Kuikly host passes the device's own measures in the pager data.
        val pagerData = JSONObject().put("param", params)
            .put("deviceWidth", 390).put("deviceHeight", 844).put("statusBarHeight", 47)
        pages += PagerManager.createPager(pageName, pagerData)
    }

    fun close() {
        pages.removeLastOrNull()?.let { PagerManager.destroyPager(it.pagerId) }
    }

    override fun call(pagerId: String, moduleName: String, methodName: String, param: Any?, callback: ((JSONObject?) -> Unit)?): Any? {
        val json = param as? JSONObject ?: JSONObject()
        when ("$moduleName.$methodName") {
            "KRRouterModule.openPage" -> open(json.getString("pageName"), json.getJSONObject("pageData"))
            "KRRouterModule.closePage" -> close()
            "HRBridgeModule.openNativePage" ->
                if (json.getString("name") == "openArticlePage") open("ArticleDetailPage", json.getJSONObject("data"))
                else out.println("no native page ${json.getString("name")}")
            else -> out.println("no native method $moduleName.$methodName")
        }
        return null
    }

    /** Runs the page queue until nothing is pending, and makes the render views of new views. */
    fun settle() {
        TaskQueue.runUntilIdle()
        pages.lastOrNull()?.let { page ->
            views(page, shownOnly = false).filter { it.renderView == null }.forEach { view ->
                view.didLoadRenderView { method, params -> out.println("${view.viewName()}.callMethod($method, $params)") }
            }
        }
        TaskQueue.runUntilIdle()
    }

    /** The top page: its name and params, then its shown views, one a line. */
    fun screen(): String = buildString {
        val page = pages.last()
        appendLine("== ${page.pageName} ${page.pagerData.params}")
        fun line(view: DeclarativeBaseView<*, *>, depth: Int) {
            append("  ".repeat(depth)).append(view.viewName())
            listOf("text", "src", "url", "data", "color").forEach { key -> view.attr.values[key]?.let { append(" $key=$it") } }
            if (view is PageListView<*, *>) append(" page=${view.pageIndex}")
            if (view.event.has("click")) append(" [click]")
            appendLine()
            children(view, shownOnly = true).forEach { line(it, depth + 1) }
        }
        children(page, shownOnly = true).forEach { line(it, 1) }
    }

    fun command(line: String) {
        val page = pages.lastOrNull() ?: return
        val arg = line.substringAfter(' ', "").trim()
        when (line.substringBefore(' ')) {
            "click" -> clickable(page, arg)?.event?.fire("click", JSONObject()) ?: out.println("nothing to click holds $arg")
            "pull" -> views(page).filterIsInstance<RefreshView>().firstOrNull()?.run {
                pullDown()
                out.print(screen())
                release()
                out.print(screen())
            }
            "swipe" -> views(page).filterIsInstance<PageListView<*, *>>().firstOrNull()?.drag(arg.toInt())
            "back" -> close()
            else -> out.println("commands: click TEXT, pull, swipe N, back")
        }
    }

    private fun children(view: DeclarativeBaseView<*, *>, shownOnly: Boolean): List<DeclarativeBaseView<*, *>> = when {
        view is PageListView<*, *> && shownOnly -> listOfNotNull(view.flatChildren().getOrNull(view.pageIndex))
        view is ViewContainer<*, *> -> view.flatChildren()
        else -> emptyList()
    }

    private fun views(view: DeclarativeBaseView<*, *>, shownOnly: Boolean = true): Sequence<DeclarativeBaseView<*, *>> =
        children(view, shownOnly).asSequence().flatMap { sequenceOf(it) + views(it, shownOnly) }

    /** The innermost shown view with a click handler that holds a Text with text, or an Image whose src ends with it. */
    private fun clickable(view: DeclarativeBaseView<*, *>, text: String): DeclarativeBaseView<*, *>? {
        children(view, shownOnly = true).forEach { child -> clickable(child, text)?.let { return it } }
        return view.takeIf { it.event.has("click") && (sequenceOf(it) + views(it)).any { v -> holds(v, text) } }
    }

    private fun holds(view: DeclarativeBaseView<*, *>, text: String) =
        view is TextView && view.attr.values["text"] == text ||
            view is ImageView && (view.attr.values["src"] as? String)?.endsWith(text) == true
}

fun main(args: Array<String>) {
    if (args.isEmpty()) {
        System.err.println("usage: stubs/host/run PAGE ['{\"json\": \"params\"}']")
        exitProcess(2)
    }
    val server = SchoolServer(8080, Path.of(System.getenv("SCHOOL_DATA") ?: "stubs/server/school.json")).start()
    val host = Host(System.out)
    host.open(args[0], JSONObject(args.getOrElse(1) { "{}" }))
    while (true) {
        host.settle()
        if (host.pages.isEmpty()) break
        print(host.screen())
        host.command(readlnOrNull() ?: break)
    }
    server.stop()
    exitProcess(0)
}
