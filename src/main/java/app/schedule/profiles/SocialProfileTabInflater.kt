/*
 * Builds tab views for social profiles: either a plain empty tab, or a tab with the avatar, a
 * platform icon, the nickname and a selected or unselected look. The Context is held through
 * WeakReferenceDelegate, and when it reads as null both builders log an error and return null, so
 * callers must handle a missing view.
 */
package app.schedule.profiles

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.binding.WidgetSocialProfileTabBinding
import images.ImageLoader
import logging.AppLogger
import app.utils.WeakReferenceDelegate
import com.ralbelia.android.core.errors.ExceptionHelper
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.socialProfile.SocialProfileType
import me.draviza.latergramme.R

internal class SocialProfileTabInflater(_context: Context) {
    private val context: Context? by WeakReferenceDelegate(_context)


    fun createEmptyProfileView(): View? {
        // The context is read into a local once, because a delegated property can't be smart-cast
        // after the null check.
        val context = context

        if (context == null) {
            AppLogger.logError(NullPointerException("No longer has ref to context"))
            return null
        }

        // The view is inflated without a parent, so the caller must attach the returned view.
        return LayoutInflater.from(context).inflate(R.layout.widget_empty_profile_tab, null)
    }

    fun createProfileView(
        profile: SocialProfile,
        isSelected: Boolean
    ): View? {
        val context = context

        if (context == null) {
            AppLogger.logError(NullPointerException("No longer has ref to context"))
            return null
        }

        val binding =
            WidgetSocialProfileTabBinding.inflate(LayoutInflater.from(context), null, false)

        val profileImage = binding.profileCircleImage

        ImageLoader.load(profileImage, profile.avatarUrl)

        // An unknown or unparseable profile type is logged and leaves the type icon as inflated.
        // The avatar, name and selection styling are still applied.
        try {

            val typeImage = binding.profileTypeImage

            val resId = when (SocialProfileType.fromString(profile.profileType)) {
                SocialProfileType.INSTAGRAM -> R.drawable.ic_instagram_profile
                SocialProfileType.FACEBOOK -> R.drawable.ic_facebook_profile
                SocialProfileType.TWITTER -> R.drawable.ic_twitter_profile
                SocialProfileType.TIKTOK -> R.drawable.ic_tiktok_profile
                SocialProfileType.PINTEREST -> R.drawable.ic_pinterest_profile
                SocialProfileType.LINKEDIN -> R.drawable.ic_linkedin_profile
                else -> throw  IllegalArgumentException("Unknown Social Profile Type: '${profile.profileType}'")
            }

            typeImage.setImageResource(resId)
        } catch (e: Exception) {
            ExceptionHelper.log(e)
        }

        binding.profileNameText.text = profile.nickname


        val rootLayout = binding.rootLayout

        // A selected tab shows its background at full opacity; an unselected tab hides it and
        // fades to 40% opacity.
        if (isSelected) {
            binding.profileBackground.visibility = View.VISIBLE
            rootLayout.alpha = 1f
        } else {
            binding.profileBackground.visibility = View.GONE
            rootLayout.alpha = 0.4f
        }

        return binding.rootLayout
    }
}
