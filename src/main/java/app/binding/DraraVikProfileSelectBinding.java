/*
 * Binds the activity_quick_schedule_select_eligible_profile layout, whose CoordinatorLayout root
 * holds an app bar, a toolbar and a RecyclerView. The single-argument inflate delegates with no
 * parent, and the three-argument one inflates and attaches only on request. Both end in bind,
 * which requires all three child views before it builds the holder.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import me.draviza.latergramme.R;

public final class DraraVikProfileSelectBinding {
    /**
     * This field is private. getRootLayout returns it typed as CoordinatorLayout, and getRoot
     * returns the same object as a plain View.
     */
    private final CoordinatorLayout rootLayout;
    public final AppBarLayout appBar;
    public final RecyclerView profileSelectorRecycler;
    public final MaterialToolbar toolbar;

    private DraraVikProfileSelectBinding(CoordinatorLayout rootLayout,
                                             AppBarLayout appBar,
                                             RecyclerView profileSelectorRecycler,
                                             MaterialToolbar toolbar) {
        this.rootLayout = rootLayout;
        this.appBar = appBar;
        this.profileSelectorRecycler = profileSelectorRecycler;
        this.toolbar = toolbar;
    }

    public CoordinatorLayout getRootLayout() {
        return rootLayout;
    }

    public static DraraVikProfileSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflated root gets no layout params from a parent, and it is
        // never attached.
        return inflate(inflater, null, false);
    }

    public static DraraVikProfileSelectBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent,
                                                            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_quick_schedule_select_eligible_profile, parent, false);
        // Attaching by hand after inflating with false means a null parent combined with
        // attachToParent true fails with a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    public static DraraVikProfileSelectBinding bind(@NonNull View view) {
        // Lookups run in this order and the first missing id throws. A layout missing both the app
        // bar and the toolbar therefore reports only app_bar_layout.
        AppBarLayout appBar = ViewBindings.findChildViewById(view, R.id.app_bar_layout);
        if (appBar == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.app_bar_layout));
        }
        RecyclerView recycler = ViewBindings.findChildViewById(view, R.id.profile_selector_recycler_view);
        if (recycler == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.profile_selector_recycler_view));
        }
        MaterialToolbar toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.toolbar));
        }
        // The root itself is cast, not searched. A root that is not a CoordinatorLayout throws
        // ClassCastException, but only after all three lookups succeed.
        return new DraraVikProfileSelectBinding((CoordinatorLayout) view, appBar, recycler, toolbar);
    }
}
