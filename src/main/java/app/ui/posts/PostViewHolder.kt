/*
 * Holder for a posted pin, built on findViewById lookups rather than a view binding. bindPost
 * serves a text-only row: it hides the thumbnail container and fills the section header.
 * bindPostWithImage instead loads the thumbnail and substitutes a placeholder for a blank caption,
 * and both paths end in bindStatus. bindStatus maps the post to a publish state and writes either
 * the posted time or a rejected or pending label into the title. The root tap is wired once in
 * init and reports onProgressFinished through a weakly held ProgressListener.
 */
package app.ui.posts

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.progress.listeners.ProgressNotifier
import app.progress.listeners.ProgressNotifier.ProgressListener
import com.ralbelia.android.core.enums.ImageType
import com.ralbelia.android.core.presentables.Publishable
import com.ralbelia.android.core.utils.asDisplayedDateTime
import images.PostImageLoader
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.viewposted.PinStatusMapper
import me.draviza.latergramme.mvvm.viewposted.ViewPostedState
import java.lang.ref.WeakReference

class PostViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), ProgressNotifier {
    /**
     * All lookups run once at construction, so each id must exist in the row layout this holder is
     * built from.
     */
    private val thumbnail: ImageView = itemView.findViewById(R.id.image_view_thumbnail)
    private val pinCarousel: ImageView = itemView.findViewById(R.id.image_view_pin_carousel)
    private val pinVideo: ImageView = itemView.findViewById(R.id.image_view_pin_video)
    private val title: TextView = itemView.findViewById(R.id.text_view_title)
    private val description: TextView = itemView.findViewById(R.id.text_view_description)
    private val rootLayout: RelativeLayout = itemView.findViewById(R.id.root_view)
    private val sectionTitle: TextView = itemView.findViewById(R.id.item_section_title)
    private val relativeLayoutThumbnail: RelativeLayout = itemView.findViewById(R.id.relative_layout_thumbnail)

    private var callback = WeakReference<ProgressListener?>(null)

    /**
     * Exposes the thumbnail view so callers outside the holder can reach it.
     */
    fun getThumbnail(): ImageView { return thumbnail }

    override fun setProgressListener(callback: ProgressListener) {
        this.callback = WeakReference(callback)
    }

    fun bindPost(post: Publishable) {
        relativeLayoutThumbnail.visibility = View.GONE
        // The raw caption is shown here, without the blank-caption placeholder that
        // bindPostWithImage applies.
        description.text = post.getCaption()
        bindTopOfTheWeek(post)
        bindStatus(post)
    }

    fun bindPostWithImage(post: Publishable) {
        itemView.context?.let { PostImageLoader.load(it, getThumbnail(), post, ImageType.FIT_CROP) }
        description.text = if (post.getCaption().isNullOrBlank()) {
            itemView.context.getString(R.string.empty_caption_message)
        } else {
            post.getCaption()
        }
        bindStatus(post)
    }

    fun setPinCarouselVisibility(visibility: Int) {
        setViewVisibility(pinCarousel, visibility)
    }

    fun setPinVideoVisibility(visibility: Int) {
        setViewVisibility(pinVideo, visibility)
    }

    private fun bindTopOfTheWeek(post: Publishable) {
        if (post.isTopOfTheWeek) {
            sectionTitle.visibility = View.VISIBLE
            sectionTitle.text = post.weekOf
        } else {
            sectionTitle.visibility = View.GONE
        }
    }

    private fun bindStatus(publishable: Publishable) {
        // A null state and IdleState both end in bindPostedTime, so an unmapped post shows its
        // posted time.
        when (val state = PinStatusMapper.toPublishState(publishable)) {
            null -> bindPostedTime(publishable)
            else -> bindStatusBadge(publishable, state)
        }
    }

    private fun bindPostedTime(publishable: Publishable) {
        // With no postedTime, the title keeps its previous text and color.
        publishable.postedTime?.let {
            val color = ContextCompat.getColor(itemView.context, R.color.black)
            bindTitle(it.toLong().asDisplayedDateTime(), color)
        }
    }

    private fun bindStatusBadge(publishable: Publishable, state: ViewPostedState) {
        // FailedState shows the rejected label in error red and LoadingState shows the pending
        // label in black. Any other state leaves the title untouched.
        when (state) {
            is ViewPostedState.IdleState -> bindPostedTime(publishable)
            is ViewPostedState.FailedState -> {
                val color = ContextCompat.getColor(itemView.context, R.color.error_red)
                val message = itemView.context.getString(R.string.pin_rejected_label)
                bindTitle(message, color)
            }
            is ViewPostedState.LoadingState -> {
                val color = ContextCompat.getColor(itemView.context, R.color.black)
                val message = itemView.context.getString(R.string.pin_pending_label)
                bindTitle(message, color)
            }
            else -> Unit
        }
    }

    private fun bindTitle(message: String, color: Int) {
        // Text and color are always set together, so a recycled row never shows, for example, the
        // posted time in error red.
        title.text = message
        title.setTextColor(color)
    }

    private fun setViewVisibility(view: View, visibility: Int) {
        view.visibility = visibility
    }

    /**
     * Property initializers and init run in declaration order, so rootLayout is already assigned
     * here. The listener is set once per holder but reads the position at tap time, so it stays
     * correct after recycling.
     */
    init {
        rootLayout.setOnClickListener {
            val index = adapterPosition
            if (index != RecyclerView.NO_POSITION) {
                callback.get()?.onProgressFinished(index)
            }
        }
    }
}
