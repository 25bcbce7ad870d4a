/*
 * Groups three uppercase string constants that name media product types.
 */
package com.ralbelia.android.core.constants

object MediaProductType {
    const val FEED = "FEED"
    const val REELS = "REELS"
    const val IGTV = "IGTV"
}
