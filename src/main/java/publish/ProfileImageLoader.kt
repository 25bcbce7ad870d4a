/*
 * Glide loads the avatar into avatarView, cropped to a circle, then bind sets the platform icon
 * and nickname, and load adds the type text; bind alone changes icon and name without touching the
 * avatar.
 */
package publish

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import app.ui.bindings.ImageBindings
import com.bumptech.glide.Glide
import com.ralbelia.android.core.models.SocialProfile

/**
 * Shows a social profile: its round avatar, the icon of its platform, its nickname and type.
 */
object ProfileImageLoader {

    /**
     * JvmOverloads lets Java callers leave out the trailing text views; a null view is skipped.
     */
    @JvmStatic
    @JvmOverloads
    fun load(
        context: Context,
        profile: SocialProfile,
        avatarView: ImageView,
        typeImage: ImageView,
        nameView: TextView? = null,
        typeView: TextView? = null
    ) {
        Glide.with(context)
            .load(profile.avatarUrl)
            .circleCrop()
            .into(avatarView)
        bind(profile, typeImage, nameView)
        typeView?.text = profile.profileType
    }

    @JvmStatic
    fun bind(profile: SocialProfile, typeImage: ImageView, nameView: TextView?) {
        ImageBindings.setPlatformIcon(typeImage, profile.profileType)
        nameView?.text = profile.displayNickname
    }
}
