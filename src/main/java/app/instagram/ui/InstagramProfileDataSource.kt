/*
 * Turns a flat list position into a row kind and a profile for two sections: a header at position
 * 0, the eligible profiles, then, only when other profiles exist, a second header and those
 * profiles. The adapter picks a row kind with the is-methods and fetches data with the
 * get-methods, so both sets must share this position arithmetic.
 */
package app.instagram.ui

import com.ralbelia.android.core.socialProfile.domain.model.InstagramSocialProfile

interface InstagramProfileDataSource {
    fun isSelectedPosition(position: Int): Boolean
    fun isEligibleProfile(position: Int): Boolean
    fun isOtherHeader(position: Int): Boolean
    fun isOtherProfile(position: Int): Boolean
    val itemCount: Int
    fun getEligibleProfile(position: Int): InstagramSocialProfile?
    fun getOtherProfile(position: Int): InstagramSocialProfile?

    class ListInstagramProfileDataSource(
        private val eligibleProfiles: List<InstagramSocialProfile>,
        private val otherProfiles: List<InstagramSocialProfile>,
    ) : InstagramProfileDataSource {
        // Nothing in this class reassigns it, so isSelectedPosition matches only position 0.
        private var selectedIndex: Int = 0

        val eligibleCount: Int = eligibleProfiles.size
        val otherCount: Int = otherProfiles.size

        // One header row, plus a second one when there are other profiles
        val otherSectionType: Int = if (otherProfiles.isEmpty()) 1 else 2
        // Sits right after the last eligible row; null leaves isOtherHeader false for every
        // position.
        private val otherHeaderPosition =
            if (otherProfiles.isEmpty()) null else (eligibleCount + 1)

        override val itemCount: Int = eligibleCount + otherCount + otherSectionType

        override fun isSelectedPosition(position: Int): Boolean {
            return position == selectedIndex
        }

        override fun getEligibleProfile(position: Int): InstagramSocialProfile? {
            return eligibleProfiles.getOrNull(position - 1)
        }

        override fun isEligibleProfile(position: Int): Boolean {
            return position in 1..eligibleCount
        }

        override fun isOtherHeader(position: Int): Boolean {
            return otherHeaderPosition?.let { it == position } ?: false
        }

        override fun getOtherProfile(position: Int): InstagramSocialProfile? {
            // With 2 eligible and 3 other profiles, rows 4 to 6 map to indices 0 to 2 (4 - 2 - 2 =
            // 0), and out-of-range positions give null.
            return otherProfiles.getOrNull(position - otherSectionType - eligibleCount)
        }

        override fun isOtherProfile(position: Int): Boolean {
            return position < itemCount &&
                (eligibleCount + otherSectionType) <= position
        }
    }
}
