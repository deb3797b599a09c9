/*
 * Empty attribute type: AppEmptyPageView exposes no custom attributes.
 */
package com.weldemex.zhixiangkk.pages

import com.tencent.kuikly.core.base.ComposeAttr

class AppEmptyPageViewAttr : ComposeAttr() {

}
