/*
 * Shows a scrollable list of a class's members, fetched over HTTP, with pull-to-refresh. Loading
 * starts when the page is created and again whenever the refresh header reaches its refreshing
 * state; both paths read the class id from the page parameters. The network callback replaces the
 * observable member list, which re-renders the rows, and then ends the refresh animation through
 * the reference captured while the body is built. Tapping a row routes to another page with that
 * member's id.
 */
package com.weldemex.zhixiangkk.pages

import com.weldemex.zhixiangkk.base.AppBar
import com.weldemex.zhixiangkk.base.BasePager
import com.weldemex.zhixiangkk.base.Const
import com.weldemex.zhixiangkk.extension.COLOR_333333
import com.weldemex.zhixiangkk.extension.COLOR_F6F6F6
import com.weldemex.zhixiangkk.model.ClassMember
import com.weldemex.zhixiangkk.net.API
import com.tencent.kuikly.core.annotations.Page
import com.tencent.kuikly.core.base.Color
import com.tencent.kuikly.core.base.Skew
import com.tencent.kuikly.core.base.ViewBuilder
import com.tencent.kuikly.core.base.ViewRef
import com.tencent.kuikly.core.base.attr.ImageUri
import com.tencent.kuikly.core.directives.velse
import com.tencent.kuikly.core.directives.vif
import com.tencent.kuikly.core.directives.vforIndex
import com.tencent.kuikly.core.log.KLog
import com.tencent.kuikly.core.module.NetworkModule
import com.tencent.kuikly.core.module.RouterModule
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject
import com.tencent.kuikly.core.reactive.handler.observable
import com.tencent.kuikly.core.reactive.handler.observableList
import com.tencent.kuikly.core.views.Image
import com.tencent.kuikly.core.views.List
import com.tencent.kuikly.core.views.Refresh
import com.tencent.kuikly.core.views.RefreshView
import com.tencent.kuikly.core.views.RefreshViewState
import com.tencent.kuikly.core.views.Text
import com.tencent.kuikly.core.views.View

@Page("ClassUserListPage")
class ClassUserListPage : BasePager() {

    /**
     * Assigned in the Refresh block's ref callback and read by the network callback to stop the
     * refresh spinner.
     */
    private lateinit var refreshRef: ViewRef<RefreshView>
    /**
     * Observable header label; each refresh state change swaps it, and the Text bound to it
     * updates.
     */
    private var refreshText by observable("下拉刷新")
    /**
     * Observable list that drives vforIndex, so clearing or adding here re-renders the rows.
     */
    private var classMembers by observableList<ClassMember>()

    override fun created() {
        super.created()
        // The first load runs as soon as the page is created, without waiting for a pull gesture.
        requestClassMembers()
    }

    private fun requestClassMembers() {
        // Read again on every call, so a refresh always reloads the same class the page was opened
        // with.
        val classId = pagerData.params.optInt("classId")
        requestClassMembers(classId)
    }

    /**
     * The class id goes both into the URL path and into the query parameters as classRoomId; for
     * id 12 the path ends in "/12/members".
     */
    private fun requestClassMembers(classId: Int) {
        val networkModule = acquireModule<NetworkModule>(NetworkModule.MODULE_NAME)
        networkModule.requestGet(
            Const.SCHOOL_URL + "${API.GET_CLASS_MEMBERS}/$classId/members",
            JSONObject().apply {
                put("classRoomId", classId)
            }
        ) { data: JSONObject, success: Boolean, errorMsg: String, _ ->
            if (success) {
                // The list is cleared before parsing, so if parsing throws partway, addAll never
                // runs and the list stays empty.
                classMembers.clear()
                try {
                    val resourceArray = data.optJSONArray("resources")
                    if (resourceArray != null) {
                        // mapNotNull skips any array slot that is not a JSON object instead of
                        // failing the whole batch.
                        val members = (0 until resourceArray.length()).mapNotNull { index ->
                            resourceArray.optJSONObject(index)?.let { ClassMember.fromJson(it) }
                        }
                        classMembers.addAll(members)
                    }
                } catch (e: Exception) {
                    KLog.e("ClassMember", "解析 ClassMember 出错：${e.message}")
                }
            } else {
                // On failure the existing members are kept, since the list is only cleared on
                // success.
                KLog.e("ClassMember", "请求失败：$errorMsg")
            }
            // Runs for both success and failure, so the spinner never stays stuck after a refresh.
            refreshRef.view?.endRefresh()
        }
    }

