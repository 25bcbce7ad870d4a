/*
 * String constants for Instagram account types; CREATOR holds "MEDIA_CREATOR", not "CREATOR".
 */
package com.ralbelia.android.core.enums

object InstaAccountType {
    const val BUSINESS = "BUSINESS"
    const val CREATOR = "MEDIA_CREATOR"
    const val PERSONAL = "PERSONAL"
}
