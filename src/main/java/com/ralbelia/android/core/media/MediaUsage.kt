/*
 * Three fixed media usage filters, each carrying its string value.
 */
package com.ralbelia.android.core.media

sealed class MediaUsage(val value: String) {
    object All : MediaUsage("all")
    object Used : MediaUsage("used")
    object Unused : MediaUsage("unused")
}
