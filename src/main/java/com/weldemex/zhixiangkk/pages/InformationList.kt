/*
 * Shows a screen of article categories as a row of tabs above a horizontally paged list with one
 * ArticleListView per category. When the page is created, it fetches the categories over HTTP and
 * appends them to an observable list, which both the tab loop and the page loop read. Both loops
 * therefore hold the same entries in the same order. Clicking a tab scrolls the PageList through
 * its stored ref, and each PageList scroll event is written back into scrollParams, which the Tabs
 * attributes re-read so the indicator follows swipes.
 */
package com.weldemex.zhixiangkk.pages

import com.weldemex.zhixiangkk.base.AppBar
import com.weldemex.zhixiangkk.base.BasePager
import com.weldemex.zhixiangkk.base.Const
import com.weldemex.zhixiangkk.extension.PRIMARY_COLOR
import com.weldemex.zhixiangkk.extension.WHITE_EE
import com.weldemex.zhixiangkk.model.ArticleCategory
import com.weldemex.zhixiangkk.net.API
import com.tencent.kuikly.core.annotations.Page
import com.tencent.kuikly.core.base.Color
import com.tencent.kuikly.core.base.ViewBuilder
import com.tencent.kuikly.core.base.ViewRef
import com.tencent.kuikly.core.directives.vforIndex
import com.tencent.kuikly.core.log.KLog
import com.tencent.kuikly.core.module.NetworkModule
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject
import com.tencent.kuikly.core.reactive.handler.observable
import com.tencent.kuikly.core.reactive.handler.observableList
import com.tencent.kuikly.core.views.ScrollParams
import com.tencent.kuikly.core.views.PageList
import com.tencent.kuikly.core.views.PageListView
import com.tencent.kuikly.core.views.TabItem
import com.tencent.kuikly.core.views.Tabs
import com.tencent.kuikly.core.views.Text
import com.tencent.kuikly.core.views.View

@Page("InformationList")
class InformationList: BasePager() {
    /**
     * Empty until the category response arrives, so no tabs or pages are built before then; tab N
     * and page N both come from entry N.
     */
    private var articleCategories by observableList<ArticleCategory>()
    /**
     * Only seeds the initial tab and page index; nothing in this class writes it later.
     */
    private var currentIndex by observable(0)
    /**
     * Stays null until the PageList first scrolls, so the Tabs use their default position until
     * then.
     */
    private var scrollParams by observable<ScrollParams?>(null)
    /**
     * Filled by the PageList ref callback, so it is null until that view exists, which is why the
     * tab click uses safe calls.
     */
    private var pageListRef: ViewRef<PageListView<*, *>>? = null

    override fun created() {
        super.created()
        // The request runs before the first render, and its callback appends to articleCategories,
        // which then adds tabs and pages reactively.
        getArticleCategories()
    }

    private fun getArticleCategories() {
        val networkModule = this.acquireModule<NetworkModule>(NetworkModule.MODULE_NAME)
        // If the request fails, the callback does nothing, so the screen keeps just the app bar
        // and an empty tab row.
        networkModule.httpRequest(
            "${Const.SCHOOL_URL}/${API.GET_ARTICLE_CATEGORIES}",
            false,
            JSONObject(),
            JSONObject().apply {
                put("Accept", "application/vnd.weldemex.v2+json")
            }
        ) { data, success, errorMsg, response ->
            if (success) {
                try {
                    // A missing or non-array "data" field adds nothing, and mapNotNull drops
                    // entries that are not objects; for example, three entries with one string
                    // among them give two categories. The list is built in full before addAll, so
                    // if fromJson throws, the catch below runs and no category is added.
                    data.optJSONArray("data")?.also { jsonArray ->
                        articleCategories.addAll((0 until jsonArray.length()).mapNotNull {
                            jsonArray.optJSONObject(it)?.let(ArticleCategory::fromJson)
                        })
                    }
                } catch (e: Exception) {
                    KLog.e("ArticleCategories", "解析 ArticleCategories 出错：" + e.message)
                }
            }
        }
    }

    override fun body(): ViewBuilder {
        return {
            attr {
                backgroundColor(Color.PRIMARY_COLOR)
            }

            AppBar {
                attr {
                    this.title = "资讯"
                    this.back = true
                    this.backColor = Color.WHITE
                    this.titleColor = Color.WHITE
                    this.backgroundColor = Color.PRIMARY_COLOR
                }
            }

            Tabs {
                attr {
                    indicatorAlignCenter()
                    height(50f)
                    defaultInitIndex(currentIndex)

                    indicatorInTabItem {
                        View {
                            attr {
                                absolutePosition(left = 2f, bottom = 5f, right = 2f)
                                height(2f)
                                backgroundColor(Color.WHITE)
                            }
                        }
                    }
                    // Passing the PageList's latest scroll state keeps the indicator in step while
                    // the user swipes between pages.
                    scrollParams?.let { scrollParams(it) }
                }

                vforIndex({ articleCategories }) { item: ArticleCategory, index: Int, _: Int ->
                    TabItem { state ->
                        attr {
                            marginLeft(8f)
                            marginRight(8f)
                            allCenter()
                        }
                        event {
                            click {
                                // The PageList's scroll event moves the selection to this tab.
                                pageListRef?.view?.scrollToPageIndex(index)
                            }
                        }
                        Text {
                            attr {
                                text(item.name)
                                fontSize(16f)
                                if (state.selected) {
                                    color(Color.WHITE)
                                } else {
                                    color(Color.WHITE_EE)
                                }
                            }
                        }
                    }
                }
            }

            PageList {
                attr {
                    flexDirectionRow()
                    flex(1f)
                    // Each page is as wide as the page view, so one category's list fills the
                    // screen.
                    pageItemWidth(pagerData.pageViewWidth)
                    defaultPageIndex(currentIndex)
                    keepItemAlive(true)
                }
                ref {
                    pageListRef = it
                }
                event {
                    scroll {
                        scrollParams = it
                    }
                }
                vforIndex({ articleCategories }) { item: ArticleCategory, _: Int, _: Int ->
                    ArticleListView {
                        attr {
                            // Ties each page's article list to the id of the category at the same
                            // index.
                            this.id = item.id
                        }
                    }
                }
            }
        }
    }

}
