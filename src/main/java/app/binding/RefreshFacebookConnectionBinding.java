/*
 * Gives typed access to the fragment_refresh_facebook_connection layout: two headings, an image, a
 * Facebook LoginButton, a refresh button and progress views made of a bar, a background view and a
 * constraint Group. inflate creates the tree from that layout and passes the new root to bind,
 * which looks up nine required children in declaration order and builds the binding only when all
 * are found. The first absent child is reported by resource name in a NullPointerException, and
 * the private constructor stores each reference once.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.facebook.login.widget.LoginButton;

import me.draviza.latergramme.R;

/**
 * Binding for the fragment_refresh_facebook_connection layout.
 */
public final class RefreshFacebookConnectionBinding {
	private final ConstraintLayout root;

	public final TextView connectionExpiredHeadingTv;

	public final TextView connectionExpiredSubheadingTv;

	public final ImageView fbConnectionExpiredImage;

	public final LoginButton fbLoginButton;

	/**
	 * Comes from com.ralbelia.android.core.R, not the app's R, so the layout must use the core
	 * module's id.
	 */
	public final Guideline guideline;

	/**
	 * Looked up with an id from com.ralbelia.android.core, the same source as guideline, while the
	 * remaining ids come from me.draviza.latergramme.
	 */
	public final ProgressBar progressBar;

	public final View progressBarBackground;

	/**
	 * Typed as a ConstraintLayout Group, which references other views by id instead of containing
	 * them.
	 */
	public final Group progressBarContainer;

	public final Button refreshConnectionButton;

	private RefreshFacebookConnectionBinding(
			@NonNull ConstraintLayout root,
			@NonNull TextView connectionExpiredHeadingTv,
			@NonNull TextView connectionExpiredSubheadingTv,
			@NonNull ImageView fbConnectionExpiredImage,
			@NonNull LoginButton fbLoginButton,
			@NonNull Guideline guideline,
			@NonNull ProgressBar progressBar,
			@NonNull View progressBarBackground,
			@NonNull Group progressBarContainer,
			@NonNull Button refreshConnectionButton) {
		this.root = root;
		this.connectionExpiredHeadingTv = connectionExpiredHeadingTv;
		this.connectionExpiredSubheadingTv = connectionExpiredSubheadingTv;
		this.fbConnectionExpiredImage = fbConnectionExpiredImage;
		this.fbLoginButton = fbLoginButton;
		this.guideline = guideline;
		this.progressBar = progressBar;
		this.progressBarBackground = progressBarBackground;
		this.progressBarContainer = progressBarContainer;
		this.refreshConnectionButton = refreshConnectionButton;
	}

	@NonNull
	public View getRoot() {
		return getRootLayout();
	}

	@NonNull
	public ConstraintLayout getRootLayout() {
		return root;
	}

	@NonNull
	public static RefreshFacebookConnectionBinding inflate(
			@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// Inflated with attachToRoot false so the call returns the new layout root, not parent;
		// bind needs that root, and the optional attach happens afterwards through addView.
		View view = inflater.inflate(R.layout.fragment_refresh_facebook_connection, parent, false);
		if (attachToParent) {
			// Reached only when attachToParent is true, which requires a non-null parent.
			parent.addView(view);
		}
		return bind(view);
	}

	@NonNull
	public static RefreshFacebookConnectionBinding bind(@NonNull View rootView) {
		int id;
		missingId: {
			id = R.id.connection_expired_heading_text_view;
			TextView connectionExpiredHeadingTv = ViewBindings.findChildViewById(rootView, id);
			if (connectionExpiredHeadingTv == null) {
				break missingId;
			}

			id = R.id.connection_expired_subheading_text_view;
			TextView connectionExpiredSubheadingTv = ViewBindings.findChildViewById(rootView, id);
			if (connectionExpiredSubheadingTv == null) {
				break missingId;
			}

			id = R.id.fb_connection_expired_image_view;
			ImageView fbConnectionExpiredImage = ViewBindings.findChildViewById(rootView, id);
			if (fbConnectionExpiredImage == null) {
				break missingId;
			}

			id = R.id.fb_login_button;
			// The generic lookup is cast to LoginButton at this assignment, so a view with this id
			// but a different class throws ClassCastException rather than the missing-view error.
			LoginButton fbLoginButton = ViewBindings.findChildViewById(rootView, id);
			if (fbLoginButton == null) {
				break missingId;
			}

			id = com.ralbelia.android.core.R.id.guideline;
			Guideline guideline = ViewBindings.findChildViewById(rootView, id);
			if (guideline == null) {
				break missingId;
			}

			id = com.ralbelia.android.core.R.id.progress_bar;
			ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
			if (progressBar == null) {
				break missingId;
			}

			id = R.id.progress_bar_background;
			View progressBarBackground = ViewBindings.findChildViewById(rootView, id);
			if (progressBarBackground == null) {
				break missingId;
			}

			id = R.id.progress_bar_container;
			Group progressBarContainer = ViewBindings.findChildViewById(rootView, id);
			if (progressBarContainer == null) {
				break missingId;
			}

			id = R.id.refresh_connection_button;
			Button refreshConnectionButton = ViewBindings.findChildViewById(rootView, id);
			if (refreshConnectionButton == null) {
				break missingId;
			}

			// rootView is cast to ConstraintLayout only now, after all nine lookups; a root of
			// another type fails here with ClassCastException.
			return new RefreshFacebookConnectionBinding(
					(ConstraintLayout) rootView,
					connectionExpiredHeadingTv,
					connectionExpiredSubheadingTv,
					fbConnectionExpiredImage,
					fbLoginButton,
					guideline,
					progressBar,
					progressBarBackground,
					progressBarContainer,
					refreshConnectionButton);
		}
		// id still holds the lookup that broke out of the block; for example, if fb_login_button
		// is absent, the three earlier views have resolved and that name appears in the message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
