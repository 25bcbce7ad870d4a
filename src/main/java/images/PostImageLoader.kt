/*
 * Picks a URL for a post or a media item and hands it to Glide, which loads it into the given
 * ImageView.
 */
package images

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.ralbelia.android.core.enums.ImageType
import com.ralbelia.android.core.models.Media
import com.ralbelia.android.core.presentables.Publishable

/**
 * Loads the picture of a post (its thumbnail, else its first media) or of a media item.
 */
object PostImageLoader {

    @JvmStatic
    @JvmOverloads
    fun load(
        context: Context,
        imageView: ImageView,
        post: Publishable,
        imageType: ImageType = ImageType.FIT_CROP
    ) {
        val thumbnails = post.thumbnails
        // Tries the medium thumbnail, then large, then small, and falls back to post.mediaUrl(0)
        // when there are no thumbnails or none of them has a url.
        val url = thumbnails?.medium?.url ?: thumbnails?.large?.url ?: thumbnails?.small?.url
            ?: post.mediaUrl(0)
        val request = Glide.with(context).load(url)
        // Only CENTER_CROP crops; every other ImageType, including the FIT_CROP default, uses
        // fitCenter.
        val scaled = if (imageType == ImageType.CENTER_CROP) request.centerCrop() else request.fitCenter()
        scaled.into(imageView)
    }

    @JvmStatic
    fun load(context: Context, imageView: ImageView, media: Media) {
        Glide.with(context)
            .load(media.thumbUrl ?: media.imageUrl)
            .centerCrop()
            .into(imageView)
    }
}
