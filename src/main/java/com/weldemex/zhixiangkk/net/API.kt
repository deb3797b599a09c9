/*
 * Holds endpoint paths as compile-time constants, relative to a base URL. Callers join a base URL,
 * a slash and the path; ArticleDetailPage, for example, builds Const.SCHOOL_URL plus
 * "/api/article/" plus an id.
 */
package com.weldemex.zhixiangkk.net

class API {
    companion object {
        /**
         * 获取个人信息
         */
        const val GET_USER_PROFILE = "mapi_v2/User/getUserInfo"

        /**
         * 获取用户学习的课程
         */
        const val GET_USER_LEARNING_COURSE = "mapi_v2/Course/getLearningCourseWithoutToken"

        /**
         * 搜索班级
         */
        const val GET_CLASS_MEMBERS = "api/classrooms"


        /**
         * 获取文章所属所有分类
         */
        const val GET_ARTICLE_CATEGORIES = "api/article_categories"


        /**
         * 获取文章列表
         */
        const val GET_ARTICLE_LIST = "api/articles"

        /**
         * 获取文章内容
         */
        const val GET_ARTICLE = "api/article"
    }
}
