/*
 * Inflates or wraps the activity_connect_instagram layout and exposes its root FrameLayout and the
 * FragmentContainerView that holds the navigation fragment. Both inflate overloads end in bind,
 * which looks up the container and throws a NullPointerException naming the missing id, then casts
 * the root to FrameLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import me.draviza.latergramme.R;

public final class ActivityConnectInstagramBinding {
    private final FrameLayout rootLayout;
    public final FragmentContainerView fragmentContainer;
    /**
     * This is the same FrameLayout as rootLayout, because bind passes the cast root for both
     * arguments.
     */
    public final FrameLayout contentLayout;

    private ActivityConnectInstagramBinding(FrameLayout rootLayout,
                                    FragmentContainerView fragmentContainer,
                                    FrameLayout contentLayout) {
        this.rootLayout = rootLayout;
        this.fragmentContainer = fragmentContainer;
        this.contentLayout = contentLayout;
    }

    public FrameLayout getRootLayout() { return rootLayout; }

    public static ActivityConnectInstagramBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityConnectInstagramBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here, so parent only supplies layout params. Attaching is done by
        // hand below, and that needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_connect_instagram, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    public static ActivityConnectInstagramBinding bind(@NonNull View view) {
        // findChildViewById searches the descendants of view but not view itself, so the container
        // must be a child of the root.
        FragmentContainerView container = ViewBindings.findChildViewById(view, R.id.connectInstagramNavFragment);
        if (container == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.connectInstagramNavFragment));
        }
        // The cast runs after the lookup, so a root that is not a FrameLayout throws
        // ClassCastException only once the container has been found.
        FrameLayout root = (FrameLayout) view;
        return new ActivityConnectInstagramBinding(root, container, root);
    }
}
