/*
 * Gives typed access to a layout made of a single ImageView: bind checks the view for null, casts
 * it, and stores it as both the root and the image field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import java.util.Objects;

/**
 * Binding for a layout whose root view is an {@link ImageView}.
 */
public final class ImageOnlyBinding {

    @NonNull
    private final ImageView rootView;
    @NonNull
    public final ImageView image;

    private ImageOnlyBinding(@NonNull ImageView rootView) {
        this.rootView = rootView;
        this.image = rootView;
    }

    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public ImageView getRootLayout() {
        return rootView;
    }

    @NonNull
    public static ImageOnlyBinding bind(@NonNull View rootView) {
        // A null view fails here with the message rootView; a view that is not an ImageView fails
        // at the cast with ClassCastException.
        Objects.requireNonNull(rootView, "rootView");
        return new ImageOnlyBinding((ImageView) rootView);
    }
}
