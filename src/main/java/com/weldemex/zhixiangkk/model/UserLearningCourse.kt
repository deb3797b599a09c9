/*
 * Holds the display fields of a course a user is learning, and builds one from a JSON object whose
 * keys match the property names, keeping every value, price included, as a string.
 */
package com.weldemex.zhixiangkk.model

import com.tencent.kuikly.core.nvi.serialization.json.JSONObject

data class UserLearningCourse(
    val title: String,
    val subtitle: String,
    val courseSetTitle: String,
    val smallPicture: String,
    val middlePicture: String,
    val largePicture: String,
    val price: String,
) {

    companion object {

        /**
         * Arguments are positional, so their order must follow the constructor's parameter order.
         */
        fun fromJson(jsonObject: JSONObject): UserLearningCourse {

            return UserLearningCourse(
                jsonObject.optString("title"),
                jsonObject.optString("subtitle"),
                jsonObject.optString("courseSetTitle"),
                jsonObject.optString("smallPicture"),
                jsonObject.optString("middlePicture"),
                jsonObject.optString("largePicture"),
                jsonObject.optString("price"),
            )
        }

    }
}
