/*
 * String constants naming social profile types; most are capitalised words, but NONE is upper case
 * while UNKNOWN is "Unknown".
 */
package com.ralbelia.android.core.enums

object ProfileType {
    const val FACEBOOK = "Facebook"
    const val INSTAGRAM = "Instagram"
    const val TIKTOK = "Tiktok"
    const val TWITTER = "Twitter"
    const val LINKEDIN = "Linkedin"
    const val PINTEREST = "Pinterest"
    const val NONE = "NONE"
    const val UNKNOWN = "Unknown"
}
