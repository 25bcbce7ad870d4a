/*
 * Data-binding adapters for ImageView. One sets a drawable resource as the view's background and
 * skips null ids. The other loads a URL with Glide, center-cropped and with no fade animation.
 */
package app.ui.views

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide

object ImageBindingAdapter {
    @BindingAdapter("setDrawableResource")
    @JvmStatic
    fun setDrawableResource(imageView: ImageView, drawableResId: Int?) {
        drawableResId ?: return
        imageView.setBackgroundResource(drawableResId)
    }

    @BindingAdapter("android:loadImageUrl")
    @JvmStatic
    fun loadImageUrl(imageView: ImageView, url: String?) {
        Glide.with(imageView.context)
            .load(url)
            .centerCrop()
            .dontAnimate()
            .into(imageView)
    }
}
