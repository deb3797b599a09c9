/*
 * Holds a user's profile (id, nickname, follow counts and three avatar sizes) and builds it from a
 * JSON object whose keys match the property names.
 */
package com.weldemex.zhixiangkk.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONObject

data class UserProfile(
    val id: Int = 0,
    val nickname: String = "",
    val following: Int = 0,
    val follower: Int = 0,
    val smallAvatar: String = "",
    val mediumAvatar: String = "",
    val largeAvatar: String = "",
) {
    companion object {

        /**
         * Passes every field explicitly, so the constructor defaults never apply here; they only
         * serve a profile built without arguments.
         */
        fun fromJson(jsonObject: JSONObject): UserProfile {
            return UserProfile(
                jsonObject.optInt("id"),
                jsonObject.optString("nickname"),
                jsonObject.optInt("following"),
                jsonObject.optInt("follower"),
                jsonObject.optString("smallAvatar"),
                jsonObject.optString("mediumAvatar"),
                jsonObject.optString("largeAvatar")
            )
        }
    }
}
