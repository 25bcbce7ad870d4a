/*
 * Renders eligible-profile rows: isForViewType claims positions where isEligibleProfile is true,
 * onCreateViewHolder inflates the profile selector item layout, and binding shows the profile and
 * sets shimmer from isHighlighted.
 */
package app.profileselect

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import app.profile.selector.ProfileSelectionDataSource
import app.profiles.ui.ProfileSelectorViewHolder
import me.draviza.latergramme.R

class ProfileItemDelegate : AdapterDelegate<ProfileSelectionDataSource>() {
	override fun onBindViewHolder(
		items: ProfileSelectionDataSource,
		position: Int,
		holder: RecyclerView.ViewHolder,
		payloads: MutableList<Any>,
	) {
		(holder as ProfileSelectorViewHolder).apply {
			// This return leaves onBindViewHolder itself, so with no eligible profile here the
			// holder keeps its previous content and shimmer state.
			val item = items.getEligibleProfile(position) ?: return
			bind(item)
			if (items.isHighlighted(position)) {
				startShimmer()
			} else {
				// Stopping explicitly matters because holders are recycled, and a holder that
				// shimmered for a highlighted row would otherwise keep shimmering on a plain one.
				stopShimmer()
			}
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
		return ProfileSelectorViewHolder(
			LayoutInflater.from(parent.context)
				.inflate(R.layout.list_item_profile_selector, parent, false)
		)
	}

	override fun isForViewType(items: ProfileSelectionDataSource, position: Int): Boolean {
		return items.isEligibleProfile(position)
	}
}
