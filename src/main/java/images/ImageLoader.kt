package images

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.ralbelia.android.core.models.Media

/**
 * Loads remote images into views through Glide.
 */
object ImageLoader {

    /**
     * Loads the image at [url] into [imageView]; a null url clears it.
     */
    @JvmStatic
    fun load(imageView: ImageView, url: String?) {
        Glide.with(imageView).load(url).into(imageView)
    }

    /**
     * Loads the thumbnail of [media] (its image when it has none), center-cropped.
     */
    @JvmStatic
    fun loadMedia(context: Context, media: Media, imageView: ImageView) {
        Glide.with(context)
            .load(media.thumbUrl ?: media.imageUrl)
            .centerCrop()
            .into(imageView)
    }

    @JvmStatic
    fun loadImage(context: Context, url: String?, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }

    /**
     * Downloads the image at [url] and decodes it, blocking the calling thread; null when it
     * cannot be loaded. Not for the main thread.
     */
    @JvmStatic
    fun loadBitmap(context: Context, url: String): Bitmap? =
        try {
            Glide.with(context).asBitmap().load(url).submit().get()
        } catch (e: Exception) {
            null
        }
}
