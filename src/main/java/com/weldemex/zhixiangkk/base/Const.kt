package com.weldemex.zhixiangkk.base

object Const {
    /**
     * The school API's base address; callers append the API's paths.
     */
    const val SCHOOL_URL = "http://localhost:8080/"
}
