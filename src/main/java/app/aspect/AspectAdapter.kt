/*
 * Shows the aspect-ratio choices as rows of an icon and a title, with one divider row, and reports
 * the user's pick to the owner. Each row's AspectOption comes from matching its position to an
 * enum ordinal, so the given list must keep the enum's order, with the divider at position 1. A
 * click marks one item selected in the current list, rebinds every row and then passes the option
 * to the callback.
 */
package app.aspect

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.aspect.AspectAdapter.AspectOption.*
import app.databinding.layouts.FrameItemBinding
import app.databinding.layouts.ImageTextItemBinding
import app.model.AspectItem

class AspectAdapter(private val onAspectItemClicked: (AspectOption) -> Unit) :
    ListAdapter<AspectItem, RecyclerView.ViewHolder>(AspectItemDiff()) {

    /**
     * Holds the last option passed to the callback; it starts as FREE and is written only in
     * onItemClick.
     */
    private var selectedAspect: AspectOption = AspectOption.FREE

    enum class AspectOption {
        ORIGINAL,
        DIVIDER,
        FREE,
        SQUARE,
        IG_PORTRAIT,
        IG_LANDSCAPE,
        TWITTER,
        PINTEREST
    }

    enum class ItemType {
        DIVIDER,
        SELECTABLE
    }

    inner class AspectViewHolder(
        val binding: ImageTextItemBinding,
        private var aspectOption: AspectOption = FREE
    ) :
        RecyclerView.ViewHolder(binding.root) {

        var aspect: AspectOption
            get() = aspectOption
            set(value) {
                this.aspectOption = value
            }
    }

    inner class DividerViewHolder(private val binding: FrameItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Maps an adapter position to the option with that ordinal. For example, position 3 gives
     * SQUARE. Any position past 6, or a negative one, falls through to PINTEREST.
     */
    private fun aspectForPosition(aspectSelectedPosition: Int): AspectOption {
        return when (aspectSelectedPosition) {
            ORIGINAL.ordinal -> ORIGINAL
            DIVIDER.ordinal -> DIVIDER
            FREE.ordinal -> FREE
            SQUARE.ordinal -> SQUARE
            IG_PORTRAIT.ordinal -> IG_PORTRAIT
            IG_LANDSCAPE.ordinal -> IG_LANDSCAPE
            TWITTER.ordinal -> TWITTER
            else -> PINTEREST
        }
    }

    /**
     * Returns a drawable resource id for the row's icon, not a color. DIVIDER gets a transparent
     * color, but divider rows use DividerViewHolder and are never bound here.
     */
    private fun aspectColor(holder: AspectViewHolder): Int {
        return when (holder.aspect) {
            ORIGINAL -> R.drawable.aspect_original
            DIVIDER -> android.R.color.transparent
            FREE -> R.drawable.aspect_free
            SQUARE -> R.drawable.aspect_square
            IG_PORTRAIT -> R.drawable.aspect_ig_portrait
            IG_LANDSCAPE -> R.drawable.aspect_ig_landscape
            TWITTER -> R.drawable.aspect_twitter
            PINTEREST -> R.drawable.aspect_pinterest
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 1)// position of the DIVIDER, right after ORIGINAL
            ItemType.DIVIDER.ordinal
        else ItemType.SELECTABLE.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is AspectViewHolder -> {
                val aspectItem = getItem(position)
                holder.binding.textView.text = aspectItem.title
                holder.aspect = aspectForPosition(position)
                holder.binding.imageView.setImageResource(aspectColor(holder))
                // ORIGINAL never shows as selected, even after it is clicked and its item is
                // marked selected.
                val isSelected = aspectItem.isSelected && holder.aspect != ORIGINAL
                holder.binding.imageView.isSelected = isSelected
                holder.binding.textView.isSelected = isSelected
                // Only selectable rows get a listener, so the divider cannot be clicked.
                holder.itemView.setOnClickListener {
                    onItemClick(position, it)
                }
            }
            is DividerViewHolder -> {
                // dividers have nothing to bind
            }
        }
    }

    private fun onItemClick(position: Int, view: View) {
        // Items are changed in place and no new list is submitted, so no diff runs. Every row
        // therefore has to be rebound to redraw the highlight.
        currentList.forEachIndexed { index, aspectItem ->
            aspectItem.isSelected = index == position
        }
        notifyDataSetChanged()
        selectedAspect = aspectForPosition(position)
        onAspectItemClicked.invoke(selectedAspect)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return if (viewType == ItemType.DIVIDER.ordinal) {
            // Without the parent: the frame's match_parent would take the whole width of the row.
            val binding = FrameItemBinding.inflate(inflater)
            DividerViewHolder(
                binding
            )
        } else {
            val binding =
                ImageTextItemBinding.inflate(inflater, parent, false)
            AspectViewHolder(binding)
        }

    }

}
