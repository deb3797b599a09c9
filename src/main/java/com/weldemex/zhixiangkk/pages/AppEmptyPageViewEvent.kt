/*
 * Empty event type: AppEmptyPageView defines no custom events.
 */
package com.weldemex.zhixiangkk.pages

import com.tencent.kuikly.core.base.ComposeEvent

class AppEmptyPageViewEvent : ComposeEvent() {

}
