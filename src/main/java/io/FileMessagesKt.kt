/*
 * Builds a message of the form file -> other: reason, leaving out each part whose argument is
 * null.
 */
package io

import java.io.File

internal fun File.describe(other: File?, reason: String?) = buildDescription(other, reason)

private fun File.buildDescription(other: File?, reason: String?) = buildString {
    append(this@buildDescription)
    if (other != null) {
        append(" -> $other")
    }
    if (reason != null) {
        append(": $reason")
    }
}
