/*
 * Observable label and count rendered by UserDataView; setting either refreshes its text.
 */
package com.weldemex.zhixiangkk.pages

import com.tencent.kuikly.core.base.ComposeAttr
import com.tencent.kuikly.core.reactive.handler.observable

class UserDataViewAttr : ComposeAttr(){

    var dataType  by observable("")

    var num by observable(0)

}
