/*
 * Binds the list_item_profile_selector layout, whose CardView root holds a nested header bound
 * through ProfileHeaderBinding and a divider view. inflate creates the item and passes it to bind,
 * which resolves the nested header before looking for the divider.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import me.draviza.latergramme.R;

/**
 * Binding for the list_item_profile_selector layout.
 */
public final class ProfileSelectorItemBinding {
	private final CardView root;

	/**
	 * Same object as root; bind casts rootView for both.
	 */
	public final CardView cardView;

	public final ProfileHeaderBinding socialProfile;

	public final View socialProfileDivider;

	private ProfileSelectorItemBinding(
			@NonNull CardView root,
			@NonNull CardView cardView,
			@NonNull ProfileHeaderBinding socialProfile,
			@NonNull View socialProfileDivider) {
		this.root = root;
		this.cardView = cardView;
		this.socialProfile = socialProfile;
		this.socialProfileDivider = socialProfileDivider;
	}

	@NonNull
	public View getRoot() {
		return getRootLayout();
	}

	@NonNull
	public CardView getRootLayout() {
		return root;
	}

	@NonNull
	public static ProfileSelectorItemBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ProfileSelectorItemBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		View view = inflater.inflate(R.layout.list_item_profile_selector, parent, false);
		if (attachToParent) {
			parent.addView(view);
		}
		return bind(view);
	}

	@NonNull
	public static ProfileSelectorItemBinding bind(@NonNull View rootView) {
		int id;
		missingId: {
			// A root of another type throws ClassCastException before any id is checked.
			CardView cardView = (CardView) rootView;

			id = R.id.merge_social_profile;
			View mergeSocialProfile = ViewBindings.findChildViewById(rootView, id);
			if (mergeSocialProfile == null) {
				break missingId;
			}
			// Binds the included view found under merge_social_profile; if that inner bind throws,
			// the exception comes from ProfileHeaderBinding and the divider lookup never runs.
			ProfileHeaderBinding socialProfile = ProfileHeaderBinding.bind(mergeSocialProfile);

			id = R.id.social_profile_divider;
			View socialProfileDivider = ViewBindings.findChildViewById(rootView, id);
			// An absent divider reports social_profile_divider, because id was reassigned just
			// above even though the header lookup succeeded.
			if (socialProfileDivider == null) {
				break missingId;
			}

			return new ProfileSelectorItemBinding(
					(CardView) rootView,
					cardView,
					socialProfile,
					socialProfileDivider);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
