/*
 * Names the supported social profile platforms, with UNKNOWN for anything else.
 */
package com.ralbelia.core.enums

object ProfileType {
    const val FACEBOOK = "Facebook"
    const val INSTAGRAM = "Instagram"
    const val PINTEREST = "Pinterest"
    const val TIKTOK = "Tiktok"
    const val TWITTER = "Twitter"
    const val UNKNOWN = "Unknown"
}
