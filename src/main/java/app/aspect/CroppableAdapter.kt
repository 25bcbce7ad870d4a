/*
 * Shows a list of Croppable items as thumbnail rows and reports taps to the caller. Lists given to
 * ListAdapter are diffed with CroppableDiffCallback. Each bind loads the image URL with Glide,
 * dims unselected items and sets a click listener for that row's item.
 */
package app.aspect

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.layouts.ImageContainerBinding
import com.bumptech.glide.Glide

class CroppableAdapter(
    private val onCroppableItemClicked: (Croppable) -> Unit
) : ListAdapter<Croppable, CroppableAdapter.ViewHolder>(CroppableDiffCallback()) {
    class ViewHolder(
        viewBinding: ImageContainerBinding
    ) : RecyclerView.ViewHolder(viewBinding.root) {
        val thumbnail: ImageView = viewBinding.imageView
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val binding = ImageContainerBinding.inflate(
            inflater,
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        val croppable = getItem(position)
        val isSelected = croppable.selected
        // centerCrop scales the image to fill the thumbnail and trims the overflow.
        Glide
            .with(holder.itemView.context)
            .load(croppable.imageUrl)
            .centerCrop()
            .into(holder.thumbnail)
        // Unselected items are shown dimmed
        holder
            .thumbnail
            .setAlpha(
                when (isSelected) {
                    true -> 1.0f
                    false -> 0.5f
                }
            )
        // The listener is replaced on every bind, so a recycled row reports the item now bound to
        // it rather than an earlier one.
        holder
            .itemView
            .setOnClickListener { croppableView ->
                dispatchItemClick(croppable, croppableView)
            }
    }

    private fun dispatchItemClick(
        croppable: Croppable,
        view: View
    ) = onCroppableItemClicked(croppable)
}
