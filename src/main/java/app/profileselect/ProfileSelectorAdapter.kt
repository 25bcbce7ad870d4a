/*
 * Registers the four profile-selector delegates. The manager gives each position to the first
 * added delegate whose isForViewType accepts it, and to PlaceholderAdapter when none does.
 */
package app.profileselect

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import app.profile.selector.ProfileSelectionDataSource
import app.ui.placeholder.PlaceholderAdapter

class ProfileSelectorAdapter : AdapterDelegatesManager<ProfileSelectionDataSource>() {
	init {
		addDelegate(HeaderItemDelegate())
		addDelegate(ProfileItemDelegate())
		addDelegate(FooterItemDelegate())
		addDelegate(SocialProfileDelegate())
		fallbackDelegate = PlaceholderAdapter()
	}
}
