package imageloader

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.ralbelia.android.core.enums.ImageType

/**
 * Loads a media picture by its URL, scaled as imageType says.
 */
fun loadMedia(
    context: Context,
    url: String?,
    imageView: ImageView,
    imageType: ImageType = ImageType.FIT_CROP
) {
    val request = Glide.with(context).load(url)
    val scaled = if (imageType == ImageType.CENTER_CROP) request.centerCrop() else request.fitCenter()
    scaled.into(imageView)
}
