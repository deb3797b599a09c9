/*
 * Holds one article category read from JSON, with a companion factory that copies each JSON key of
 * the same name into the matching field. Only id and depth are read as integers; fields such as
 * weight, parentId and published are kept as strings even when they hold numbers, so callers must
 * convert them before comparing or doing arithmetic.
 */
package com.weldemex.zhixiangkk.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONObject

data class ArticleCategory (
    val id: Int,                    // 分类ID
    val name: String,                // 分类名称
    val code: String,
    val weight: String,
    val publishArticle: String,
    val seoTitle: String,
    val seoKeyword: String,
    val seoDesc: String,
    val published: String,
    val parentId: String,        // 父分类ID
    val createdTime: String,
    val depth: Int,
) {
    companion object {
        /**
         * 从JSONObject解析文章分类
         */
        fun fromJson(json: JSONObject): ArticleCategory {
            // Missing keys do not throw: optInt falls back to 0 and optString to its default, so a
            // partial object still yields a category.
            return ArticleCategory(
                id = json.optInt("id"),
                name = json.optString("name"),
                code = json.optString("code"),
                weight = json.optString("weight"),
                publishArticle = json.optString("publishArticle"),
                seoTitle = json.optString("seoTitle"),
                seoKeyword = json.optString("seoKeyword"),
                seoDesc = json.optString("seoDesc"),
                published = json.optString("published"),
                parentId = json.optString("parentId"),
                createdTime = json.optString("createdTime"),
                depth = json.optInt("depth")
            )
        }
    }
}
