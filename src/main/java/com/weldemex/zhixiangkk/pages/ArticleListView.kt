/*
 * A Kuikly compose view that, once created, requests the first ten articles of the category given
 * by its attr id and shows them as tappable cards in a scrolling list. The request callback parses
 * the response's "data" array into ArticleItem objects and appends them to an observable list.
 * Because body reads that list reactively, the list and its cards appear only after a successful
 * response adds at least one item. Tapping a card asks the native side to open the article page
 * for that item's id.
 */
package com.weldemex.zhixiangkk.pages

import com.weldemex.zhixiangkk.base.BizUtils
import com.weldemex.zhixiangkk.base.Const
import com.weldemex.zhixiangkk.base.bridgeModule
import com.weldemex.zhixiangkk.extension.COLOR_333333
import com.weldemex.zhixiangkk.extension.COLOR_999999
import com.weldemex.zhixiangkk.extension.COLOR_F6F6F6
import com.weldemex.zhixiangkk.model.ArticleItem
import com.weldemex.zhixiangkk.net.API
import com.tencent.kuikly.core.base.Color
import com.tencent.kuikly.core.base.ComposeView
import com.tencent.kuikly.core.base.ViewBuilder
import com.tencent.kuikly.core.base.ViewContainer
import com.tencent.kuikly.core.directives.vif
import com.tencent.kuikly.core.directives.vforIndex
import com.tencent.kuikly.core.log.KLog
import com.tencent.kuikly.core.module.NetworkModule
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject
import com.tencent.kuikly.core.reactive.ObservableThreadSafetyMode
import com.tencent.kuikly.core.reactive.collection.ObservableList
import com.tencent.kuikly.core.reactive.handler.observableList
import com.tencent.kuikly.core.views.Image
import com.tencent.kuikly.core.views.List
import com.tencent.kuikly.core.views.Text
import com.tencent.kuikly.core.views.View

class ArticleListView : ComposeView<ArticleListViewAttr, ArticleListViewEvent>() {
    /**
     * Reactive backing list: appending to it re-runs the vif and vforIndex bindings in body. Items
     * are only ever appended here, never removed.
     */
    private var articleItems by observableList<ArticleItem>()

    override fun createEvent(): ArticleListViewEvent {
        return ArticleListViewEvent()
    }

    override fun createAttr(): ArticleListViewAttr {
        return ArticleListViewAttr()
    }

    override fun created() {
        super.created()
        // The id is read once at creation, so a later change to attr.id does not trigger another
        // fetch from this code.
        getArticleList(attr.id)
    }

    /**
     * Always asks for the first page only, with start 0 and limit 10; there is no paging beyond
     * that.
     */
    private fun getArticleList(id: Int) {
        val networkModule = acquireModule<NetworkModule>(NetworkModule.MODULE_NAME)
        val fullUrl = "${Const.SCHOOL_URL}/${API.GET_ARTICLE_LIST}"
        val params = JSONObject().apply {
            put("categoryId", id)
            put("start", 0)
            put("limit", 10)
        }

        val headers = JSONObject().apply {
            put("Accept", "application/vnd.weldemex.v2+json")
        }
        // With the false flag this is a GET request, so the params travel as query parameters.
        networkModule.httpRequest(
            fullUrl,
            false,
            params,
            headers
        ) { data, isOK, errMsg, response ->
            if (isOK) {
                // When isOK is false, nothing happens: the list stays empty and vif keeps the List
                // hidden.
                try {
                    val dataArray = data.optJSONArray("data")
                    if (dataArray != null) {
                        // mapNotNull skips entries that are not JSON objects; for example, [obj,
                        // 5, obj] yields two items.
                        val list = (0 until dataArray.length()).mapNotNull {index ->
                            dataArray.optJSONObject(index)?.let { ArticleItem.fromJson(it) }
                        }
                        // All parsed items are added in one call, so the UI updates once per
                        // response instead of once per item.
                        articleItems.addAll(list)
                    }
                } catch (e: Exception) {
                    // An exception from any single item drops the whole batch, because addAll has
                    // not run yet.
                    KLog.e("ArticleItem", "解析 ArticleItem 出错：${e.message}")
                }
            }
        }
    }

    override fun body(): ViewBuilder {
        return {

            attr {
                backgroundColor(Color.WHITE)
                flex(1f)
            }

            // Until items arrive, only the white root view is shown, with no placeholder.
            vif({ articleItems.isNotEmpty() }) {

                List {
                    attr {
                        backgroundColor(Color.COLOR_F6F6F6)
                        flex(1f)
                    }

                    vforIndex({ articleItems }) { item, index, count ->

                        View {
                            attr {
                                margin(8f, 8f, 0f, 8f)
                                padding(8f)
                                backgroundColor(Color.WHITE)
                                borderRadius(4f)
                                flexDirectionRow()
                                // Space-between pushes the text column to the left edge and the
                                // image to the right edge of the card.
                                justifyContentSpaceBetween()
                            }
                            event {
                                this.click {
                                    // The null third argument means no result callback is expected
                                    // from the native page.
                                    bridgeModule.openNativePage(
                                        "openArticlePage",
                                        JSONObject().apply {
                                            put("articleId", item.id)
                                        },
                                        null
                                    )
                                }
                            }

                            View {
                                attr {
                                    // The fixed 80 height matches the image height, so
                                    // space-between puts the title at the top and the time at the
                                    // bottom of the image.
                                    height(80f)
                                    justifyContentSpaceBetween()
                                }

                                Text {
                                    attr {
                                        color(Color.COLOR_333333)
                                        fontSize(16f)
                                        text(item.title)
                                    }
                                }

                                Text {
                                    attr {
                                        color(Color.COLOR_999999)
                                        fontSize(12f)
                                        text(BizUtils.formatPublishedTimeQuick(item.publishedTime))
                                    }
                                }
                            }

                            Image {
                                attr {
                                    // Cover mode fills the 120x80 box and may crop pictures whose
                                    // aspect ratio differs.
                                    resizeCover()
                                    size(120f, 80f)
                                    src(item.picture)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
