package com.ralbelia.editimage.ui.views.subcontrols.colorselector

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.editor.ShapeOptionBinding
import app.editor.DrawingColor
import java.lang.ref.WeakReference
import ba.ColorItem
import res.ArrayRes
import res.ColorRes

/**
 * The adapter for the color palette
 * @param callback the callback to be notified in case of item click
 */
class ColorSelectorAdapter(
    useTextures: Boolean,
    supportTransparency: Boolean,
    // Reference to the host
    callback: ColorSelectorView
) : RecyclerView.Adapter<ColorSelectorViewHolder>(), ColorSelectorViewHolder.Callback {

    companion object {
        // The textures that are available to the brush
        private val textureColors = listOf(
            ColorItem(textureResId = ColorRes.texture_2),
            ColorItem(textureResId = ColorRes.texture_1),
            ColorItem(textureResId = ColorRes.texture_4),
            ColorItem(textureResId = ColorRes.texture_3),
            ColorItem(textureResId = ColorRes.texture_5)
        )

    }

    /**
     * Held weakly. Calls are dropped if the view is no longer reachable.
     */
    private val callback = WeakReference(callback)
    /* Keeps track of the colors in the palette and
    * whether they are selected */

    val items: List<ColorItem>
    // Item at position 0, representing the color picker
    private val colorPickerItem = ColorItem(color = 0)

    init {
        val colors = ArrayList<ColorItem>()
        // Whether to use transparent color in the palette
        if (supportTransparency) colors.add(ColorItem(color = 0))
        // Whether to use textures for the brush
        if (useTextures) colors.addAll(textureColors)
        colors.addAll(callback.resources.getIntArray(ArrayRes.palette).map {
            ColorItem(color = it)
        })
        items = colors
    }

    /**
     * Position 0 is the picker. Position n maps to items[n - 1].
     */
    private fun getItem(position: Int) = if (position == 0) colorPickerItem else items[position - 1]

    private fun getItemType(position: Int): ColorSelectorItemType {
        return when {
            position == 0 -> ColorSelectorItemType.COLOR_PICKER
            position == 1 && getItem(1).color == 0 && getItem(1).textureResId == 0 -> ColorSelectorItemType.EMPTY
            else -> ColorSelectorItemType.DEFAULT
        }
    }

    /** Returns the position of the item that represents [color]. -1 is returned if such an item cannot be found */
    fun getColorPosition(color: DrawingColor): Int {
        // pos 0 is reserved for color picker. So we ignore that
        for (pos in 1 until itemCount) {
            val item = getItem(pos)

            // Plain colours match only non-texture items. The first match wins, so later
            // duplicates are never returned.
            if (color.color != null && color.color == item.color && item.textureResId == 0)
                return pos

            if (color.textureResId != null && color.textureResId == item.textureResId)
                return pos
        }

        return -1
    }

    /**
     * The extra one is the colour picker at position 0.
     */
    override fun getItemCount() = items.size + 1

    override fun getItemViewType(position: Int) = getItemType(position).ordinal

    override fun onClick(position: Int) {
        // The picker opens a dialog and leaves the current selection unchanged.
        if (position == 0)
            callback.get()?.onOpenColorPicker()
        else {
            setActivePosition(position)
            callback.get()?.onColorSelect(getItem(position))
        }
    }

    /** Returns the position of the color that was activated. If the color couldn't be found, and no position was activated then -1 is returned */
    fun setActiveColor(color: DrawingColor): Int {
        val position = getColorPosition(color)
        if (position != -1) setActivePosition(position)
        return position
    }

    /** Activates the color with the given [position] */
    fun setActivePosition(position: Int) {
        // Out-of-range positions are ignored. Position 0, the picker, can still be marked
        // selected.
        if (position !in 0..(itemCount - 1)) return

        // Every other selected item is cleared and refreshed, so at most one stays selected.
        getItem(position).isSelected = true

        // if there is an existing selected color, deselect it
        for (i in 0 until itemCount) {
            getItem(i).let {
                if (i != position && it.isSelected) {
                    it.isSelected = false
                    notifyItemChanged(i)
                }
            }
        }

        notifyItemChanged(position)
    }

    override fun onBindViewHolder(holder: ColorSelectorViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ShapeOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false).run {
            // The view type is an ordinal from getItemViewType, turned back into the enum here.
            ColorSelectorViewHolder(this, ColorSelectorItemType.values()[viewType], this@ColorSelectorAdapter)
        }
}
