/*
 * Binds one entry of the color list and reports taps on it. Each bind picks the drawable again
 * from the item type: a sweep-gradient oval for the picker entry, a resource drawable for the
 * empty entry, and otherwise the item's texture. The drawable and the item then go to the
 * data-binding layout. Taps go, with the adapter position, to a callback held through a weak
 * reference.
 */
package com.ralbelia.editimage.ui.views.subcontrols.colorselector

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import ba.ColorItem
import k9.ColorRes
import app.databinding.editor.ShapeOptionBinding
import java.lang.ref.WeakReference

class ColorSelectorViewHolder(
    private val binding: ShapeOptionBinding,
    private val type: ColorSelectorItemType,
    callback: Callback? = null
) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
    fun interface Callback {
        fun onClick(position: Int)
    }

    private var item: ColorItem? = null
    /**
     * Held weakly, so once the callback is collected, clicks do nothing.
     */
    private var callback: WeakReference<Callback?>
    private var drawable: Drawable? = null


    init {
        this.callback = WeakReference(callback)

        drawable = null
        updateDrawable()

        binding.root.setOnClickListener(this)
    }

    private fun updateDrawable() {
        // Always reassigns, so a recycled holder never keeps the previous item's drawable.
        drawable = when (type) {
            ColorSelectorItemType.COLOR_PICKER -> {
                GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, GRADIENT_COLORS).also {
                    it.gradientType = GradientDrawable.SWEEP_GRADIENT
                    it.shape = GradientDrawable.OVAL
                }
            }

            ColorSelectorItemType.EMPTY -> {
                ResourcesCompat.getDrawable(binding.root.resources, ColorRes.EMPTY, null)
            }

            else -> null
        }
    }

    fun bind(item: ColorItem?) {
        this.item = item

        updateDrawable()
        if (drawable == null) {
            // Only types with no built-in drawable reach here; a texture id of 0 means a plain
            // color and leaves the drawable null.
            drawable = if (item != null && item.textureResId != 0) {
                ResourcesCompat.getDrawable(binding.root.resources, item.textureResId, null)
            }
            else null
        }

        binding.run {
            setDrawable(drawable)
            setShape(item)
            executePendingBindings() //force DataBinding to do binding
        }
    }

    override fun onClick(view: View?) {
        // A default entry with no bound item ignores taps, and taps are skipped while the holder
        // has no valid adapter position.
        if (item != null || type != ColorSelectorItemType.DEFAULT) {
            adapterPosition.takeIf { pos -> pos != RecyclerView.NO_POSITION }
                ?.let { pos -> callback.get()?.onClick(pos) }
        }
    }

    companion object {
        /**
         * Hues in order around the color wheel, used for the picker entry's sweep gradient.
         */
        private val GRADIENT_COLORS: IntArray = IntArray(6).also { colorArray ->
            colorArray[0] = Color.RED
            colorArray[1] = Color.YELLOW
            colorArray[2] = Color.GREEN
            colorArray[3] = Color.CYAN
            colorArray[4] = Color.BLUE
            colorArray[5] = Color.MAGENTA
        }
    }
}