    override fun body(): ViewBuilder {
        return {
            attr {
                backgroundColor(Color.WHITE)
            }
            AppBar {
                attr {
                    title = "班级学员"
                    back = true
                    backgroundColor = Color.WHITE
                }
            }
            List {
                attr {
                    width(pagerData.deviceWidth)
                    backgroundColor(Color.COLOR_F6F6F6)
                    flex(1f)
                }
                event {
                    scroll {
                    }
                }
                // Acts as the list's pull-to-refresh header; its states drive both the label and a
                // reload.
                Refresh {
                    ref {
                        refreshRef = it
                    }
                    attr {
                        height(48f)
                        allCenter()
                    }
                    Text {
                        attr {
                            color(Color.BLACK)
                            fontSize(14f)
                            text(refreshText)
                            transform(Skew(-10f, 0f))
                        }
                    }
                    event {
                        refreshStateDidChange {
                            when (it) {
                                RefreshViewState.REFRESHING -> {
                                    refreshText = "正在刷新"
                                    // The reload completes asynchronously, and its callback calls
                                    // endRefresh, which moves the header back to IDLE.
                                    requestClassMembers()
                                }

                                RefreshViewState.IDLE -> {
                                    refreshText = "下拉刷新"
                                }

                                RefreshViewState.PULLING -> {
                                    refreshText = "松手即可刷新"
                                }
                            }
                        }
                    }
                }
                // Each member yields a row; the index is used only to add a top spacer before the
                // first row.
                vforIndex({ classMembers }) { member, i, _ ->
                    View {
                        attr {
                            flex(1f)
                        }
                        event {
                            click {
                                // Passes only the member's userId; the opened page gets nothing
                                // else from this list.
                                acquireModule<RouterModule>(RouterModule.MODULE_NAME).openPage(
                                    "userinfo_page", JSONObject().apply {
                                        put("userId", member.userId)
                                    }
                                )
                            }
                        }
                        // Only the first row gets this 8-pixel top gap; every row ends with its
                        // own 8-pixel gap, so spacing between cards stays even.
                        vif({ i == 0 }) {
                            View {
                                attr {
                                    height(8f)
                                    backgroundColor(Color.COLOR_F6F6F6)
                                }
                            }
                        }
                        View {
                            attr {
                                height(72f)
                                marginLeft(8f)
                                marginRight(8f)
                                padding(16f, 8f, 16f, 8f)
                                backgroundColor(Color.WHITE)
                                borderRadius(4f)
                                flexDirectionRow()
                                alignItemsCenter()
                            }
                            // An empty avatar string falls back to the bundled default image, so
                            // every row shows a 52×52 picture.
                            vif({ member.avatar.isNotEmpty() }) {
                                Image {
                                    attr {
                                        size(52f, 52f)
                                        src(member.avatar)
                                        borderRadius(40f)
                                    }
                                }
                            }
                            velse {
                                Image {
                                    attr {
                                        size(52f, 52f)
                                        borderRadius(40f)
                                        src(ImageUri.commonAssets("default_avatar.png"))
                                    }
                                }
                            }
                            Text {
                                attr {
                                    marginLeft(12f)
                                    color(Color.COLOR_333333)
                                    fontSize(14f)
                                    text(member.nickname)
                                }
                            }
                        }
                        // The trailing gap separates this card from the next one and pads the
                        // bottom of the last.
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
