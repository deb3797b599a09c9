/*
 * Runs each page end to end in HostRun and searches its printed screen lines. The School server is
 * shared by all tests, so each test serves its own JSON before opening a page. Between reads,
 * commands such as click, swipe and pull drive the page.
 */
package com.weldemex.zhixiangkk.pages

import com.tencent.kuikly.core.base.Color
import com.weldemex.zhixiangkk.HostRun
import com.weldemex.zhixiangkk.School
import com.weldemex.zhixiangkk.extension.BUTTON_NORMAL
import com.weldemex.zhixiangkk.extension.BUTTON_PRESSED
import com.weldemex.zhixiangkk.extension.WHITE_EE
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.io.ByteArrayOutputStream
import java.io.PrintStream

class PagesTest {
    /**
     * Category 9 has no article; it is still the third tab, page index 2.
     */
    private val articles = """{
        "categories": [{"id": 7, "name": "新闻"}, {"id": 8, "name": "通知"}, {"id": 9, "name": "讲座"}],
        "articles": [
            {"id": 70, "categoryId": 7, "title": "运动会", "picture": "http://img/70.jpg", "publishedTime": "2026-03-01T08:30:00+08:00", "body": "<p>跑步</p>"},
            {"id": 80, "categoryId": 8, "title": "放假", "picture": "http://img/80.jpg", "publishedTime": "2026-04-02T17:05:00+08:00", "body": "<p>三天</p>"}
        ]}"""

    /**
     * User 2 has empty avatars, which tests the default avatar; both courses belong to user 1,
     * which gives its course count of 2.
     */
    private val school = """{
        "users": [
            {"id": 1, "nickname": "李老师", "following": 12, "follower": 340, "smallAvatar": "http://a/1s.jpg", "mediumAvatar": "http://a/1m.jpg"},
            {"id": 2, "nickname": "小红", "following": 3, "follower": 4, "smallAvatar": "", "mediumAvatar": ""}
        ],
        "courses": [
            {"userId": 1, "title": "数学", "middlePicture": "http://c/m.jpg", "price": "99.00"},
            {"userId": 1, "title": "英语", "middlePicture": "http://c/e.jpg", "price": "49.00"}
        ],
        "classrooms": [{"id": 5, "memberIds": [1, 2]}]}"""

    @Test
    fun `main - a tab click highlights that tab and shows its page`() {
        val main = HostRun("main").command("click 学习")

        assertTrue("PageList page=1" in main.screen)
        // The selected tab gets the pressed icon and BUTTON_PRESSED text, while 首页 falls back to
        // its normal icon and colour.
        assertTrue("Image src=src/main/assets/main/study_pressed.png" in main.screen)
        assertTrue("Text text=学习 color=${Color.BUTTON_PRESSED}" in main.screen)
        assertTrue("Image src=src/main/assets/main/main_normal.png" in main.screen)
        assertTrue("Text text=首页 color=${Color.BUTTON_NORMAL}" in main.screen)
        assertTrue("PageList page=1" in main.command("swipe 2").screen, "its pages don't swipe")
    }

    @Test
    fun `InformationList - categories become tabs, pages list their articles, and a swipe selects its tab`() {
        School.serve(articles)
        val list = HostRun("InformationList")

        // The selected tab's text is WHITE and the others are WHITE_EE; on open, the first
        // category is selected.
        assertTrue("Text text=新闻 color=${Color.WHITE}" in list.screen)
        assertTrue("Text text=通知 color=${Color.WHITE_EE}" in list.screen)
        assertTrue("Text text=运动会" in list.screen)
        // The published time goes through formatPublishedTimeQuick, so 08:30:00+08:00 shows as
        // 2026-03-01 08:30.
        assertTrue("Text text=2026-03-01 08:30" in list.screen)
        assertTrue("Image src=http://img/70.jpg" in list.screen)

        list.command("swipe 1")
        assertTrue("PageList page=1" in list.screen)
        assertTrue("Text text=放假" in list.screen)
        assertTrue("Text text=通知 color=${Color.WHITE}" in list.screen)
        assertTrue("Text text=新闻 color=${Color.WHITE_EE}" in list.screen)
    }

    @Test
    fun `InformationList - clicking a category tab shows its page and selects it`() {
        School.serve(articles)
        // 讲座 is the third category, so clicking it shows page index 2.
        val list = HostRun("InformationList").command("click 讲座")

        assertTrue("PageList page=2" in list.screen)
        assertTrue("Text text=讲座 color=${Color.WHITE}" in list.screen)
        assertTrue("Text text=新闻 color=${Color.WHITE_EE}" in list.screen)
    }

