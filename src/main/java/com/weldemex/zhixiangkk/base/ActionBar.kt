/*
 * Draws a 56-point top bar as a row below the status bar, with an optional back icon, an optional
 * single-line title and a fixed spacer. Every color, the title and both flags come from
 * ActionBarAttr. Tapping the back icon asks the router module to close the current page.
 */
package com.weldemex.zhixiangkk.base

import com.tencent.kuikly.core.base.ComposeEvent
import com.tencent.kuikly.core.base.ComposeView
import com.tencent.kuikly.core.base.ViewBuilder
import com.tencent.kuikly.core.base.ViewContainer
import com.tencent.kuikly.core.base.attr.ImageUri
import com.tencent.kuikly.core.directives.vif
import com.tencent.kuikly.core.module.RouterModule
import com.tencent.kuikly.core.views.Image
import com.tencent.kuikly.core.views.Text
import com.tencent.kuikly.core.views.View

internal class ActionBar : ComposeView<ActionBarAttr, ComposeEvent>() {

    override fun createEvent(): ComposeEvent {
        return ComposeEvent()
    }

    override fun createAttr(): ActionBarAttr {
        return ActionBarAttr()
    }

    override fun body(): ViewBuilder {
        // Inside the nested builder lambdas, this means the inner view, so ctx keeps access to the
        // bar's own attributes.
        val ctx = this
        return {
            View {
                attr {
                    // Offsetting by the status bar height keeps the bar's content from being drawn
                    // under it.
                    marginTop(pagerData.statusBarHeight)
                    padding(0f, 8f, 0f, 8f)
                    height(56f)
                    flexDirectionRow()
                    alignItemsCenter()
                    flexWrapNoWrap()
                    // With space-between, a back icon and the 22-point spacer have equal widths,
                    // so the title ends up centered; without the icon, the title sits at the
                    // start.
                    justifyContentSpaceBetween()
                    backgroundColor(ctx.attr.backgroundColor)
                }
                vif({ ctx.attr.back }) {
                    Image {
                        attr {
                            size(22f, 22f)
                            tintColor(ctx.attr.backColor)
                            src(ImageUri.commonAssets("icon_back.png"))
                        }
                        event {
                            click {
                                // Closes the page that hosts this bar.
                                pager.acquireModule<RouterModule>(RouterModule.MODULE_NAME).closePage()
                            }
                        }
                    }
                }
                vif({ !ctx.attr.hiddenTitle }) {
                    Text {
                        attr {
                            lines(1)
                            text(ctx.attr.title)
                            color(ctx.attr.titleColor)
                            fontSize(ctx.attr.fontSize)
                        }
                    }
                }
                // Spacer with the back icon's width on the right side
                View {
                    attr {
                        width(22f)
                    }
                }
            }
        }
    }
}
