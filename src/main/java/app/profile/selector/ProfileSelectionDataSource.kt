/*
 * Defines the flat row layout behind the profile selector and one list-backed implementation of
 * it. Index 0 holds a header, followed by the eligible profiles. A second header and the other
 * profiles follow only when other profiles exist. Each query maps a list index to its section by
 * offsets from eligibleCount.
 */
package app.profile.selector

import com.ralbelia.android.core.constants.ValidateSocialProfileErrorMessage
import com.ralbelia.android.core.models.SocialProfile

interface ProfileSelectionDataSource {

    /**
     * Gets the profile at [listIndex] from the eligible profiles portion of the list
     */
    fun getEligibleProfile(listIndex: Int): SocialProfile?

    /**
     * Gets the profile at [listIndex] from the other profiles portion of the list
     */
    fun getOtherProfile(listIndex: Int): SocialProfile?

    fun isOtherProfile(listIndex: Int): Boolean

    fun isEligibleProfile(listIndex: Int): Boolean

    fun isOtherHeader(listIndex: Int): Boolean

    fun isHighlighted(listIndex: Int): Boolean

    fun isHeader(listIndex: Int): Boolean

    fun getItemCount(): Int

    val messages: List<ValidateSocialProfileErrorMessage>

    class SelectionData(
        private val eligibleProfiles: List<SocialProfile>,
        private val otherProfiles: List<SocialProfile>,
        private val indicesOfHighlight: List<Int>,
        override val messages: List<ValidateSocialProfileErrorMessage>
    ) : ProfileSelectionDataSource {

        val eligibleCount = eligibleProfiles.size
        val otherCount = otherProfiles.size

        // Counts the header rows: the first header is always present, and the second only when
        // there are other profiles.
        val sectionCount = when {
            otherProfiles.isEmpty() -> 1
            else -> 2
        }

        private val headerPosition: Int? = 0

        private val otherHeaderPosition: Int? = when {
            otherProfiles.isEmpty() -> null
            else -> eligibleCount + 1
        }

        // For example, 3 eligible and 2 other profiles give 3 + 2 + 2 = 7 rows: header at 0,
        // eligible at 1 to 3, other header at 4, others at 5 and 6. With no data at all, only the
        // header row remains.
        override fun getItemCount() = eligibleCount + otherCount + sectionCount

        override fun getEligibleProfile(listIndex: Int): SocialProfile? {
            val elProfileIndex = listIndex - 1
            return eligibleProfiles.getOrNull(elProfileIndex)
        }

        override fun getOtherProfile(listIndex: Int): SocialProfile? {
            // Skips the first header, the eligible rows and the other header, so in the example
            // above index 5 maps to otherProfiles[0].
            val elProfileIndex = listIndex - (1 + eligibleCount + 1)
            return otherProfiles.getOrNull(elProfileIndex)
        }

        override fun isOtherProfile(listIndex: Int): Boolean {
            val minIndex = 1 + eligibleCount + 1
            val count = getItemCount()
            return listIndex < count && minIndex <= listIndex
        }

        override fun isEligibleProfile(listIndex: Int): Boolean {
            return listIndex in (1..eligibleCount)
        }

        override fun isOtherHeader(listIndex: Int): Boolean {
            return listIndex == otherHeaderPosition
        }

        override fun isHeader(listIndex: Int): Boolean {
            return listIndex == headerPosition
        }

        override fun isHighlighted(listIndex: Int): Boolean {
            if (isEligibleProfile(listIndex).not()) return false
            // Highlight indices are positions within eligibleProfiles, hence the shift past the
            // header row.
            return indicesOfHighlight.contains(listIndex - 1)
        }
    }

    companion object {
        fun create(): ProfileSelectionDataSource = SelectionData(listOf(), listOf(), listOf(), listOf())
    }
}
