/*
 * Shows a scheduled post as a list row with a thumbnail, its caption and its scheduled time, plus
 * video and carousel pins set by the caller. ButterKnife binds the views and the fallback caption
 * string in the constructor. After that, `bind` fills the row from a `Publishable`. A root-view
 * click sends the adapter position to a weakly held callback. The click is dropped when the
 * position is unknown or the callback is unset or gone.
 */
package me.draviza.latergramme.mvvm.collection.posts.viewholders.scheduled

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.ralbelia.core.enums.ImageType
import com.ralbelia.core.presentables.Publishable
import com.ralbelia.core.utils.asDisplayedDateTime

import java.lang.ref.WeakReference

import me.draviza.latergramme.R
import me.draviza.latergramme.glide.GlideImageLoader
import me.draviza.latergramme.ui.collection.posts.items.ScheduledPostItem

class ScheduledPostViewHolder(view: View) : RecyclerView.ViewHolder(view), ScheduledPostItem {

    @BindView(R.id.image_view_media_thumbnail)
    lateinit var imageViewMediaThumbnail: ImageView

    @BindView(R.id.text_view_caption)
    lateinit var textViewCaption: TextView

    @BindView(R.id.text_view_schedule_time)
    lateinit var textViewScheduleTime: TextView

    @BindView(R.id.image_view_pin_video)
    lateinit var imageViewPinVideo: ImageView

    @BindView(R.id.image_view_pin_carousel)
    lateinit var imageViewPinCarousel: ImageView

    /**
     * Read from resources during the ButterKnife bind in `init`, so it is ready before `bind` uses
     * it.
     */
    @BindString(R.string.no_caption)
    lateinit var strNoCaption: String

    /**
     * Starts empty so clicks are ignored until the adapter calls `setCallback`.
     */
    private var callbackRef: WeakReference<ScheduledPostItem.Callback> = WeakReference(null)

    init {
        ButterKnife.bind(this, view)
    }

    override fun setCallback(callback: ScheduledPostItem.Callback) {
        callbackRef = WeakReference(callback)
    }

    fun setPinVideoVisibility(visibility: Int) {
        setViewVisibility(imageViewPinVideo, visibility)
    }

    @OnClick(value = [R.id.root_view])
    fun rootViewOnClick() {
        val adapterPosition = adapterPosition
        // -1 equals `RecyclerView.NO_POSITION`, seen while the holder is detached from an item.
        if (adapterPosition == -1) {
            return
        }
        val callback = callbackRef.get() ?: return
        callback.onPostClick(adapterPosition)
    }

    fun bind(post: Publishable) {
        val context = itemView.context
        // Without a context no image load is started. The caption and time below are still set.
        if (context != null) {
            GlideImageLoader.load(context, imageViewMediaThumbnail, post, ImageType.FIT_CROP)
        }
        // `isBlank` also matches captions made only of whitespace, so "  " shows the no-caption
        // text too.
        textViewCaption.text = if (post.caption.isBlank()) strNoCaption else post.caption
        textViewScheduleTime.text = post.scheduledTime.asDisplayedDateTime()
    }

    fun setPinCarouselVisibility(visibility: Int) {
        setViewVisibility(imageViewPinCarousel, visibility)
    }

    private fun setViewVisibility(view: View, visibility: Int) {
        view.visibility = visibility
    }

}
