/*
 * A placeholder composite view that stacks copies of the "暂无内容" label in a column. createAttr and
 * createEvent return the empty AppEmptyPageViewAttr and AppEmptyPageViewEvent types, so the view
 * takes no custom attributes and fires no custom events. Its whole layout is fixed inside body.
 */
package com.weldemex.zhixiangkk.pages

import com.tencent.kuikly.core.base.ComposeView
import com.tencent.kuikly.core.base.ViewBuilder
import com.tencent.kuikly.core.views.Text
import com.tencent.kuikly.core.views.View

class AppEmptyPageView(val title: String) : ComposeView<AppEmptyPageViewAttr, AppEmptyPageViewEvent>() {

    override fun createEvent(): AppEmptyPageViewEvent {
        return AppEmptyPageViewEvent()
    }

    override fun createAttr(): AppEmptyPageViewAttr {
        return AppEmptyPageViewAttr()
    }

    override fun body(): ViewBuilder {
        val ctx = this
        return {
            attr {
                flexDirectionColumn()
                justifyContentSpaceBetween()
                // In a column, alignItemsFlexStart keeps each label at its own width on the left
                // instead of stretching it across.
                alignItemsFlexStart()
            }
            // "暂无内容" is drawn four times. justifyContentSpaceBetween spreads the copies from top
            // to bottom.
            repeat(4) {
                View {
                    Text {
                        attr {
                            text("暂无内容")
                        }
                    }
                }
            }

        }
    }
}