    @Test
    fun `InformationList - clicking an article opens its detail page through the bridge`() {
        School.serve(articles)
        val list = HostRun("InformationList").command("click 运动会")

        // The click goes through BridgeModule.openNativePage; the host opens openArticlePage as
        // ArticleDetailPage, with the data (articleId 70) as its params.
        assertTrue(list.screen.startsWith("== ArticleDetailPage {\"articleId\":70}"))
        assertTrue("HRWebView data=<p>跑步</p>" in list.screen)
    }

    @Test
    fun `ArticleDetailPage - shows the article, and stays empty with a logged failure for an unknown id`() {
        School.serve(articles)
        val detail = HostRun("ArticleDetailPage", """{"articleId": 80}""")
        assertTrue("Text text=放假" in detail.screen)
        assertTrue("Text text=2026-04-02 17:05" in detail.screen)
        assertTrue("HRWebView data=<p>三天</p>" in detail.screen)

        // The failure goes to standard error, so that stream is redirected into log while the page
        // opens and is restored in finally, even if opening throws.
        val log = ByteArrayOutputStream()
        val stderr = System.err
        System.setErr(PrintStream(log, true, Charsets.UTF_8))
        val unknown = try {
            HostRun("ArticleDetailPage", """{"articleId": 81}""")
        } finally {
            System.setErr(stderr)
        }
        assertTrue("E/ArticleItem: 请求失败" in log.toString(Charsets.UTF_8))
        // The line ends right after data=, so the web view got empty data for the unknown id.
        assertTrue("HRWebView data=\n" in unknown.screen)
        assertFalse("Text text=放假" in unknown.screen)
    }

    @Test
    fun `ClassUserListPage - lists members, refreshes on a pull, and opens a member's page`() {
        School.serve(school)
        val members = HostRun("ClassUserListPage", """{"classId": 5}""")
        // User 1's smallAvatar shows, while user 2's empty one falls back to the bundled default
        // avatar.
        assertTrue("Image src=http://a/1s.jpg" in members.screen)
        assertTrue("Text text=李老师" in members.screen)
        assertTrue("Image src=src/main/assets/common/default_avatar.png" in members.screen)
        assertTrue("Text text=小红" in members.screen)

        // With only member 2 in classroom 5, the reload after the pull must drop 李老师.
        School.serve(school.replace("[1, 2]", "[2]"))
        members.command("pull")
        // The host prints the screen once while pulled down and once after release, so 松手即可刷新 must
        // come before 正在刷新.
        val pulled = members.output.indexOf("松手即可刷新")
        assertTrue(pulled >= 0)
        assertTrue(members.output.indexOf("正在刷新") > pulled)
        assertTrue("Text text=下拉刷新" in members.screen)
        assertFalse("李老师" in members.screen)

        members.command("click 小红")
        assertTrue(members.screen.startsWith("== userinfo_page {\"userId\":\"2\"}"))
    }

    @Test
    fun `ClassUserListPage - a failed reload keeps the members and ends refreshing`() {
        School.serve(school)
        val members = HostRun("ClassUserListPage", """{"classId": 5}""")
        // Renaming classroom 5 to 6 makes the reload for classId 5 fail.
        School.serve(school.replace("\"id\": 5", "\"id\": 6"))
        members.command("pull")

        assertTrue("Text text=李老师" in members.screen)
        assertTrue("Text text=下拉刷新" in members.screen)
    }

    @Test
    fun `UserInfoPage - shows the profile, its numbers and the learning courses`() {
        School.serve(school)
        val user = HostRun("userinfo_page", """{"userId": 1}""")

        assertTrue("Image src=http://a/1m.jpg" in user.screen)
        assertTrue("Text text=李老师" in user.screen)
        // Each number's Text must be followed on the very next printed line by its label, since .*
        // doesn't cross a newline.
        for (number in listOf("12\n.*关注", "340\n.*粉丝", "2\n.*课程")) {
            assertTrue(Regex("text=$number").containsMatchIn(user.screen), number)
        }
        assertTrue("Image src=http://c/m.jpg" in user.screen)
        assertTrue("Text text=数学" in user.screen)
        assertTrue("Text text=99.00 起" in user.screen)
        assertTrue("Text text=49.00 起" in user.screen)
    }

    @Test
    fun `the AppBar's back icon closes its page`() {
        School.serve(articles)
        // Back on the detail page must pop only that page and leave InformationList alone on the
        // stack.
        val pages = HostRun("InformationList").command("click 运动会").command("click icon_back.png")

        assertTrue(pages.screen.startsWith("== InformationList"))
        assertEquals(1, pages.host.pages.size)
    }
}
