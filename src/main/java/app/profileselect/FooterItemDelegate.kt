/*
 * Renders the profile-selector rows where the data source's isOtherHeader is true. It inflates the
 * selector header layout into a ValidationErrorViewHolder and, on every bind, fills it with the
 * source's messages.
 */
package app.profileselect

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import app.profile.selector.ProfileSelectionDataSource
import app.profiles.ui.ValidationErrorViewHolder
import me.draviza.latergramme.R

class FooterItemDelegate : AdapterDelegate<ProfileSelectionDataSource>() {
	override fun onBindViewHolder(
		items: ProfileSelectionDataSource,
		position: Int,
		holder: RecyclerView.ViewHolder,
		payloads: MutableList<Any>,
	) {
		(holder as ValidationErrorViewHolder).showErrors(items.messages)
	}

	override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
		return ValidationErrorViewHolder(
			LayoutInflater.from(parent.context)
				.inflate(R.layout.list_item_profile_selector_header, parent, false)
		)
	}

	/**
	 * Claims exactly the positions for which isOtherHeader is true, while HeaderItemDelegate uses
	 * the same layout for isHeader positions.
	 */
	override fun isForViewType(items: ProfileSelectionDataSource, position: Int): Boolean {
		return items.isOtherHeader(position)
	}
}
