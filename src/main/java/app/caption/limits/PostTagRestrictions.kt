package app.caption.limits

import com.ralbelia.android.core.models.Account
import com.ralbelia.android.core.post.domain.model.InstagramPost

/**
 * Each check says whether a tagging feature is available for this post and account, and gives a
 * reason when it is not.
 */
interface PostTagRestrictions {
    fun checkUserTagging(instagramPost: InstagramPost, account: Account): PostRestriction

    fun checkLocationTagging(
        instagramPost: InstagramPost,
        account: Account
    ): PostRestriction

    fun checkFirstComment(
        instagramPost: InstagramPost,
        account: Account
    ): PostRestriction
}
