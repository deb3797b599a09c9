/*
 * Reusable component that shows a count above a short label, both taken from its UserDataViewAttr.
 */
package com.weldemex.zhixiangkk.pages

import com.tencent.kuikly.core.base.ComposeEvent
import com.tencent.kuikly.core.base.ComposeView
import com.tencent.kuikly.core.base.ViewBuilder
import com.tencent.kuikly.core.views.Text
import com.tencent.kuikly.core.views.View

class UserDataView : ComposeView<UserDataViewAttr, ComposeEvent>() {
    override fun createAttr(): UserDataViewAttr {
        return UserDataViewAttr()
    }
    override fun createEvent(): ComposeEvent {
        return ComposeEvent()
    }

    override fun body(): ViewBuilder{
        // Captured so the nested attr lambdas read this component's attr. Because those fields are
        // observable, the texts update whenever a parent changes dataType or num.
        val ctx = this
        return {
            View {
                attr {
                    alignItemsCenter()
                }
                Text {
                    attr {
                        fontSize(12f)
                        // num is an Int converted for display, so 12 shows as "12".
                        text(ctx.attr.num.toString())
                    }
                }
                Text {
                    attr {
                        marginTop(8f)
                        fontSize(14f)
                        text(ctx.attr.dataType)
                    }
                }
            }
        }

    }


}
