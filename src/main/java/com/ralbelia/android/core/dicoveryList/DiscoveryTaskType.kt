/*
 * Gives each onboarding task a string identifier and converts between the two: toString gives the
 * string and fromString turns a string back into its constant. The strings use two prefixes,
 * mobile_onboarding for the tour steps and and_onboarding for the info cards, and the repository
 * fetches each prefix separately.
 */
package com.ralbelia.android.core.dicoveryList

enum class DiscoveryTaskType(private val text: String) {

    OnBoardingTourStarted("mobile_onboarding.gettingStarted"),
    OnBoardingTourUploadMedia("mobile_onboarding.uploadMedia"),
    OnBoardingTourGoToSchedule("mobile_onboarding.goToSchedule"),
    OnBoardingTourSchedulePost("mobile_onboarding.scheduleAPost"),
    OnBoardingTourTasksCompleted("mobile_onboarding.completed"),
    OnBoardingTourMediaMediaInfoCompleted("and_onboarding.mediaUploadCompleted"),
    OnBoardingTourScheduleInfoCardCompleted("and_onboarding.schedulePostCompleted"),
    OnBoardingTourTrendsInfoCardCompleted("and_onboarding.trendsCompleted");

    /**
     * Returns the identifier rather than the constant name, so OnBoardingTourSchedulePost becomes
     * mobile_onboarding.scheduleAPost wherever it is turned into a string.
     */
    override fun toString(): String = text

    companion object {
        /**
         * Matches the string exactly and is case-sensitive; any other string throws
         * IllegalArgumentException, which the repository catches for each task.
         */
        fun fromString(text: String): DiscoveryTaskType {
            return when (text) {
                OnBoardingTourStarted.text -> OnBoardingTourStarted
                OnBoardingTourUploadMedia.text -> OnBoardingTourUploadMedia
                OnBoardingTourGoToSchedule.text -> OnBoardingTourGoToSchedule
                OnBoardingTourSchedulePost.text -> OnBoardingTourSchedulePost
                OnBoardingTourTasksCompleted.text -> OnBoardingTourTasksCompleted
                OnBoardingTourMediaMediaInfoCompleted.text -> OnBoardingTourMediaMediaInfoCompleted
                OnBoardingTourScheduleInfoCardCompleted.text -> OnBoardingTourScheduleInfoCardCompleted
                OnBoardingTourTrendsInfoCardCompleted.text -> OnBoardingTourTrendsInfoCardCompleted
                else -> throw IllegalArgumentException("Unknown Discovery Task Type: '$text'")
            }
        }
    }
}
