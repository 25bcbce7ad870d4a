/*
 * Binds the delete-account activity layout. inflate turns the layout into views and passes the
 * root to bind. bind looks up the single required fragment container under that root, and the
 * instance holds the root and the container for the caller. bind either returns a full binding or
 * throws; it never returns a partial one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import me.draviza.latergramme.R;

public final class ActivityDeleteAccountBinding {
    private final ConstraintLayout rootView;
    public final FragmentContainerView deleteAccountFragment;
    private ActivityDeleteAccountBinding(final ConstraintLayout rootView, final FragmentContainerView deleteAccountFragment) {
        this.rootView = rootView;
        this.deleteAccountFragment = deleteAccountFragment;
    }

    public static ActivityDeleteAccountBinding bind(final View view) {
        final FragmentContainerView deleteAccountFragment = ViewBindings.findChildViewById(view, R.id.deleteAccountFragment);
        if (deleteAccountFragment != null) {
            return new ActivityDeleteAccountBinding((ConstraintLayout) view, deleteAccountFragment);
        }
        // Reached only when no view below the root carries the id. The message ends with the id's
        // full resource name, read from the view's resources.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.deleteAccountFragment)));
    }

    public static ActivityDeleteAccountBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityDeleteAccountBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        // Inflated with attachToRoot false so the parent only supplies layout params. Attaching
        // happens below when b is true, and then viewGroup must be non-null.
        final View inflate = layoutInflater.inflate(R.layout.activity_delete_account, viewGroup, false);
        if (b) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public ConstraintLayout getRootView() {
        return this.rootView;
    }

    public View getRoot() {
        return getRootView();
    }
}
