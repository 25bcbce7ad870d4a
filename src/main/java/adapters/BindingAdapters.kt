package adapters

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.ImageViewCompat
import androidx.databinding.BindingAdapter

/**
 * Binding adapters of the editor layouts: icons, tints, preview bitmaps and fonts.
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

    // The font selector's rows pass their font resource, and each row shows its name in that font.
    @BindingAdapter("fontSize")
    @JvmStatic
    fun setFontSize(view: TextView, fontRes: Int) {
        // A row bound with no item passes 0 and keeps the default font.
        view.typeface = if (fontRes != 0) ResourcesCompat.getFont(view.context, fontRes) else null
    }
}
