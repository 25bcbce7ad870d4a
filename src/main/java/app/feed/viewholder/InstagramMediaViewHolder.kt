/*
 * Shows one Instagram media thumbnail in a grid cell and lets the adapter toggle the overlay pins
 * and dim the card. bind picks a path by runtime type: a BasicDisplayDatum goes to
 * bindBasicDisplay, and anything else is cast to Media. Both paths load thumbnailUrl, falling back
 * to mediaUrl when it is null. The pin setters and dimThumbnail only change view properties, so
 * their state stays on a recycled holder until the caller sets it again.
 */
package app.feed.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemPreviewInstagramGridBinding
import com.ralbelia.android.core.enums.ImageType
import com.ralbelia.android.core.models.instagram.Media
import com.ralbelia.android.core.models.instagram.basicdisplay.BasicDisplayDatum
import com.ralbelia.android.core.models.responses.InstagramResponseBodyInterface
import images.ImageLoader

class InstagramMediaViewHolder(private val binding: ItemPreviewInstagramGridBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object

    fun bind(post : InstagramResponseBodyInterface.Companion.Item) {
        if (post is BasicDisplayDatum) {
            bindBasicDisplay(post)
        } else {
            // Any item that is not a BasicDisplayDatum is treated as Media, so another
            // implementation of Item fails here with ClassCastException.
            bindMedia(post as Media)
        }
    }

    fun bindMedia(post : Media) {
        ImageLoader.load(binding.imageViewThumbnail, post.thumbnailUrl ?: post.mediaUrl)
    }

    fun bindBasicDisplay(post : BasicDisplayDatum) {
        ImageLoader.load(binding.imageViewThumbnail, post.thumbnailUrl ?: post.mediaUrl)
    }

    private fun setViewVisibility(view: View, visibility: Int) {
        view.visibility = visibility
    }

    fun setPinCarouselVisibility(visibility: Int) {
        val imageView = binding.pinCarousel.image
        setViewVisibility(imageView, visibility)
    }

    fun setPinIgtvVisibility(visibility: Int) {
        val imageView = binding.pinIgtv.imageView
        setViewVisibility(imageView, visibility)
    }

    fun setPinReelsVisibility(visibility: Int) {
        val imageView = binding.pinReels.imageView
        setViewVisibility(imageView, visibility)
    }

    fun setPinVideoVisibility(visibility: Int) {
        val imageView = binding.pinVideo.imageView
        setViewVisibility(imageView, visibility)
    }

    fun dimThumbnail() {
        // Dims the whole card, pins included, and no method here sets alpha back to 1.
        binding.cardView.alpha = .50f
    }

}
