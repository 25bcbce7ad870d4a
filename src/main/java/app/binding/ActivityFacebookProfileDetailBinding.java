/*
 * Wraps the profile-detail activity layout, whose only required child is the detail navigation
 * fragment container. bind finds that container under the root, and inflate creates the layout
 * before calling bind. The instance exposes the root and the container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import me.draviza.latergramme.R;

public final class ActivityFacebookProfileDetailBinding {
    private final ConstraintLayout rootView;
    public final FragmentContainerView detailNavFragment;
    private ActivityFacebookProfileDetailBinding(final ConstraintLayout rootView, final FragmentContainerView detailNavFragment) {
        this.rootView = rootView;
        this.detailNavFragment = detailNavFragment;
    }

    public static ActivityFacebookProfileDetailBinding bind(final View view) {
        final FragmentContainerView detailNavFragment = ViewBindings.findChildViewById(view, R.id.facebookDetailNavFragment);
        if (detailNavFragment != null) {
            // The root is cast to ConstraintLayout, so binding a view of another type throws
            // ClassCastException instead of NullPointerException.
            return new ActivityFacebookProfileDetailBinding((ConstraintLayout) view, detailNavFragment);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.facebookDetailNavFragment)));
    }

    public static ActivityFacebookProfileDetailBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Passing false to the inflater and adding the view by hand lets a non-null viewGroup supply
     * layout params without attaching. b may be true only when viewGroup is non-null, since
     * addView is called on it. bind then checks the result exactly as for an externally inflated
     * view.
     */
    public static ActivityFacebookProfileDetailBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        final View inflate = layoutInflater.inflate(R.layout.activity_facebook_profile_detail, viewGroup, false);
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
