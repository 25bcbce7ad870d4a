/*
 * Supplies the fixed answer lists for the two onboarding survey questions, each item pairing a
 * string resource with a type key that AnswerDiffCallback uses as its identity.
 */
package app.onboarding.survey

import me.draviza.latergramme.R

object AnswerOptions {
/**
 * Builds a new list on each call, so selection flags set on one result don't carry into the next.
 */
fun getReferralSourceOptions(): List<AnswerListItem> {
    return listOf(
        AnswerListItem(R.string.later_blog, "later_blog"),
        AnswerListItem(R.string.later_newsletter, "later_newsletter"),
        AnswerListItem(R.string.later_social_media, "later_social_media"),
        AnswerListItem(R.string.influencer_promoting_later, "influencer_promoting_later"),
        AnswerListItem(R.string.search_engine, "search_engine"),
        AnswerListItem(R.string.someones_linkinbio_page, "someones_linkinbio_page"),
        AnswerListItem(R.string.recommendation, "recommendation"),
        AnswerListItem(R.string.other, "other")
    )
}

/**
 * A getter rather than a stored list, so every read returns fresh, unselected items.
 */
val userTypeOptions: List<AnswerListItem> get() {
    return listOf(
        AnswerListItem(R.string.small_business_owner, "small_business_owner"),
        AnswerListItem(R.string.creator_influencer, "creator_influencer"),
        AnswerListItem(R.string.social_media_manager_lead, "social_media_manager_lead"),
        AnswerListItem(R.string.marketing_agency, "marketing_agency"),
        AnswerListItem(R.string.other, "other")
    )
}
}
