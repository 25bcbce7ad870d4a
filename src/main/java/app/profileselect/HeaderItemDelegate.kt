/*
 * Renders the rows the data source marks with isHeader. It inflates the selector header layout
 * into a ValidationErrorViewHolder and shows the select prompt on every bind, ignoring position
 * and payloads.
 */
package app.profileselect

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import app.profile.selector.ProfileSelectionDataSource
import app.profiles.ui.ValidationErrorViewHolder
import me.draviza.latergramme.R

class HeaderItemDelegate : AdapterDelegate<ProfileSelectionDataSource>() {
	override fun onBindViewHolder(
		items: ProfileSelectionDataSource,
		position: Int,
		holder: RecyclerView.ViewHolder,
		payloads: MutableList<Any>,
	) {
		(holder as ValidationErrorViewHolder).showSelectPrompt()
	}

	/**
	 * Shares its layout and holder type with FooterItemDelegate, so the two differ only in which
	 * positions they claim and what they bind.
	 */
	override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
		return ValidationErrorViewHolder(
			LayoutInflater.from(parent.context)
				.inflate(R.layout.list_item_profile_selector_header, parent, false)
		)
	}

	override fun isForViewType(items: ProfileSelectionDataSource, position: Int): Boolean {
		return items.isHeader(position)
	}
}
