/*
 * Renders a post that is ready to publish. bind loads a fit-cropped thumbnail, shows the caption
 * or a no-caption placeholder, and writes the scheduled time. The video and carousel pins are
 * toggled separately by whoever binds the holder. Two click targets reach the weakly held
 * ReadyItemView.Callback: the post-now button calls onPostNowClick and the card calls
 * onDefaultItemClick, both with the holder's adapter position at click time.
 */
package me.draviza.latergramme.mvvm.collection.posts.viewholders

import android.view.View
import android.widget.Button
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
import me.draviza.latergramme.presentation.collection.posts.view.ReadyItemView

class ReadyDefaultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), ReadyItemView {

    @BindView(R.id.image_view_thumbnail)
    lateinit var imageViewThumbnail: ImageView

    @BindView(R.id.image_view_pin_video)
    lateinit var imageViewPinVideo: ImageView

    @BindView(R.id.image_view_pin_carousel)
    lateinit var imageViewPinCarousel: ImageView

    @BindView(R.id.text_view_description)
    lateinit var textViewDescription: TextView

    @BindView(R.id.text_view_schedule_time)
    lateinit var textViewScheduleTime: TextView

    @BindView(R.id.button_post_now)
    lateinit var buttonPostNow: Button

    @BindString(R.string.message_no_caption)
    lateinit var strNoCaption: String

    private var callbackReference: WeakReference<ReadyItemView.Callback> = WeakReference(null)

    init {
        ButterKnife.bind(this, itemView)
    }

    override fun setCallback(callback: ReadyItemView.Callback) {
        callbackReference = WeakReference(callback)
    }

    /**
     * Each of the two handlers drops the click when the position is NO_POSITION; otherwise each
     * calls a different callback method with that position.
     */
    @OnClick(R.id.button_post_now)
    fun postNowOnClick() {
        val adapterPosition = adapterPosition
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return
        }

        val callback = callbackReference.get()
        callback?.onPostNowClick(adapterPosition)
    }

    @OnClick(R.id.cardView_item_ready)
    fun rootViewOnClick() {
        val adapterPosition = adapterPosition
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return
        }

        val callback = callbackReference.get()
        // Uses onDefaultItemClick, whereas ReadyStoryViewHolder's card click calls onItemClick on
        // the same callback type.
        callback?.onDefaultItemClick(adapterPosition)
    }

    fun bind(post: Publishable) {
        itemView.context?.apply {
            GlideImageLoader.loadThumbnail(this, imageViewThumbnail, post, ImageType.FIT_CROP)
        }
        // isBlank treats whitespace-only captions like empty ones, so a caption of only spaces
        // also shows the message_no_caption string.
        val caption = if (post.caption.isBlank()) {
            strNoCaption
        } else {
            post.caption
        }
        textViewDescription.text = caption
        // This holder always shows the scheduled time; unlike ScheduledForDefaultViewHolder, it
        // never reads postedTime.
        textViewScheduleTime.text = post.scheduledTime.asDisplayedDateTime()
    }

    /**
     * Takes a View visibility constant such as VISIBLE, INVISIBLE or GONE. bind resets neither
     * pin, so a recycled holder keeps its last pin states until these setters are called again.
     */
    fun setPinVideoVisibility(visibility: Int) {
        setViewVisibility(imageViewPinVideo, visibility)
    }

    fun setPinCarouselVisibility(visibility: Int) {
        setViewVisibility(imageViewPinCarousel, visibility)
    }

    private fun setViewVisibility(view: View, visibility: Int) {
        view.visibility = visibility
    }

}
