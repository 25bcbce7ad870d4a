/*
 * Shows LocationTag rows in a RecyclerView and gives each row's holder its tag and the shared
 * selection callback on bind. setLocations replaces the whole list at once and redraws every row,
 * because no per-item diff is computed.
 */
package me.draviza.latergramme.mvvm.sytaro.locationsearch.view

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralbelia.android.core.sytaro.data.model.LocationTag

class LocationTagAdapter (
    private val onLocationSelected: (LocationTag) -> Unit
): RecyclerView.Adapter<LocationTagViewHolder>() {

    private var locations: List<LocationTag> = emptyList()

    override fun onBindViewHolder(holder: LocationTagViewHolder, position: Int) {
        holder.bind(locations[position],onLocationSelected)
    }

    override fun getItemCount() = locations.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationTagViewHolder {
        return LocationTagViewHolder.create(parent)
    }

    fun setLocations(value: List<LocationTag>) {
        locations = value
        notifyDataSetChanged()
    }
}
