/*
 * Closed set of three usage filters, each carrying its lowercase string value.
 */
package com.ralbelia.android.core.media.data.model

sealed class MediaUsage(val value: String) {
    object All : MediaUsage("all")
    object Used : MediaUsage("used")
    object Unused : MediaUsage("unused")
}
