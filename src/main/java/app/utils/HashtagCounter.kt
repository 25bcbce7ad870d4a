/*
 * Counts non-overlapping matches of # followed by word characters. Null gives 0, and "#a#b" counts
 * 2.
 */
package app.utils

import java.util.regex.Pattern

object HashtagCounter {
    fun countHashtags(text: String?): Int {
        val pattern = Pattern.compile("(#\\w+)")
        val matcher = pattern.matcher(text ?: return 0)

        var count = 0
        while (matcher.find()) {
            count++
        }
        return count

    }
}
