/*
 * Image view bound to native "HRImageView", using MyImageAttr and MyImageEvent.
 */
package com.weldemex.zhixiangkk.view

import com.tencent.kuikly.core.base.DeclarativeBaseView

class MyImageView : DeclarativeBaseView<MyImageAttr, MyImageEvent>() {


    override fun createAttr(): MyImageAttr {
        return MyImageAttr()
    }

    override fun createEvent(): MyImageEvent {
        return MyImageEvent()
    }

    override fun viewName(): String {
        return "HRImageView"
    }

    fun test() {
        // Waits for the render view to load; if renderView is still null then, ?. skips the call.
        performTaskWhenRenderViewDidLoad {
            renderView?.callMethod("test", "params")
        }
    }

}
