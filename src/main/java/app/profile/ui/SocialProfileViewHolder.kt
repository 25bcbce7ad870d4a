/*
 * Shows a read-only social-profile row: the avatar, name and type are loaded through
 * ProfileImageLoader, and the info block is dimmed to half opacity. There is no click handling or
 * selection state, and bind is the only entry point.
 */
package app.profile.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProfileSelectorItemBinding
import com.ralbelia.android.core.models.SocialProfile
import de.hdodenhof.circleimageview.CircleImageView
import publish.ProfileImageLoader

internal class SocialProfileViewHolder(private val viewBinding: ProfileSelectorItemBinding) :
    RecyclerView.ViewHolder(viewBinding.root) {
    private val rightImage: ImageView = viewBinding.mergeSocialProfile.imageviewRight
    private val nameView: TextView = viewBinding.mergeSocialProfile.textviewProfileName
    private val typeImage: ImageView = viewBinding.mergeSocialProfile.socialProfileAvatar.imageviewSocialProfileType
    private val avatarView: CircleImageView = viewBinding.mergeSocialProfile.socialProfileAvatar.imageviewProfile
    private val typeView: TextView = viewBinding.mergeSocialProfile.textviewProfileType

    fun bind(socialProfile: SocialProfile) {
        ProfileImageLoader.load(
            avatarView.context,
            socialProfile,
            avatarView,
            typeImage,
            nameView,
            typeView
        )
        // Set visible after the loader runs, so the type label shows whatever visibility the
        // reused row had before.
        typeView.visibility = View.VISIBLE
        // Dim the profile row to show it cannot be selected
        viewBinding.mergeSocialProfile.layoutProfileInfo.alpha = 0.5f
    }
}
