/*
 * Wraps an already inflated loading layout whose FrameLayout root contains a ProgressBar, found by
 * the progress_bar id from the imported com.ralbelia.android.core R class. There is no inflate
 * method here, so callers pass in an existing view.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.ralbelia.android.core.R;

public final class LoadingProgressBinding {
    private final FrameLayout rootLayout;
    /**
     * This is the same object as rootLayout, because bind passes the cast root for both.
     */
    public final FrameLayout root;
    public final ProgressBar progressBar;

    private LoadingProgressBinding(FrameLayout rootLayout, FrameLayout root, ProgressBar progressBar) {
        this.rootLayout = rootLayout;
        this.root = root;
        this.progressBar = progressBar;
    }

    public FrameLayout getRootLayout() { return rootLayout; }

    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    public static LoadingProgressBinding bind(@NonNull View view) {
        // The cast runs first, so a root that is not a FrameLayout throws ClassCastException
        // before the progress bar is even looked up.
        FrameLayout container = (FrameLayout) view;
        ProgressBar progress = ViewBindings.findChildViewById(view, R.id.progress_bar);
        if (progress == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.progress_bar));
        }
        return new LoadingProgressBinding(container, container, progress);
    }
}
