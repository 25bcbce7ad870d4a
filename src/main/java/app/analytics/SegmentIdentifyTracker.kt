/*
 * Sends Segment an identify call for one user and a group call for their account. identify first
 * aliases if asked, then fills two separate trait maps and posts identify before group. Experiment
 * fields go into both maps, but the other account fields go only into the group map. Email and the
 * onboarding flag go only into the user map, and the two survey answers go into both.
 */
package app.analytics

import com.ralbelia.android.core.segmentsIdentify.remote.model.SegmentAccount
import com.segment.analytics.Analytics
import com.segment.analytics.Traits

class SegmentIdentifyTracker(
    analytics: Analytics, private val userId: String, private val accountId: String, private val email: String, private val account: SegmentAccount?
) : BaseAnalyticsTracker(analytics) {

    private fun alias() {
        analytics.alias(userId)
    }

    fun identify(shouldAlias: Boolean, canImprovedOnboardingAndroid: Boolean, bestDescribes: String, whatEncouragedSignup: String) {
        if (shouldAlias) {
            // Aliasing runs before identify, so the alias call for userId is queued ahead of the
            // identify and group calls.
            alias()
        }

        val userProperties = Traits()
        val groupProperties = Traits()
        // When the account is null, no account traits are added at all, and group is sent with
        // only any non-blank survey answers, which may be none.
        val account = account

        if (account != null) {
            groupProperties
                .putValue("name", account.accountName)
                .putValue("id", account.accountId)
                .putValue("billingEmail", account.billingEmail)
                .putValue("instagramProfiles", account.instagramProfiles)
                .putValue("planName", account.planName)
                .putValue("currentFreeRollout", account.currentRollout)
                .putValue("experiments", account.experiments)
            userProperties.putValue("experiments", account.experiments)
            groupProperties.putValue("experimentVariantsString", account.experimentVariantsString)
            userProperties.putValue("experimentVariantsString", account.experimentVariantsString)
            groupProperties.putValue("experimentVariants", account.experimentVariants)
            userProperties.putValue("experimentVariants", account.experimentVariants)
            groupProperties.putValue("experimentsString", account.experimentsString)
            userProperties.putValue("experimentsString", account.experimentsString)
            groupProperties
                .putValue("gdprComplianceTimestamp", account.gdprComplianceTimestamp)
                .putValue("gdprCompliant", account.gdprCompliant)
                .putValue("hasActiveCancelledSubscription", account.hasActiveCancelledSubscription)
                .putValue("hasActiveUnCancelledSubscription", account.hasActiveUnCancelledSubscription)
                .putValue("initialFreeRollout", account.initialFreeRollout)
                .putValue("laterCancelledTrial", account.laterCancelledTrial)
                .putValue("cyviNiaUsed", account.cyviNiaUsed)
                .putValue("hasBusiness", account.hasBusiness)
        }

        userProperties.putEmail(email)
            .putValue("can_improved_onboarding_android", canImprovedOnboardingAndroid)

        // Blank answers such as "" or "  " are left out of both maps rather than sent as empty
        // traits.
        if (bestDescribes.isNotBlank()) {
            userProperties.putValue("best_describes", bestDescribes)
            groupProperties.putValue("best_describes", bestDescribes)
        }

        if (whatEncouragedSignup.isNotBlank()){
            userProperties.putValue("what_encouraged_signup", whatEncouragedSignup)
            groupProperties.putValue("what_encouraged_signup", whatEncouragedSignup)
        }

        // identify is keyed by userId and group by accountId, and both pass null options.
        analytics.identify(userId, userProperties, null)
        analytics.group(accountId, groupProperties, null)
    }

}
