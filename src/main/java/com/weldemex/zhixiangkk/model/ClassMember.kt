/*
 * Represents one class member read from a nested JSON shape, where userId sits at the top level
 * and nickname and avatar come from an inner user object.
 */
package com.weldemex.zhixiangkk.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONObject

data class ClassMember (
    val userId: String, // 用户 ID
    val nickname: String, // 昵称
    val avatar: String // 头像
) {
    companion object {
        /**
         * 从JSONObject解析班级成员，昵称和头像取自其中的 user 对象
         */
        fun fromJson(json: JSONObject): ClassMember {
            // When user is absent, an empty object stands in, so the two lookups below return
            // defaults instead of failing.
            val user = json.optJSONObject("user") ?: JSONObject()

            return ClassMember(
                userId = json.optString("userId"),
                nickname = user.optString("nickname"),
                avatar = user.optString("avatar"),
            )
        }
    }
}
