/*
 * Builds the app's main screen from three parts: a status-bar spacer, a horizontally laid-out
 * PageList with one page per title, and a bottom tab bar. The tab bar and the PageList are linked
 * only through selectedTabIndex and pageListRef. Tapping a tab records its index, which re-renders
 * the icons and label colours, and scrolls the PageList to the page with the same index. Swiping
 * is disabled, so tab taps are the only way the page changes.
 */
package com.weldemex.zhixiangkk.pages

import com.weldemex.zhixiangkk.base.BasePager
import com.weldemex.zhixiangkk.extension.BUTTON_NORMAL
import com.weldemex.zhixiangkk.extension.BUTTON_PRESSED
import com.tencent.kuikly.core.annotations.Page
import com.tencent.kuikly.core.base.Color
import com.tencent.kuikly.core.base.ViewBuilder
import com.tencent.kuikly.core.base.ViewRef
import com.tencent.kuikly.core.base.attr.ImageUri
import com.tencent.kuikly.core.reactive.handler.observable
import com.tencent.kuikly.core.views.Image
import com.tencent.kuikly.core.views.PageList
import com.tencent.kuikly.core.views.PageListView
import com.tencent.kuikly.core.views.Text
import com.tencent.kuikly.core.views.View

@Page("main", supportInLocal = true)
class MainPage : BasePager() {

    /**
     * Filled by the PageList ref callback during body(). Until then it is null, and tab clicks
     * skip the scroll.
     */
    private var pageListRef: ViewRef<PageListView<*, *>>? = null

    private val pageTitles = listOf("首页", "学习", "我的")

    /**
     * Both lists must match pageTitles in length and order, because all three are read with the
     * same tab index.
     */
    private val pageIcons = listOf("main_normal.png", "study_normal.png", "mine_normal.png")
    private val pageIconHighlight = listOf("main_pressed.png", "study_pressed.png", "mine_pressed.png")

    /**
     * Observable, so every attr block that compares against it re-runs when it changes. It starts
     * at 0 to match defaultPageIndex(0).
     */
    private var selectedTabIndex by observable(0)

    private fun tabBar(): ViewBuilder = {
        View {
            attr {
                height(80f)
                flexDirectionRow()
                turboDisplayAutoUpdateEnable(false)
                backgroundColor(Color(250, 250, 250, 1f))
            }
            pageTitles.forEachIndexed { i, _ ->
                View {
                    attr {
                        flex(1f)
                        allCenter()
                    }
                    event {
                        click {
                            selectedTabIndex = i
                            pageListRef?.view?.scrollToPageIndex(i)
                        }
                    }
                    Image {
                        attr {
                            src(ImageUri.pageAssets(if (i == selectedTabIndex) pageIconHighlight[i] else pageIcons[i]))
                            size(30f, 30f)
                        }
                    }
                    Text {
                        attr {
                            marginTop(4f)
                            text(pageTitles[i])
                            color(if (i == selectedTabIndex) Color.BUTTON_PRESSED else Color.BUTTON_NORMAL)
                        }
                    }
                }
            }
        }
    }

    override fun body(): ViewBuilder = {

        View {
            attr {
                height(pagerData.statusBarHeight)
            }
        }

        PageList {
            ref {
                pageListRef = it
            }
            attr {
                flexDirectionRow()
                pageItemWidth(pagerData.pageViewWidth)
                // Leaves room for the status bar and the bottom bar. For example, an 800f view
                // height with a 44f status bar gives 646f per page.
                pageItemHeight(pagerData.pageViewHeight - pagerData.statusBarHeight - 110f)
                defaultPageIndex(0)
                showScrollerIndicator(false)
                scrollEnable(false)
                keepItemAlive(true)
            }
            pageTitles.forEachIndexed { i, _ ->
                AppEmptyPageView(pageTitles[i]) {

                }
            }
        }

        tabBar()(this)
    }

}
