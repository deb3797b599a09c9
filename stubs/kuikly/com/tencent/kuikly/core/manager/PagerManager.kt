// Stand-in for the Kuikly core, written for this project from its callers (not Kuikly's code):
// it finds the @Page classes on the classpath, as Kuikly's generated entry does, and keeps the
// open pages.
package com.tencent.kuikly.core.manager

import com.tencent.kuikly.core.annotations.Page
import com.tencent.kuikly.core.base.Pager
import com.tencent.kuikly.core.base.PagerData
import com.tencent.kuikly.core.module.NetworkModule
import com.tencent.kuikly.core.module.RouterModule
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject
import com.tencent.kuikly.core.reactive.Effect
import io.github.classgraph.ClassGraph

object PagerManager {
    private val pageClasses: Map<String, Class<*>> by lazy {
        ClassGraph().enableAnnotationInfo().scan().use { scan ->
            scan.getClassesWithAnnotation(Page::class.java).map { it.loadClass() }
                .associateBy { it.getAnnotation(Page::class.java).name }
        }
    }
    private val pagers = HashMap<String, Pager>()
    private var lastId = 0

    /** Opens the page named pageName with pagerData ("param", the screen's size); throws for an unknown name. */
    fun createPager(pageName: String, pagerData: JSONObject): Pager {
        val pageClass = pageClasses[pageName] ?: error("no @Page named $pageName")
        val pager = pageClass.getDeclaredConstructor().newInstance() as Pager
        pager.pagerId = (++lastId).toString()
        pager.pageName = pageName
        pager.data = PagerData(pagerData)
        pagers[pager.pagerId] = pager
        pager.modules[NetworkModule.MODULE_NAME] = NetworkModule()
        pager.modules[RouterModule.MODULE_NAME] = RouterModule()
        pager.createExternalModules()?.let { pager.modules += it }
        pager.modules.values.forEach { it.pagerId = pager.pagerId }
        Effect.untracked { pager.didInit() }
        return pager
    }

    fun getPager(pagerId: String): Pager = pagers[pagerId] ?: error("no pager $pagerId")

    fun destroyPager(pagerId: String) {
        pagers.remove(pagerId)?.dispose()
    }
}
