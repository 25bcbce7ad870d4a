/*
 * Wraps the media-note activity layout in a holder whose public fields point at its app bar and
 * toolbar. Each inflate path builds the view tree and hands its root to bind. bind looks the two
 * views up by id in a fixed order and throws as soon as one is missing, and getRoot returns that
 * same root for the caller to use as content.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import me.draviza.latergramme.R;

import androidx.viewbinding.ViewBindings;

/** View binding for {@code activity_media_note.xml}. */
public final class ActivityMediaNoteBinding {
    private final CoordinatorLayout rootView;

    public final AppBarLayout appBarLayout;

    /**
     * Not a separate view: bind passes the cast root both here and for rootView, so the two always
     * refer to one object.
     */
    public final CoordinatorLayout contentLayout;

    public final MaterialToolbar toolbar;

    private ActivityMediaNoteBinding(
            CoordinatorLayout rootView,
            AppBarLayout appBarLayout,
            CoordinatorLayout contentLayout,
            MaterialToolbar toolbar
    ) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
    }

    public static ActivityMediaNoteBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMediaNoteBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing parent with false lets the inflater derive layout params from it without
        // attaching. Attaching is done by hand below, so a true flag with a null parent fails in
        // addView.
        View root = inflater.inflate(R.layout.activity_media_note, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMediaNoteBinding bind(View rootView) {
        // viewId is overwritten before each lookup, so on failure it still holds the id that came
        // back null; with the toolbar absent, the message names R.id.toolbar.
        int viewId = R.id.app_bar_layout;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, viewId);
        if (appBarLayout != null) {
            CoordinatorLayout contentLayout = (CoordinatorLayout) rootView;
            viewId = R.id.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, viewId);
            if (toolbar != null) {
                return new ActivityMediaNoteBinding(contentLayout, appBarLayout, contentLayout, toolbar);
            }
        }
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public CoordinatorLayout getRootLayout() {
        return rootView;
    }

    public View getRoot() {
        return getRootLayout();
    }
}
