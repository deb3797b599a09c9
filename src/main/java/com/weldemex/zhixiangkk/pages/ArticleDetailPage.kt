/*
 * Shows a single article. On creation it reads articleId from the page parameters, fetches that
 * article over HTTP and parses the reply into the observable articleItem. Because body reads the
 * title, publish time and body through ctx.articleItem, assigning a new item redraws those views.
 * Until a request succeeds, they show the defaults of ArticleItem().
 */
package com.weldemex.zhixiangkk.pages

import com.weldemex.zhixiangkk.base.AppBar
import com.weldemex.zhixiangkk.base.BasePager
import com.weldemex.zhixiangkk.base.BizUtils
import com.weldemex.zhixiangkk.base.Const
import com.weldemex.zhixiangkk.extension.COLOR_333333
import com.weldemex.zhixiangkk.extension.COLOR_999999
import com.weldemex.zhixiangkk.extension.COLOR_E1E1E1
import com.weldemex.zhixiangkk.model.ArticleItem
import com.weldemex.zhixiangkk.net.API
import com.weldemex.zhixiangkk.view.NativeWebView
import com.tencent.kuikly.core.annotations.Page
import com.tencent.kuikly.core.base.Color
import com.tencent.kuikly.core.base.ViewBuilder
import com.tencent.kuikly.core.log.KLog
import com.tencent.kuikly.core.module.NetworkModule
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject
import com.tencent.kuikly.core.reactive.handler.observable
import com.tencent.kuikly.core.views.Text
import com.tencent.kuikly.core.views.View

@Page("ArticleDetailPage")
class ArticleDetailPage : BasePager() {
    /**
     * Starts as an empty ArticleItem(). Only a successful response that parses replaces it.
     */
    private var articleItem: ArticleItem by observable(ArticleItem())

    override fun created() {
        super.created()
        val articleId = pagerData.params.optInt("articleId")
        requestArticle(articleId)
    }


    /**
     * Builds SCHOOL_URL/api/article/{id}; for example, id 42 gives Const.SCHOOL_URL +
     * "/api/article/42". The request is sent with an empty parameter object.
     */
    fun requestArticle(id: Int) {
        val route = Const.SCHOOL_URL + "/${API.GET_ARTICLE}/${id}"
        val network = acquireModule<NetworkModule>(NetworkModule.MODULE_NAME)
        // The false flag makes this a GET rather than a POST.
        network.httpRequest(
            route,
            false,
            JSONObject(),
            JSONObject().apply {
                // Requests the vnd.weldemex.v2+json media type, the shape ArticleItem.fromJson
                // parses.
                put("Accept","application/vnd.weldemex.v2+json")
            },
        ) { data, success, errorMsg, response ->

            if (success) {
                // A parse exception is logged and swallowed, so articleItem keeps its previous
                // value.
                try {
                    articleItem = ArticleItem.fromJson(data)
                } catch (e: Exception) {
                    KLog.e("ArticleItem", "解析 ArticleItem 出错：${e.message}")
                }
            } else {
                // Request failures are only logged, and the page keeps showing the current item.
                KLog.e("ArticleItem", "请求失败：$errorMsg")
            }
        }
    }

    override fun body(): ViewBuilder {
        val ctx = this
        return {
            attr {
                backgroundColor(Color.WHITE)
            }
            AppBar {
                attr {
                    height(100f)
                    title = "资讯详情"
                    back = true
                    backgroundColor = Color.WHITE
                }
            }
            // A one-unit grey line separates the app bar from the content.
            View {
                attr {
                    height(1f)
                    backgroundColor(Color.COLOR_E1E1E1)
                }
            }
            View {
                attr {
                    padding(16f)
                    flex(1f)
                }
                Text {
                    attr {
                        // Long titles are cut to a single line.
                        lines(1)
                        text(ctx.articleItem.title)
                        color(Color.COLOR_333333)
                        fontSize(16f)
                    }
                }
                Text {
                    attr {
                        marginTop(12f)
                        text(BizUtils.formatPublishedTimeQuick(ctx.articleItem.publishedTime))
                        color(Color.COLOR_999999)
                        fontSize(12f)
                    }
                }
                // flex(1f) lets the web view fill the height left under the title and time. Its
                // data is bound again each time articleItem changes.
                NativeWebView {
                    attr {
                        marginTop(12f)
                        flex(1f)
                        data(ctx.articleItem.body)
                    }
                }
            }
        }
    }
}
