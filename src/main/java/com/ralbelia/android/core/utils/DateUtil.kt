package com.ralbelia.android.core.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Date formats for post times sent to analytics and for names of saved files.
 */
object DateUtil {

    /**
     * Formats epoch milliseconds as an ISO 8601 local date-time with its offset.
     */
    @JvmStatic
    fun toGramItemDateFormat(timeMillis: Long): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(Date(timeMillis))

    /**
     * A file-name-safe timestamp, e.g. 20240131_142501.
     */
    @JvmStatic
    fun toFileName(date: Date): String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(date)
}
