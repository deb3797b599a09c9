// Stand-in for the Kuikly core, written for this project from its callers (not Kuikly's code):
// a view tree that keeps its views' attributes and events for a host; it lays nothing out and
// draws nothing.
package com.tencent.kuikly.core.base

import com.tencent.kuikly.core.base.event.Event
import com.tencent.kuikly.core.manager.PagerManager
import com.tencent.kuikly.core.module.Module
import com.tencent.kuikly.core.reactive.Effect
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

typealias ViewBuilder = ViewContainer<*, *>.() -> Unit

interface IPagerId {
    val pagerId: String
}

/**
 * A value made once for each pager id and handed back on later reads from that pager.
 */
class PagerIdLazyImpl<T>(private val init: (String) -> T) : ReadOnlyProperty<IPagerId, T> {
    private val values = HashMap<String, T>()

    override fun getValue(thisRef: IPagerId, property: KProperty<*>): T =
        values.getOrPut(thisRef.pagerId) { init(thisRef.pagerId) }
}

class ViewRef<T : DeclarativeBaseView<*, *>>(val view: T?)

/**
 * The native view that the host made for a view; callMethod reaches the host.
 */
fun interface RenderView {
    fun callMethod(method: String, params: String?)
}

abstract class DeclarativeBaseView<A : Attr, E : Event> : IPagerId {
    override var pagerId = ""
    var parent: ViewContainer<*, *>? = null
    val attr: A by lazy { createAttr().also { it.view = this } }
    val event: E by lazy { createEvent() }
    private val effects = ArrayList<Effect>()
    private val renderTasks = ArrayList<() -> Unit>()
    var renderView: RenderView? = null
        private set

    val pager: Pager get() = PagerManager.getPager(pagerId)
    val pagerData: PagerData get() = pager.data

    abstract fun createAttr(): A

    abstract fun createEvent(): E

    open fun viewName(): String = this::class.simpleName ?: "View"

    /** Runs init now and again whenever an observable that it read changes. */
    fun attr(init: A.() -> Unit) = watch { attr.init() }

    fun event(init: E.() -> Unit) = event.init()

    fun <T : DeclarativeBaseView<*, *>> ref(ref: (ViewRef<T>) -> Unit) {
        @Suppress("UNCHECKED_CAST")
        ref(ViewRef(this as T))
    }

    open fun <T : Module> acquireModule(name: String): T = pager.acquireModule(name)

    fun performTaskWhenRenderViewDidLoad(task: () -> Unit) {
        if (renderView != null) task() else renderTasks += task
    }

    /** The host hands in the native view that it made for this one. */
    fun didLoadRenderView(view: RenderView) {
        renderView = view
        renderTasks.toList().also { renderTasks.clear() }.forEach { it() }
    }

    internal fun watch(block: () -> Unit) {
        effects += Effect(block).also { it.run() }
    }

    /** Runs after the init block that addChild got. */
    internal open fun didInit() {}

    internal open fun dispose() {
        effects.forEach { it.dispose() }
    }
}

abstract class ViewContainer<A : Attr, E : Event> : DeclarativeBaseView<A, E>() {
    val children = ArrayList<DeclarativeBaseView<*, *>>()

    fun <T : DeclarativeBaseView<*, *>> addChild(child: T, init: T.() -> Unit) {
        child.parent = this
        child.pagerId = pagerId
        children += child
        Effect.untracked {
            child.init()
            child.didInit()
        }
    }

    fun removeChild(child: DeclarativeBaseView<*, *>) {
        children -= child
        child.dispose()
    }

    /** The children as a host sees them: a directive's node gives way to what it holds. */
    fun flatChildren(): List<DeclarativeBaseView<*, *>> =
        children.flatMap { if (it is DirectiveView) it.flatChildren() else listOf(it) }

    /** Called when a directive among the children rebuilt what it holds. */
    internal open fun childrenChanged() {}

    override fun dispose() {
        super.dispose()
        children.forEach { it.dispose() }
    }
}

/**
 * The node that vif, velse and vforIndex put in the tree; it holds what they build.
 */
class DirectiveView(val condition: (() -> Boolean)? = null) : ViewContainer<Attr, Event>() {
    override fun createAttr() = Attr()

    override fun createEvent() = Event()

    fun rebuild(builder: ViewBuilder) {
        children.toList().forEach(::removeChild)
        Effect.untracked { builder() }
        childrenChanged()
    }

    override fun childrenChanged() {
        parent?.childrenChanged()
    }
}

abstract class ComposeView<A : ComposeAttr, E : ComposeEvent> : ViewContainer<A, E>() {
    open fun created() {}

    abstract fun body(): ViewBuilder

    override fun didInit() {
        created()
        body()()
    }
}
