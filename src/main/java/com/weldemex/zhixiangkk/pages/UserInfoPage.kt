/*
 * Shows a user's profile screen: a header with avatar and nickname, a row with following, follower
 * and course counts, and a list of courses being learned. On creation it reads userId from the
 * page parameters and starts two independent GET requests, one for the profile and one for the
 * courses. Their callbacks write into observable state (userProfile, total, start and courseList).
 * The body's attr lambdas read that state through ctx, so the view updates as each response
 * arrives, in whatever order they come back.
 */
package com.weldemex.zhixiangkk.pages

import com.weldemex.zhixiangkk.base.AppBar
import com.weldemex.zhixiangkk.base.BasePager
import com.weldemex.zhixiangkk.base.Const
import com.weldemex.zhixiangkk.extension.COLOR_333333
import com.weldemex.zhixiangkk.extension.COLOR_F6F6F6
import com.weldemex.zhixiangkk.model.UserLearningCourse
import com.weldemex.zhixiangkk.model.UserProfile
import com.weldemex.zhixiangkk.net.API
import com.tencent.kuikly.core.annotations.Page
import com.tencent.kuikly.core.base.Color
import com.tencent.kuikly.core.base.ViewBuilder
import com.tencent.kuikly.core.base.ViewContainer
import com.tencent.kuikly.core.base.attr.ImageUri
import com.tencent.kuikly.core.directives.vif
import com.tencent.kuikly.core.directives.vforIndex
import com.tencent.kuikly.core.log.KLog
import com.tencent.kuikly.core.module.NetworkModule
import com.tencent.kuikly.core.nvi.serialization.json.JSONArray
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject
import com.tencent.kuikly.core.reactive.handler.observable
import com.tencent.kuikly.core.reactive.handler.observableList
import com.tencent.kuikly.core.views.Image
import com.tencent.kuikly.core.views.List
import com.tencent.kuikly.core.views.Text
import com.tencent.kuikly.core.views.View

/**
 * DSL entry point that lets containers write UserDataView { ... }: it creates the component and
 * adds it as a child with init applied.
 */
fun ViewContainer<*, *>.UserDataView(init: UserDataView.() -> Unit) {
    addChild(UserDataView(), init)
}

@Page("userinfo_page")
class UserInfoPage : BasePager() {
    // 课程列表数据（使用可观察集合，实现"从末尾追加"的功能）
    private var courseList by observableList<UserLearningCourse>()

    // 用户信息数据：
    private var userProfile by observable(UserProfile()) // 初始为默认对象

    // 课程总数
    private var total by observable(0)
    /**
     * Offset sent as the start parameter of the course request. After a successful response it is
     * replaced by the start value the server returns.
     */
    private var start = 0

    override fun created() {
        super.created()
        // Both requests below use this id. They are started together, and neither waits for the
        // other.
        val userID = pagerData.params.optInt("userId")
        // 在 created 中发起请求
        requestUserInfo(userID)
        requestUserLearningCourse(userID)
    }

    /**
     * Fetches the profile by userId. A successful parse replaces userProfile, which re-renders the
     * avatar, the nickname and the following and follower counts.
     */
    private fun requestUserInfo(userId: Int) {
        // 获取网络模块
        val networkModule = acquireModule<NetworkModule>(NetworkModule.MODULE_NAME)
        // 请求地址
        val url = "${Const.SCHOOL_URL}${API.GET_USER_PROFILE}"
        val params = JSONObject()
        params.put("userId", userId)

        // 发起 GET 请求
        networkModule.requestGet(url, params) { data, success, errorMsg, _ ->
            if (success) {
                // A parse exception is caught and logged, leaving userProfile at its previous
                // value, which is the default UserProfile() if nothing has loaded yet.
                try {
                    // 解析 JSON 到 UserProfile 对象
                    userProfile = UserProfile.fromJson(data)
                    // 打印解析结果，验证是否正确
                    KLog.d("UserInfo", "用户昵称：${userProfile.nickname}")

                } catch (e: Exception) {
                    KLog.e("UserInfo", "解析 UserProfile 出错：${e.message}")
                }
            } else {
                // On a failed request only the error message is logged, and the page keeps its
                // current profile.
                KLog.e("UserInfo", "请求失败：$errorMsg")
            }
        }
    }

    /**
     * 请求用户在学课程（GET /getLearningCourseWithoutToken）
     */
    private fun requestUserLearningCourse(userId: Int) {
        // 获取网络模块
        val networkModule = acquireModule<NetworkModule>(NetworkModule.MODULE_NAME)
        // 请求地址
        val url = "${Const.SCHOOL_URL}${API.GET_USER_LEARNING_COURSE}"
        // Asks for a page with limit 10 beginning at start; on the call from created, start is
        // still 0.
        val params = JSONObject()
        params.put("userId", userId)
        params.put("start", start)
        params.put("limit", 10)
        // 发起 GET 请求
        networkModule.requestGet(url, params) { data, success, _, _ ->
            if (success) {
                // Only a successful response touches total, start and courseList. A failure leaves
                // them as they were and logs nothing.
                total = data.optInt("total")
                start = data.optInt("start")
                // If the response has no data array, dataArray is null and nothing is appended.
                val dataArray: JSONArray? = data.optJSONArray("data")
                // 处理 dataArray 不为空的情况
                dataArray?.let { array ->
                    // 过滤解析失败的项（optJSONObject 返回 null 会被 mapNotNull 过滤）
                    val courses = (0 until array.length()).mapNotNull { i ->
                        array.optJSONObject(i)?.let { UserLearningCourse.fromJson(it) }
                    }
                    // 追加到可观察列表中（从末尾追加，无需判断）
                    courseList.addAll(courses)
                }
            }
        }
    }


