package adapters

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.ImageViewCompat
import androidx.databinding.BindingAdapter

/**
 * Binding adapters of the editor layouts: icons, tints, preview bitmaps and font sizes.
 */
object BindingAdapters {
    @BindingAdapter("tint")
    @JvmStatic
    fun setTint(view: ImageView, color: Int) {
        ImageViewCompat.setImageTintList(view, ColorStateList.valueOf(color))
    }

    @BindingAdapter("imageTint")
    @JvmStatic
    fun setImageTint(view: ImageView, color: Int) {
        ImageViewCompat.setImageTintList(view, ColorStateList.valueOf(color))
    }

    @BindingAdapter("imageRes")
    @JvmStatic
    fun setImageRes(view: ImageView, resId: Int) {
        view.setImageResource(resId)
    }

    @BindingAdapter("icon")
    @JvmStatic
    fun setIcon(view: ImageView, resId: Int) {
        view.setImageResource(resId)
    }

    @BindingAdapter("bitmap")
    @JvmStatic
    fun setBitmap(view: ImageView, bitmap: Bitmap?) {
        view.setImageBitmap(bitmap)
    }

    @BindingAdapter("fontSize")
    @JvmStatic
    fun setFontSize(view: TextView, size: Int) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size.toFloat())
    }
}
