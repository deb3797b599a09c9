/*
 * Holds one article's id, title, cover picture, publish time and body; it can be built directly,
 * with every field defaulting to 0 or an empty string, or from JSON through fromJson, which reads
 * each key of the same name.
 */
package com.weldemex.zhixiangkk.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONObject

data class ArticleItem (
    val id: Int = 0,                    // 文章ID
    val title: String = "",                // 文章标题
    val picture: String = "",          // 封面图片
    val publishedTime: String = "",        // 发布时间
    val body: String = "",        // 文章内容
) {
    companion object {
        /**
         * 从JSONObject解析文章
         */
        fun fromJson(json: JSONObject): ArticleItem {
            // Absent keys fall back to optInt's 0 and optString's default rather than failing.
            return ArticleItem(
                id = json.optInt("id"),
                title = json.optString("title"),
                picture = json.optString("picture"),
                publishedTime = json.optString("publishedTime"),
                body = json.optString("body"),
            )
        }
    }
}