    /**
     * ctx captures the page so the nested builder lambdas can read its observable fields; each
     * attr block that reads one re-runs when that field changes.
     */
    override fun body(): ViewBuilder {
        val ctx = this
        return {
            // Sets the grey background of the page's root container.
            attr {
                backgroundColor(Color.COLOR_F6F6F6)
            }
            // Header that is 246f tall. The background image is absolutely positioned to fill it,
            // so the app bar, avatar and nickname flow on top of it in column order.
            View {
                attr {
                    height(246f)
                }
                Image {
                    attr {
                        absolutePosition(top = 0f, left = 0f, right = 0f, bottom = 0f)
                        src(ImageUri.pageAssets("bg_student_profile.png"))
                    }
                }
                // Shows only a back button: the title is hidden and the background is transparent
                // so the header image shows through.
                AppBar {
                    attr {
                        title = "个人信息页面"
                        hiddenTitle = true
                        back = true
                        backColor = Color.WHITE
                        backgroundColor = Color.TRANSPARENT
                    }
                }
                Image {
                    attr {
                        alignSelfCenter()
                        borderRadius(40f) // 宽高一半，全圆角
                        size(width = 80f, height = 80f)
                        // Until the profile response arrives, this reads the default UserProfile's
                        // mediumAvatar.
                        src(ctx.userProfile.mediumAvatar)
                    }
                }
                Text {
                    attr {
                        marginTop(16f)
                        fontSize(22f)
                        alignSelfCenter()
                        color(Color.WHITE)
                        text(ctx.userProfile.nickname)
                    }
                }
            }
            // Stats row of three UserDataView cells spread evenly across the width.
            View {
                attr {
                    backgroundColor(Color.WHITE)
                    flexDirectionRow()
                    padding(16f, 0f, 16f, 0f)
                    justifyContentSpaceEvenly() //  均匀分布，两边间距相等
                }
                UserDataView {
                    attr {
                        dataType = "关注"
                        num = ctx.userProfile.following
                    }
                }

                UserDataView {
                    attr {
                        dataType = "粉丝"
                        num = ctx.userProfile.follower
                    }
                }
                UserDataView {
                    attr {
                        dataType = "课程"
                        // Reads courseList.size, so this count changes whenever courses are
                        // appended.
                        num = ctx.courseList.size
                    }
                }
            }
            // Section heading row: a small dot icon followed by the label text.
            View {
                attr {
                    marginTop(16f)
                    padding(16f, 8f, 16f, 8f)
                    backgroundColor(Color.WHITE)
                    flexDirectionRow()
                    justifyContentFlexStart() // 内容向左排列
                    alignItemsCenter() // 沿交叉轴居中
                }
                // 左侧图标
                Image {
                    attr {
                        size(width = 8f, height = 8f)
                        src(ImageUri.pageAssets("icon_circle_circle.png"))
                    }
                }
                // 中间文字
                Text {
                    attr {
                        marginLeft(8f)
                        text("在学课程")
                        fontSize(12f)
                    }
                }
            }
            // 使用 List 组件展示在学课程
            vif({ ctx.courseList.isNotEmpty() }) {
                // flex(1f) lets the list take the page height left below the heading.
                List {
                    attr {
                        margin(0f, 8f, 0f, 8f)
                        backgroundColor(Color.COLOR_F6F6F6)
                        flex(1f)
                    }
                    // Renders one cell per course; index is the item's position in courseList.
                    vforIndex({ ctx.courseList }) {item ,index, _ ->
                        View {
                            // Only the first item gets an 8f spacer above it. Together with the 8f
                            // spacer under every item, this gives 8f above the first card and 8f
                            // between consecutive cards.
                            vif(condition = { index == 0 }) {
                                View {
                                    attr {
                                        height(8f)
                                        backgroundColor(Color.COLOR_F6F6F6)
                                    }
                                }
                            }
                            View {
                                attr {
                                    padding(8f)
                                    borderRadius(4f)
                                    backgroundColor(Color.WHITE)
                                    flexDirectionRow()
                                }
                                // The thumbnail is 120f by 80f, and the text column beside it uses
                                // the same 80f height with the title and price spaced apart.
                                Image {
                                    attr {
                                        size(width = 120f, height = 80f)
                                        src(item.middlePicture)
                                    }
                                }
                                View {
                                    attr {
                                        marginLeft(8f)
                                        justifyContentSpaceAround()
                                        flex(1f)
                                        height(80f)
                                    }
                                    Text {
                                        attr {
                                            color(Color.COLOR_333333)
                                            fontSize(15f)
                                            text(item.title)
                                        }
                                    }
                                    Text {
                                        attr {
                                            color(Color.RED)
                                            fontSize(11f)
                                            // Shows the price with a 起 suffix, so a price of 99
                                            // reads "99 起".
                                            text("${item.price} 起")
                                        }
                                    }
                                }
                            }
                            View {
                                attr {
                                    height(8f)
                                    backgroundColor(Color.COLOR_F6F6F6)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
