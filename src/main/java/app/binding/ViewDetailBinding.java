/*
 * Binds the activity_view_detail layout, a CoordinatorLayout root containing an included toolbar
 * bound through ToolbarAppBarBinding and a FrameLayout body. The one-argument inflate forwards a
 * null parent and false; both overloads end in bind, which binds the toolbar include before
 * looking up container_body and then builds the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import me.draviza.latergramme.R;

/**
 * Binding for the activity_view_detail layout { activity_view_detail_toolbar,
 * container_body}
 */
public final class ViewDetailBinding {
	private final CoordinatorLayout root;

	/**
	 * Found under activity_view_detail_toolbar; the nested binding is created from that view, not
	 * from the root.
	 */
	public final ToolbarAppBarBinding viewDetailToolbar;

	public final FrameLayout containerBody;

	/**
	 * Same object as root; bind casts rootView for both.
	 */
	public final CoordinatorLayout coordinatorLayout;

	private ViewDetailBinding(
			@NonNull CoordinatorLayout root,
			@NonNull ToolbarAppBarBinding viewDetailToolbar,
			@NonNull FrameLayout containerBody,
			@NonNull CoordinatorLayout coordinatorLayout) {
		this.root = root;
		this.viewDetailToolbar = viewDetailToolbar;
		this.containerBody = containerBody;
		this.coordinatorLayout = coordinatorLayout;
	}

	@NonNull
	public View getRoot() {
		return getRootLayout();
	}

	@NonNull
	public CoordinatorLayout getRootLayout() {
		return root;
	}

	@NonNull
	public static ViewDetailBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ViewDetailBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// attachToRoot is false so inflate returns the CoordinatorLayout itself for bind; a true
		// attachToParent then needs a non-null parent for addView.
		View view = inflater.inflate(R.layout.activity_view_detail, parent, false);
		if (attachToParent) {
			parent.addView(view);
		}
		return bind(view);
	}

	@NonNull
	public static ViewDetailBinding bind(@NonNull View rootView) {
		int id;
		missingId: {
			id = R.id.activity_view_detail_toolbar;
			View viewDetailToolbarRootView = ViewBindings.findChildViewById(rootView, id);
			if (viewDetailToolbarRootView == null) {
				break missingId;
			}
			ToolbarAppBarBinding viewDetailToolbar =
					ToolbarAppBarBinding.bind(viewDetailToolbarRootView);

			id = R.id.container_body;
			FrameLayout containerBody = ViewBindings.findChildViewById(rootView, id);
			if (containerBody == null) {
				break missingId;
			}

			// A root of another type throws ClassCastException here, after both ids have resolved,
			// instead of the missing-view message.
			CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

			return new ViewDetailBinding(
					(CoordinatorLayout) rootView,
					viewDetailToolbar,
					containerBody,
					coordinatorLayout);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
