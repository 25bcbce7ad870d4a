/*
 * Binds an already inflated tree whose root is a ConstraintLayout and whose single required child
 * is the progress bar named by the core module's resource id. There is no inflate method, so
 * callers must supply the root view themselves.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ralbelia.android.core.R;

/**
 * View binding for a root {@link ConstraintLayout} holding a progress bar whose id
 * comes from the core module's resources.
 */
public final class ProgressBarBinding {

    private final ConstraintLayout rootView;

    @NonNull
    public final ProgressBar progressBar;

    private ProgressBarBinding(ConstraintLayout rootView, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.progressBar = progressBar;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ProgressBarBinding bind(@NonNull View rootView) {
        // The lookup runs before the root cast, so a missing progress bar is reported by its
        // resource name even when the root is of another type.
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progress_bar);
        if (progressBar == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            + rootView.getResources().getResourceName(R.id.progress_bar));
        }
        return new ProgressBarBinding((ConstraintLayout) rootView, progressBar);
    }
}
