/*
 * Fills a scheduled-post row from a Publishable: thumbnail, an optional week header, the caption
 * with a placeholder for blank text, a status title and a notification or auto-publish icon. The
 * status title is either the red auto-publish failure text or the scheduled time in grey. TikTok
 * posts whose error message maps to NoLongerPubliclyAvailable still show the time. bind records
 * isPosted, and handleClick later reads it to choose which PageScrollListener callback receives
 * the adapter position. The listener is held weakly, so it must be kept alive elsewhere.
 */
package app.feed.viewholder

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemScheduledPostDefaultBinding
import app.progress.listeners.PageScrollNotifier
import app.progress.listeners.PageScrollNotifier.PageScrollListener
import com.ralbelia.android.core.enums.ImageType
import com.ralbelia.android.core.presentables.Publishable
import com.ralbelia.android.core.socialProfile.SocialProfileType
import com.ralbelia.android.core.utils.asDisplayedDateTime
import java.lang.ref.WeakReference
import notices.VideoPublishStatus
import images.PostImageLoader
import me.draviza.latergramme.R

class PostViewHolder(private val itemBinding: ItemScheduledPostDefaultBinding) : RecyclerView.ViewHolder(itemBinding.root),
    PageScrollNotifier {
    private val context : Context = itemBinding.root.context
    /**
     * Rewritten by every bind from postedTime; handleClick sends posted items to onPageScrolled
     * and the rest to onScrollStateChanged.
     */
    private var isPosted : Boolean = true
    /**
     * Reloaded from resources on each bind and shown whenever the post's caption is null or blank.
     */
    private var captionText : String? = ""
    /**
     * Weak so the holder does not keep the listener alive; once the listener is collected, get()
     * returns null and clicks are dropped.
     */
    private var callbackRef: WeakReference<PageScrollListener> = WeakReference(null)

    override fun setScrollListener(callback: PageScrollListener) {
        callbackRef = WeakReference(callback)
    }

    fun bind(post : Publishable, socialProfileType: String) {
        captionText = itemBinding.root.context?.getString(R.string.empty_caption_message)
        itemBinding.root.context?.let {
            PostImageLoader.load(it, itemBinding.mediaThumbnail, post, ImageType.FIT_CROP)
        }
        if (post.isTopOfTheWeek) {
            itemBinding.sectionTitle.apply {
                visibility = View.VISIBLE
                text = post.weekOf
            }
        } else {
            itemBinding.sectionTitle.visibility = View.GONE
        }
        // isNullOrBlank also catches whitespace-only captions, so a caption of "  " shows the
        // placeholder text.
        itemBinding.caption.text = if (post.getCaption().isNullOrBlank()) captionText else post.getCaption()
        isPosted = post.postedTime != null

        // The listener is replaced on each bind, so only one click handler stays on that view.
        itemBinding.root.rootView.setOnClickListener {
            handleClick()
        }
        if (post.hasPlatformErrors()) {
            val message = post.metadata?.platformErrorMessage ?: ""
            // Only TikTok posts look at the error message; any other platform with errors always
            // shows the failure title.
            if (post.isTikTok()) {
                when (VideoPublishStatus.fromText(message)) {
                    VideoPublishStatus.NoLongerPubliclyAvailable -> {
                        // This status shows the scheduled time instead of the failure title
                        showScheduledTime(post.scheduledTime)
                    }
                    else -> showAutoPublishFailed()
                }
            } else {
                showAutoPublishFailed()
            }
        } else {
            showScheduledTime(post.scheduledTime)
        }
        // This block only hides the icon, for Facebook, Twitter, LinkedIn and Pinterest. No branch
        // sets it VISIBLE, so other profile types keep whatever visibility the view already has.
        when (SocialProfileType.fromString(socialProfileType)) {
            SocialProfileType.FACEBOOK -> itemBinding.includePinNotificationContainer.imageViewPinNotification.visibility = View.GONE
            SocialProfileType.TWITTER -> itemBinding.includePinNotificationContainer.imageViewPinNotification.visibility = View.GONE
            SocialProfileType.LINKEDIN -> itemBinding.includePinNotificationContainer.imageViewPinNotification.visibility = View.GONE
            SocialProfileType.PINTEREST -> itemBinding.includePinNotificationContainer.imageViewPinNotification.visibility = View.GONE
            else -> { }
        }
        // The drawable is set even when the block above hid the icon.
        if (post.isAutoPublish) {
            itemBinding.includePinNotificationContainer.imageViewPinNotification.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_auto_publish_dark))
        } else {
            itemBinding.includePinNotificationContainer.imageViewPinNotification.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_notification_dark))
        }
    }

    /**
     * Does nothing while the holder has no adapter position (RecyclerView.NO_POSITION). Otherwise
     * it routes by the isPosted value from the last bind.
     */
    fun handleClick() {
        val pos = adapterPosition
        if (pos != RecyclerView.NO_POSITION) {
            if (isPosted) {
                callbackRef.get()?.onPageScrolled(pos)
            } else {
                callbackRef.get()?.onScrollStateChanged(pos)
            }
        }
    }

    /**
     * Used for every non-TikTok platform error and for TikTok errors other than
     * NoLongerPubliclyAvailable.
     */
    private fun showAutoPublishFailed() {
        val color = context.let { ContextCompat.getColor(it, R.color.error_red) }
        val caption = context.getString(R.string.item_title_auto_publish_failed)
        setTitle(caption, color)
    }

    private fun showScheduledTime(time : Long) {
        val color = context.let { ContextCompat.getColor(it, R.color.grey800) }
        val caption = time.asDisplayedDateTime()
        setTitle(caption, color)
    }

    /**
     * Both status paths go through here, so the title text and its color always change together
     * and a recycled row cannot keep the previous color.
     */
    private fun setTitle(title : String, color: Int) {
        itemBinding.scheduleTime.apply {
            setText(title)
            setTextColor(color)
        }
    }

    private fun setViewVisibility(view: View, visibility: Int) {
        view.visibility = visibility
    }

    /**
     * bind calls none of the pin setters. The adapter must set each pin after binding, or a
     * recycled row keeps its previous pin state.
     */
    fun setPinCarouselVisibility(visibility: Int) {
        val imageView = itemBinding.includePinCarousel.image
        setViewVisibility(imageView, visibility)
    }

    fun setPinLockVisibility(visibility: Int) {
        val imageView = itemBinding.includePinLock.imageView
        setViewVisibility(imageView, visibility)
    }

    fun setPinReelVisibility(visibility: Int) {
        val imageView = itemBinding.includePinReel.imageView
        setViewVisibility(imageView, visibility)
    }

    fun setPinVideoVisibility(visibility: Int) {
        val imageView = itemBinding.includePinVideo.imageView
        setViewVisibility(imageView, visibility)
    }

    /**
     * Affects the whole thumbnail container, not only the image inside it.
     */
    fun setThumbnailVisibility(visibility: Int) {
        val thumbnailContainer = itemBinding.thumbnailContainer
        setViewVisibility(thumbnailContainer, visibility)
    }
}
