package app.profiles.ui

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.utils.WeakReferenceDelegate
import app.widget.PressFeedback
import com.ralbelia.android.core.models.SocialProfile
import de.hdodenhof.circleimageview.CircleImageView
import me.draviza.latergramme.R
import beltelio.PostSelectionSource
import publish.ProfileImageLoader

/**
 * A view holder that displays the [com.ralbelia.android.core.models.SocialProfile]
 * information in a list and allows for selection at a position to propagate back
 * through a [PostSelectionSource.PostSelectionListener]
 */
class ProfileSelectorViewHolder(private val rootView: View) :
    RecyclerView.ViewHolder(rootView), PostSelectionSource {

    /**
     * A reference to the [PostSelectionSource.PostSelectionListener] that
     * receives profile click events.
     */
    var callback: PostSelectionSource.PostSelectionListener? by WeakReferenceDelegate()
        private set

    private val profileLayoutView: RelativeLayout by lazy {
        itemView.findViewById<RelativeLayout>(R.id.merge_social_profile)
    }

    private val rightImageView: ImageView by lazy {
        itemView.findViewById<ImageView>(R.id.imageview_right)
    }

    private val profileNameView: TextView by lazy {
        itemView.findViewById<TextView>(R.id.textview_profile_name)
    }

    private val profileTypeView: ImageView by lazy {
        itemView.findViewById<ImageView>(R.id.imageview_social_profile_type)
    }

    private val profileImageView: CircleImageView by lazy {
        itemView.findViewById<CircleImageView>(R.id.imageview_profile)
    }

    init {
        // The click listener is registered once, at construction. The callback is read at click
        // time, so a later setOnPostSelectedListener still takes effect.
        itemView.setOnClickListener(::onItemClick)
    }

    /**
     * Pass the clicked position to [callback], if any, when the item still has
     * a position in the adapter.
     */
    private fun onItemClick(view: View) {
        // adapterPosition is NO_POSITION while the item is being removed or is not yet laid out. A
        // click at that time is ignored.
        val position = adapterPosition
        if (position != RecyclerView.NO_POSITION) {
            // The second argument is always null for profile clicks. Nothing happens if no
            // callback is set.
            callback?.onPostSelected(position, null)
        }
    }

    /**
     * Register a callback to be invoked when this item is clicked.
     */
    override fun setOnPostSelectedListener(listener: PostSelectionSource.PostSelectionListener) {
        this.callback = listener
    }

    private var shimmer: PressFeedback? = null

    /**
     * Stop showing a shimmer animation.
     */
    fun stopShimmer() {
        // This does nothing if startShimmer was never called.
        shimmer?.release()
    }

    /**
     * Show a shimmer pressed feedback.
     */
    fun startShimmer() {
        // PressFeedback is created on first use and then reused for every later press on this
        // holder.
        if (shimmer == null) {
            shimmer = PressFeedback(profileLayoutView)
        }

        shimmer?.press()
    }

    /**
     * Populate the profile views with the information contained in [socialProfile].
     */
    fun bind(socialProfile: SocialProfile) {
        ProfileImageLoader.load(
            profileImageView.context,
            socialProfile,
            profileImageView,
            profileTypeView,
            profileNameView
        )

        // The chevron and its visibility are set on every bind rather than relying on the layout
        // defaults.
        rightImageView.setImageResource(R.drawable.ic_chevron_right_24)
        rightImageView.visibility = View.VISIBLE

        // Full opacity is set on every bind, so the item never keeps an earlier alpha.
        rootView.alpha = 1.0f
    }
}
