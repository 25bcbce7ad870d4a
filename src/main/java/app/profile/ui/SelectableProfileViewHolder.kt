/*
 * Renders one selectable social-profile row. renderUIWith loads the avatar, name and type through
 * ProfileImageLoader and toggles the arrow. For every bottom-sheet type but COPY_POST, it also
 * shows a checked or grey circle depending on whether the profile is in listSelected. A row click
 * reports the adapter position to the callback, and show and hide drive a press overlay on the
 * header layout.
 */
package app.profile.ui

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProfileSelectorItemBinding
import com.ralbelia.android.core.models.SocialProfile
import de.hdodenhof.circleimageview.CircleImageView
import interactions.InteractiveProfileSelection
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.telrotra.view.fragment.SelectProfileBottomSheet
import publish.ProfileImageLoader
import app.utils.WeakReferenceDelegate
import app.widget.PressFeedback

/**
 * listSelected is only read, through contains() during rendering, so the row's checked state
 * reflects that list each time renderUIWith runs.
 */
class SelectableProfileViewHolder(
    val viewBinding: ProfileSelectorItemBinding,
    private val listSelected: ArrayList<SocialProfile> = arrayListOf(),
    private val bottomsheetType: SelectProfileBottomSheet.Companion.BottomSheetType
) : RecyclerView.ViewHolder(viewBinding.root), InteractiveProfileSelection {
    private var overlay: PressFeedback? = null
    /**
     * Written only in the non-COPY_POST branch of renderUIWith; for COPY_POST it keeps whatever
     * value it last had.
     */
    var isSelected: Boolean = false

    override var callback: InteractiveProfileSelection.Callback? by WeakReferenceDelegate()

    private val layout: RelativeLayout = viewBinding.socialProfile.layoutProfileHeader
    private val rightImage: ImageView = viewBinding.socialProfile.imageviewRight
    private val nameView: TextView = viewBinding.socialProfile.textviewProfileName
    private val typeImage: ImageView = viewBinding.socialProfile.mergeSocialProfileAvatar.socialProfileType
    private val avatarView: CircleImageView = viewBinding.socialProfile.mergeSocialProfileAvatar.profileImage
    private val typeView: TextView = viewBinding.socialProfile.textviewProfileType

    init {
        viewBinding.root.setOnClickListener {
            // adapterPosition is NO_POSITION while the item is being removed or awaits layout;
            // such clicks are ignored, and valid ones pass null as the second argument.
            val position = adapterPosition
            if (position != RecyclerView.NO_POSITION) {
                callback?.onPostSelected(position, null)
            }
        }
    }

    /**
     * Does nothing until show has run once, because the overlay is created lazily there.
     */
    fun hide() {
        overlay?.release()
    }

    fun show() {
        // The overlay is built once on the first show and reused afterwards, so repeated presses
        // share one PressFeedback.
        if (overlay == null) {
            overlay = PressFeedback(layout)
        }

        overlay?.press()
    }


    fun renderUIWith(socialProfile: SocialProfile, canShowArrow: Boolean = false) {
        ProfileImageLoader.load(
            avatarView.context,
            socialProfile,
            avatarView,
            typeImage,
            nameView,
            typeView
        )

        rightImage.visibility = if (canShowArrow) {
            View.VISIBLE
        } else {
            View.GONE
        }

        typeView.visibility = View.VISIBLE
        // Restores full opacity on every render, so a reused row never keeps an earlier alpha.
        viewBinding.root.alpha = 1f

        when {
            bottomsheetType != SelectProfileBottomSheet.Companion.BottomSheetType.COPY_POST -> {
                viewBinding.socialProfile.circleIv.visibility = View.VISIBLE
                // Membership uses SocialProfile equality, so a different instance that is equal to
                // a selected profile still shows as checked.
                if (listSelected.contains(socialProfile)) {
                    isSelected = true
                    viewBinding.socialProfile.circleIv.setImageDrawable(
                        ContextCompat.getDrawable(
                            viewBinding.root.context,
                            R.drawable.ic_circle_checked_primary_18dp
                        )
                    )
                } else {
                    isSelected = false
                    viewBinding.socialProfile.circleIv.setImageDrawable(
                        ContextCompat.getDrawable(
                            viewBinding.root.context,
                            R.drawable.circle_grey
                        )
                    )
                }
            }
            else -> {
                // Copy-post sheets show no selection indicator at all, and isSelected is left
                // untouched.
                viewBinding.socialProfile.circleIv.visibility = View.GONE
            }
        }
    }
}
