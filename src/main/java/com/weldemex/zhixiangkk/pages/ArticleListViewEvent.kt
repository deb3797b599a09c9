/*
 * Empty event type: ArticleListView declares no custom events here.
 */
package com.weldemex.zhixiangkk.pages

import com.tencent.kuikly.core.base.ComposeEvent

class ArticleListViewEvent : ComposeEvent() {

}
