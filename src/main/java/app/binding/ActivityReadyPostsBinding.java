/*
 * Binds the ready-posts activity layout: a CoordinatorLayout root holding a FrameLayout body. bind
 * requires only container_body. The root itself is exposed twice, as rootView and as
 * rootCoordinator, and both are the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import me.draviza.latergramme.R;

public final class ActivityReadyPostsBinding {
    private final CoordinatorLayout rootView;
    public final FrameLayout containerBody;
    public final CoordinatorLayout rootCoordinator;
    private ActivityReadyPostsBinding(final CoordinatorLayout rootView, final FrameLayout containerBody, final CoordinatorLayout rootCoordinator) {
        this.rootView = rootView;
        this.containerBody = containerBody;
        this.rootCoordinator = rootCoordinator;
    }

    public static ActivityReadyPostsBinding bind(final View view) {
        final FrameLayout frameLayout = ViewBindings.findChildViewById(view, R.id.container_body);
        if (frameLayout != null) {
            // findChildViewById searches only below the root, so the coordinator is taken from the
            // passed view itself. The same reference fills both root fields. A root of another
            // type fails with ClassCastException here.
            final CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
            return new ActivityReadyPostsBinding(coordinatorLayout, frameLayout, coordinatorLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.container_body)));
    }

    public static ActivityReadyPostsBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup supplies layout params and, when b is true, receives the view through addView, so
     * it must be non-null in that case. The single-argument form passes null and false, which
     * skips both.
     */
    public static ActivityReadyPostsBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        final View inflate = layoutInflater.inflate(R.layout.activity_ready_posts, viewGroup, false);
        if (b) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public CoordinatorLayout getRootView() {
        return this.rootView;
    }

    public View getRoot() {
        return getRootView();
    }
}
