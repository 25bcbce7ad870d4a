package app.profileselect

import app.adapter.DelegatingAdapter
import app.profile.selector.ProfileSelectionDataSource
import app.ui.placeholder.PlaceholderAdapter
import app.util.adapter.registerAdapter

class ProfileSelectorAdapter : DelegatingAdapter<ProfileSelectionDataSource>() {
	/**
	 * Registers the four row delegates, then assigns a PlaceholderAdapter to the inherited
	 * placeholderAdapter.
	 */
	init {
		registerAdapter(HeaderItemDelegate())
		registerAdapter(ProfileItemDelegate())
		registerAdapter(FooterItemDelegate())
		registerAdapter(SocialProfileDelegate())
		placeholderAdapter = PlaceholderAdapter()
	}
}
