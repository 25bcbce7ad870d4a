/*
 * Decides whether user tagging, location tagging and a first comment are allowed for an Instagram
 * post. Each check requires auto-publish first, then the matching account flag, and gives a string
 * resource explaining any refusal.
 */
package app.caption.limits

import com.ralbelia.android.core.models.Account
import com.ralbelia.android.core.post.domain.model.InstagramPost
import me.draviza.latergramme.R

internal class InstagramPostRestrictions : PostTagRestrictions {

    override fun checkUserTagging(instagramPost: InstagramPost, account: Account) = when {
        // This branch must stay first so that a post that isn't auto-published gets the
        // auto-publish message even when the account also lacks the flag.
        !instagramPost.isAutoPublish -> PostRestriction.Disabled(R.string.only_for_auto_publish_message)

        instagramPost.isAutoPublish && !account.canTagUser -> PostRestriction.Disabled(R.string.learn_more)

        else -> PostRestriction.Allowed
    }

    override fun checkLocationTagging(instagramPost: InstagramPost, account: Account) = when {
        !instagramPost.isAutoPublish -> PostRestriction.Disabled(R.string.only_for_auto_publish_message)

        instagramPost.isAutoPublish && !account.canTagLocation -> PostRestriction.Disabled(R.string.learn_more)

        else -> PostRestriction.Allowed
    }

    override fun checkFirstComment(instagramPost: InstagramPost, account: Account) = when {
        !instagramPost.isAutoPublish -> PostRestriction.Disabled(R.string.only_for_auto_publish_message)

        instagramPost.isAutoPublish && !account.canScheduleFirstComment -> PostRestriction.Disabled(R.string.learn_more)

        else -> PostRestriction.Allowed
    }
}
