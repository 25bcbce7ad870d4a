/*
 * Shows a social profile as a dimmed row that does not respond to clicks, built from a view
 * binding. create inflates the layout against the parent without attaching it. bind fills in the
 * avatar, type icon and name through ProfileImageLoader, hides the right-side image and halves the
 * opacity.
 */
package app.profiles.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProfileSelectorItemBinding
import com.ralbelia.android.core.models.SocialProfile
import publish.ProfileImageLoader

/**
 * A view holder that displays [socialProfile] information in a list with a
 * "disabled" look.
 * This view holder does not respond to click events.
 */
class SocialProfileViewHolder(private val binding: ProfileSelectorItemBinding) :
    RecyclerView.ViewHolder(binding.rootLayout) {

    companion object {
        fun create(parent: ViewGroup): SocialProfileViewHolder {
            val binding = ProfileSelectorItemBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
            return SocialProfileViewHolder(binding)
        }
    }

    fun bind(socialProfile: SocialProfile) {
        val context = binding.socialProfile.mergeSocialProfileAvatar.profileImage.context

        binding.socialProfile.apply {
            ProfileImageLoader.load(
                context,
                socialProfile,
                mergeSocialProfileAvatar.profileImage,
                mergeSocialProfileAvatar.socialProfileType,
                textviewProfileName
            )

            // Hidden on every bind, so the right-side image never appears in this row type.
            imageviewRight
                .visibility = View.GONE
        }

        // Half alpha gives the disabled look and is set again on each bind.
        binding.rootLayout.alpha = 0.5f
    }
}
