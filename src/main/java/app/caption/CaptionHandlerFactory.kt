/*
 * Picks the PlatformCaptionHandler subclass for a PostType and builds a new instance on every
 * call. Only the Instagram handler is given a restrictions object, and any PostType not listed
 * throws IllegalArgumentException.
 */
package app.caption

import app.caption.limits.InstagramPostRestrictions
import com.ralbelia.android.core.post.PostType

object CaptionHandlerFactory {
    fun createHandler(postType: PostType): PlatformCaptionHandler = when (postType) {
        PostType.INSTAGRAM -> InstagramPostSection(InstagramPostRestrictions())
        PostType.FACEBOOK -> FacebookCaptionPolicy()
        PostType.TWITTER -> TwitterCaptionPolicy()
        PostType.PINTEREST -> PinterestComposeDelegate()
        PostType.TIKTOK -> TikTokSectionPresenter()
        PostType.LINKEDIN -> LinkedInPostPlatform()
        PostType.NONE -> NoneTypeHandler()
        else -> throw IllegalArgumentException("Invalid post type $postType")
    }
}
