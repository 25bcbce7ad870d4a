/*
 * Shows one location tag row. create inflates the row layout without attaching it to the parent,
 * which RecyclerView does itself. bind writes the name and address, and passes taps anywhere on
 * the row to the callback along with that tag.
 */
package me.draviza.latergramme.mvvm.sytaro.locationsearch.view

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.binding.ItemLocationTagBinding

import com.ralbelia.android.core.sytaro.data.model.LocationTag

class LocationTagViewHolder(
        private val binding: ItemLocationTagBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): LocationTagViewHolder {
            return LocationTagViewHolder(ItemLocationTagBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    fun bind(tag: LocationTag, onClick: (LocationTag) -> Unit) {
        binding.nameText.setText(tag.name)
        binding.addressText.setText(tag.address)
        // The listener is replaced on each bind, so a recycled row reports the tag it currently
        // shows.
        itemView.setOnClickListener { onClick(tag) }
    }
}
