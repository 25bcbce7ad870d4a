/*
 * Renders positions where isOtherProfile is true, creating holders through
 * SocialProfileViewHolder.create and binding the profile returned by getOtherProfile.
 */
package app.profileselect

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import app.profile.selector.ProfileSelectionDataSource
import app.profiles.ui.SocialProfileViewHolder

class SocialProfileDelegate : AdapterDelegate<ProfileSelectionDataSource>() {
	override fun onBindViewHolder(
		items: ProfileSelectionDataSource,
		position: Int,
		holder: RecyclerView.ViewHolder,
		payloads: MutableList<Any>,
	) {
		(holder as SocialProfileViewHolder).apply {
			// This return leaves onBindViewHolder, so on a null profile bind is skipped and the
			// recycled holder keeps whatever it showed before.
			val item = items.getOtherProfile(position) ?: return
			bind(item)
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup) = SocialProfileViewHolder.create(parent)

	override fun isForViewType(items: ProfileSelectionDataSource, position: Int): Boolean {
		return items.isOtherProfile(position)
	}
}
