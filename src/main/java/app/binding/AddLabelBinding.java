/*
 * Gives typed access to the views of the fragment_add_label layout: inflate builds the tree and
 * always passes it to bind, which finds each required child by id and only then calls the private
 * constructor. A binding is never built with an absent view, because any absent child ends in an
 * exception instead. The fields are final and set once, so a binding stays tied to the one tree it
 * was made from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import me.draviza.latergramme.R;

/**
 * Binding for the fragment_add_label layout { appbar,
 * edittext_label, toolbar}
 */
public final class AddLabelBinding {
	private final ConstraintLayout root;

	public final AppBarLayout appbar;

	public final EditText edittextLabel;

	/**
	 * Holds the same object as root, because bind casts rootView for both arguments.
	 */
	public final ConstraintLayout constraintLayout;

	public final MaterialToolbar toolbar;

	private AddLabelBinding(
			@NonNull ConstraintLayout root,
			@NonNull AppBarLayout appbar,
			@NonNull EditText edittextLabel,
			@NonNull ConstraintLayout constraintLayout,
			@NonNull MaterialToolbar toolbar) {
		this.root = root;
		this.appbar = appbar;
		this.edittextLabel = edittextLabel;
		this.constraintLayout = constraintLayout;
		this.toolbar = toolbar;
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
	public static AddLabelBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflates with attachToRoot false so the parent only supplies layout parameters and the
		// call returns the new view; it is added below, and a true attachToParent with a null
		// parent fails at addView.
		View view = inflater.inflate(R.layout.fragment_add_label, parent, false);
		if (attachToParent) {
			parent.addView(view);
		}
		return bind(view);
	}

	@NonNull
	public static AddLabelBinding bind(@NonNull View rootView) {
		int id;
		missingId: {
			id = R.id.appbar;
			AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
			if (appbar == null) {
				break missingId;
			}

			id = R.id.edittext_label;
			EditText edittextLabel = ViewBindings.findChildViewById(rootView, id);
			if (edittextLabel == null) {
				break missingId;
			}

			ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

			id = R.id.toolbar;
			MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
			if (toolbar == null) {
				break missingId;
			}

			return new AddLabelBinding(
					(ConstraintLayout) rootView,
					appbar,
					edittextLabel,
					constraintLayout,
					toolbar);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
