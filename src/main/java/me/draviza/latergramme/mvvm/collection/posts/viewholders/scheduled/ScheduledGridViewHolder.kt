/*
 * Shows a scheduled post as a grid tile whose thumbnail is center-cropped, with video and carousel
 * pins set by the caller. Tap and long-press on the root view are both turned into the adapter
 * position and sent to a callback held in a weak reference. `bind` only starts the image load, and
 * the pin setters change visibility on their own. So the adapter decides the pins separately from
 * the image.
 */
package me.draviza.latergramme.mvvm.collection.posts.viewholders.scheduled

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnLongClick

import com.ralbelia.core.enums.ImageType
import com.ralbelia.core.presentables.Publishable

import java.lang.ref.WeakReference

import me.draviza.latergramme.R
import me.draviza.latergramme.glide.GlideImageLoader
import me.draviza.latergramme.ui.collection.posts.items.ScheduledGridItem

class ScheduledGridViewHolder(view: View): RecyclerView.ViewHolder(view), ScheduledGridItem {

    @BindView(R.id.image_view_thumbnail)
    lateinit var imageViewThumbnail: ImageView

    @BindView(R.id.image_view_pin_video)
    lateinit var imageViewPinVideo: ImageView

    @BindView(R.id.image_view_pin_carousel)
    lateinit var imageViewPinCarousel: ImageView

    /**
     * Empty until `setCallback` is called. Being weak, it does not keep the callback alive.
     */
    private var callbackRef: WeakReference<ScheduledGridItem.Callback> = WeakReference(null)

    init {
        ButterKnife.bind(this, view)
    }

    override fun setCallback(callback: ScheduledGridItem.Callback) {
        callbackRef = WeakReference(callback)
    }

    fun setPinVideoVisibility(visibility: Int) = setViewVisibility(imageViewPinVideo, visibility)

    @OnClick(value = [R.id.root_view])
    fun rootViewOnClick() {

        val adapterPosition = adapterPosition
        if (adapterPosition == -1) {
            return
        }
        val callback = callbackRef.get() ?: return
        callback.onItemClick(adapterPosition)
    }

    @OnLongClick(value = [R.id.root_view])
    fun rootViewOnLongClick(): Boolean {
        val adapterPosition = adapterPosition
        if (adapterPosition == -1) {
            // With no position, the click that may follow also stops at its own NO_POSITION check.
            return false
        }
        // Returning true even without a callback still consumes the long press, so no click fires
        // after it.
        val callback = callbackRef.get() ?: return true
        callback.onItemLongClick(adapterPosition)
        return true
    }

    fun bind(post: Publishable) {
        GlideImageLoader.load(
            itemView.context ?: return,
            imageViewThumbnail,
            post,
            ImageType.CENTER_CROP
        )
    }

    fun setPinCarouselVisibility(visibility: Int) {
        setViewVisibility(imageViewPinCarousel, visibility)
    }

    private fun setViewVisibility(view: View, visibility: Int) {
        view.visibility = visibility
    }
}
