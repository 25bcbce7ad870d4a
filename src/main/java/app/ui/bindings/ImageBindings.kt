/*
 * Picks a drawable for an ImageView from a count or a platform name, for use as static binding
 * adapters. Each method is a standalone when over fixed bands, shares no state, and only calls
 * setImageResource on the view it is given.
 */
package app.ui.bindings

import android.widget.ImageView
import me.draviza.latergramme.R

object ImageBindings {
    @JvmStatic
    fun setCharacterCountIcon(imageView: ImageView, charCount: Int) {
        // There are three bands: below 100 (zero and negatives too) gets the plain icon, 100
        // through 2200 inclusive gets the threshold icon, and anything above 2200 gets the error
        // icon. For example, 2200 shows the threshold icon and 2201 shows the error icon.
        when {
            charCount in 100..2200 -> imageView.setImageResource(R.drawable.ic_character_count_threshold)
            charCount > 2200 -> imageView.setImageResource(R.drawable.ic_character_count_error)
            else -> imageView.setImageResource(R.drawable.ic_character_count)
        }
    }

    @JvmStatic
    fun setHashtagCountIcon(imageView: ImageView, hashtagCount: Int) {
        // Same three-band scheme with 14..30 inclusive as the threshold band: 13 stays plain, 30
        // shows the threshold icon and 31 shows the error icon.
        when {
            hashtagCount in 14..30 -> imageView.setImageResource(R.drawable.ic_hashtag_count_threshold)
            hashtagCount > 30 -> imageView.setImageResource(R.drawable.ic_hashtag_count_error)
            else -> imageView.setImageResource(R.drawable.ic_hashtag_count)
        }
    }

    @JvmStatic
    fun setPlatformIcon(imageView: ImageView, socialPlatformIcon: String?) {
        // Matching ignores case, so "instagram" and "INSTAGRAM" both pick the Instagram icon. A
        // name that matches no branch, including "Unknown", leaves the view's current image in
        // place because the when has no else.
        when {
            socialPlatformIcon.contentEquals("Instagram", true) -> imageView.setImageResource(R.drawable.ic_instagram_profile)
            socialPlatformIcon.contentEquals("Twitter", true) -> imageView.setImageResource(R.drawable.ic_twitter_profile)
            socialPlatformIcon.contentEquals("Pinterest", true) -> imageView.setImageResource(R.drawable.ic_pinterest_profile)
            socialPlatformIcon.contentEquals("Facebook", true) -> imageView.setImageResource(R.drawable.ic_facebook_profile)
            socialPlatformIcon.contentEquals("Tiktok", true) -> imageView.setImageResource(R.drawable.ic_tiktok_profile)
            socialPlatformIcon.contentEquals("Linkedin", true) -> imageView.setImageResource(R.drawable.ic_linkedin_profile)
            socialPlatformIcon.contentEquals("Unknown", true) -> {/* No icon for unknown platforms */}
        }
    }
}
