/*
 * Shows a story that is ready to publish: a circular thumbnail, a pluralised item count, the
 * scheduled time, and an optional bottom bar with a button that counts further ready posts. Three
 * click targets, the root view, a post-now button and the more-ready button, each send the
 * holder's adapter position to a different callback method. The callback is held in a weak
 * reference set by `setCallback`. `bind` takes the extra ready count from the adapter rather than
 * from the post. It shows or hides the bottom bar from that count on every call.
 */
package me.draviza.latergramme.mvvm.collection.posts.viewholders.scheduled

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.ralbelia.core.enums.ImageType
import com.ralbelia.core.presentables.Publishable
import com.ralbelia.core.utils.asDisplayedDateTime

import de.hdodenhof.circleimageview.CircleImageView

import java.lang.ref.WeakReference

import me.draviza.latergramme.R
import me.draviza.latergramme.glide.GlideImageLoader
import me.draviza.latergramme.logging.ErrorLogger
import me.draviza.latergramme.ui.collection.posts.items.ReadyItemView

class ScheduledReadySectionStoryViewHolder(view: View) : RecyclerView.ViewHolder(view), ReadyItemView {

    @BindView(R.id.text_view_description)
    lateinit var textViewDescription: TextView

    @BindView(R.id.text_view_schedule_time)
    lateinit var textViewScheduleTime: TextView

    @BindView(R.id.image_view_thumbnail)
    lateinit var imageViewThumbnail: CircleImageView

    @BindView(R.id.relative_layout_bottom)
    lateinit var relativeLayoutBottom: ViewGroup

    @BindView(R.id.button_more_ready_posts)
    lateinit var buttonMoreReadyItems: Button

    /**
     * The type argument is nullable and the reference starts empty, so each click handler uses a
     * safe call and simply does nothing without a callback.
     */
    private var callbackRef: WeakReference<ReadyItemView.Callback?> = WeakReference(null)

    init {
        ButterKnife.bind(this, view)
    }

    override fun setCallback(callback: ReadyItemView.Callback) {
        callbackRef = WeakReference(callback)
    }


    @OnClick(value = [R.id.button_post_now])
    fun postNowOnClick() {
        val adapterPosition = adapterPosition
        // `NO_POSITION` means the holder has no adapter item at the moment, so there is no
        // position to report.
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return
        }
            // If the callback has been garbage-collected or never set, the post-now tap is
            // silently dropped.
            callbackRef.get()?.onPostNowClick(adapterPosition)
    }

    @OnClick(value = [R.id.root_view])
    fun rootViewOnClick() {
        val adapterPosition = adapterPosition
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return
        }

            // Like the other handlers, this sends only the position. The callback must look up the
            // item itself.
            callbackRef.get()?.onItemClick(adapterPosition)

    }

    @OnClick(value = [R.id.button_more_ready_posts])
    fun viewMoreReadyItemsOnClick() {
        val adapterPosition = adapterPosition
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return
        }
            // The position sent is this row's, not the position of any hidden ready post.
            callbackRef.get()?.onViewMoreClick(adapterPosition)

    }

    fun bind(post: Publishable, moreReadyCount: Int) {
        val totalMedias = post.resourceItemsSize
        // A post with no items is logged but still bound, showing the zero-count plural.
        if (totalMedias == 0) {
            ErrorLogger.log(IndexOutOfBoundsException("Post ${post.identifier} has no items"))
        }

        val context = itemView.context
        if (context != null) {
            GlideImageLoader.load(context, imageViewThumbnail, post, ImageType.FIT_CROP)
        }

        // The item count picks the plural form and is also the inserted number.
        val description = itemView.resources.getQuantityString(R.plurals.total_stories_message, totalMedias, totalMedias)
        textViewDescription.text = description
        textViewScheduleTime.text = post.scheduledTime.asDisplayedDateTime()

        // For example, a count of 2 shows the bar with the plural text for 2. A count of 0 or less
        // hides it.
        if (moreReadyCount > 0) {
            setViewVisibility(relativeLayoutBottom, View.VISIBLE)

            val moreReadyText = itemView.resources.getQuantityString(R.plurals.more_ready_posts, moreReadyCount, moreReadyCount)
            buttonMoreReadyItems.text = moreReadyText
        } else {
            // `GONE` also removes the bar's space from the layout. Clearing the button text keeps
            // a recycled holder from showing an earlier count if the bar is shown again.
            setViewVisibility(relativeLayoutBottom, View.GONE)
            buttonMoreReadyItems.text = ""
        }


    }

    private fun setViewVisibility(view: View, visibility: Int) {
        view.visibility = visibility
    }
}
