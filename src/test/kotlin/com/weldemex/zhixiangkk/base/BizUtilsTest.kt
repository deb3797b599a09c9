/*
 * Checks that formatPublishedTimeQuick keeps an ISO time's own date and minutes, dropping seconds
 * and offset, and passes any other text through.
 */
package com.weldemex.zhixiangkk.base

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class BizUtilsTest {
    @Test
    fun `an ISO time shows its date and minutes in its own offset`() {
        assertEquals("2026-03-01 08:30", BizUtils.formatPublishedTimeQuick("2026-03-01T08:30:00+08:00"))
        assertEquals("2026-12-31 23:59", BizUtils.formatPublishedTimeQuick("2026-12-31T23:59:59Z"))
    }

    @Test
    fun `text that is no ISO time comes back as it was`() {
        assertEquals("", BizUtils.formatPublishedTimeQuick(""))
        assertEquals("3天前", BizUtils.formatPublishedTimeQuick("3天前"))
        // A bare date lacks the T and time that matchEntire needs.
        assertEquals("2026-03-01", BizUtils.formatPublishedTimeQuick("2026-03-01"))
    }
}
