/*
 * Binds the saved caption list screen, whose root is a CoordinatorLayout, to typed fields for its
 * app bar, toolbar, caption RecyclerView, empty-list layout and loading views. inflate creates the
 * tree, optionally adds it to a parent, and passes the root to bind. bind looks up each child by
 * ID and throws naming the first missing one. The root is exposed twice: through the private
 * rootCoordinator behind getRoot, and through the public coordinatorRoot field, which is the same
 * object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import me.draviza.latergramme.R;

/**
 * View binding for {@code R.layout.fragment_saved_caption_list}.
 */
public final class SavedCaptionListBinding {

    /**
     * Same object as coordinatorRoot.
     */
    @NonNull
    private final CoordinatorLayout rootCoordinator;
    @NonNull
    public final AppBarLayout appBar;
    /**
     * emptyListLayout, loadingLayout and savedCaptionsLayout are separate containers. bind only
     * finds them and sets no visibility, so which one shows is left to the caller.
     */
    @NonNull
    public final LinearLayout emptyListLayout;
    @NonNull
    public final ProgressBar loadingBar;
    @NonNull
    public final ConstraintLayout loadingLayout;
    @NonNull
    public final TextView loadingText;
    @NonNull
    public final CoordinatorLayout coordinatorRoot;
    /**
     * bind sets no adapter here, so the list shows nothing until a caller attaches one.
     */
    @NonNull
    public final RecyclerView savedCaptions;
    @NonNull
    public final ConstraintLayout savedCaptionsLayout;
    /**
     * This is the AppCompat Toolbar, not the platform android.widget.Toolbar. The element at this
     * ID must be that class or a subclass, or bind fails with ClassCastException.
     */
    @NonNull
    public final Toolbar toolbar;

    private SavedCaptionListBinding(
            @NonNull CoordinatorLayout rootCoordinator,
            @NonNull AppBarLayout appBar,
            @NonNull LinearLayout emptyListLayout,
            @NonNull ProgressBar loadingBar,
            @NonNull ConstraintLayout loadingLayout,
            @NonNull TextView loadingText,
            @NonNull CoordinatorLayout coordinatorRoot,
            @NonNull RecyclerView savedCaptions,
            @NonNull ConstraintLayout savedCaptionsLayout,
            @NonNull Toolbar toolbar) {
        this.rootCoordinator = rootCoordinator;
        this.appBar = appBar;
        this.emptyListLayout = emptyListLayout;
        this.loadingBar = loadingBar;
        this.loadingLayout = loadingLayout;
        this.loadingText = loadingText;
        this.coordinatorRoot = coordinatorRoot;
        this.savedCaptions = savedCaptions;
        this.savedCaptionsLayout = savedCaptionsLayout;
        this.toolbar = toolbar;
    }

    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public CoordinatorLayout getRootLayout() {
        return rootCoordinator;
    }

    /**
     * Inflates with attachment off so the inflater returns the new root rather than the parent,
     * then adds it manually when asked. When attachToParent is true, parent must be non-null.
     */
    @NonNull
    public static SavedCaptionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_saved_caption_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SavedCaptionListBinding bind(@NonNull View view) {
        int id = R.id.appbar;
        AppBarLayout appBar = ViewBindings.findChildViewById(view, id);
        if (appBar == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.empty_list_layout;
        LinearLayout emptyListLayout = ViewBindings.findChildViewById(view, id);
        if (emptyListLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.loading_bar;
        ProgressBar loadingBar = ViewBindings.findChildViewById(view, id);
        if (loadingBar == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.loading_layout;
        ConstraintLayout loadingLayout = ViewBindings.findChildViewById(view, id);
        if (loadingLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.loading_text;
        TextView loadingText = ViewBindings.findChildViewById(view, id);
        if (loadingText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // The root is cast here, between the loading and caption lookups. A root that is not a
        // CoordinatorLayout is therefore reported only after the first five children were found,
        // and before saved_captions is checked.
        CoordinatorLayout coordinatorRoot = (CoordinatorLayout) view;
        id = R.id.saved_captions;
        RecyclerView savedCaptions = ViewBindings.findChildViewById(view, id);
        if (savedCaptions == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.saved_captions_layout;
        ConstraintLayout savedCaptionsLayout = ViewBindings.findChildViewById(view, id);
        if (savedCaptionsLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(view, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // coordinatorRoot fills both the first and seventh parameters, which is why the private
        // root and the public coordinatorRoot field are the same object.
        return new SavedCaptionListBinding(
                coordinatorRoot,
                appBar,
                emptyListLayout,
                loadingBar,
                loadingLayout,
                loadingText,
                coordinatorRoot,
                savedCaptions,
                savedCaptionsLayout,
                toolbar);
    }
}
