package com.weldemex.zhixiangkk.base

object BizUtils {
    private val ISO_TIME = Regex("""(\d{4}-\d{2}-\d{2})T(\d{2}:\d{2}):\d{2}(\.\d+)?(Z|[+-]\d{2}:?\d{2})?""")

    /**
     * Shows the API's ISO-8601 time "2026-03-01T08:30:00+08:00" as "2026-03-01 08:30", in the
     * time's own offset. Any other text comes back as it was.
     */
    fun formatPublishedTimeQuick(publishedTime: String): String {
        val match = ISO_TIME.matchEntire(publishedTime) ?: return publishedTime
        return "${match.groupValues[1]} ${match.groupValues[2]}"
    }
}
