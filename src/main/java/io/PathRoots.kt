/*
 * Decides whether a File path is rooted by measuring its root prefix, using the platform
 * separator.
 */
package io

import java.io.File

// Number of leading characters that form the root of this path; 0 for a relative path.
private fun String.rootLength(): Int {
    val first = indexOf(File.separatorChar, startIndex = 0, ignoreCase = false)
    return when {
        // With '/' as separator, "/a" gives 1 and "//host" gives 1. "//host/share/x" gives 13,
        // which ends just after the separator following share.
        first == 0 -> {
            if (length > 1 && this[1] == File.separatorChar) {
                val beginIndex = indexOf(File.separatorChar, startIndex = 2, ignoreCase = false)
                if (beginIndex >= 0) {
                    val nextIndex = indexOf(File.separatorChar, startIndex = beginIndex + 1, ignoreCase = false)
                    if (nextIndex >= 0) nextIndex + 1 else length
                } else 1
            } else 1
        }

        // A drive prefix ending at the first separator, such as "c:/x", gives 3.
        first > 0 && this[first - 1] == ':' -> first + 1

        // A colon with no separator, as in "c:", makes the whole string the root.
        first == -1 && contains(':') -> length

        else -> 0
    }
}

internal val File.isRooted: Boolean
    get() = this.path.rootLength() > 0
