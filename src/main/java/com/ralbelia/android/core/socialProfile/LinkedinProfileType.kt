/*
 * Maps LinkedIn profile kinds to and from their lowercase text, so that toString and fromString
 * round-trip.
 */
package com.ralbelia.android.core.socialProfile

/**
 * Type of LinkedIn profiles
 */
enum class LinkedinProfileType(private val text: String) {
    PERSONAL("personal"),
    ORGANIZATION("organization");

    override fun toString(): String = text

    companion object {
        /**
         * Matching ignores case, so "Personal" gives PERSONAL; any other text throws instead of
         * falling back to a default.
         */
        fun fromString(text: String): LinkedinProfileType =
            when (text.lowercase()) {
                PERSONAL.text -> PERSONAL
                ORGANIZATION.text -> ORGANIZATION
                else -> throw IllegalArgumentException("Unknown LinkedIn Profile Type: '$text'")
            }
    }
}
