/*
 * Wraps the item_social_set_empty_view layout, whose ConstraintLayout root is its only reference
 * and which exposes no child views. inflate builds the tree and passes it to bind, which only
 * checks the root for null and casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.Objects;

import me.draviza.latergramme.R;

/**
 * View binding for {@code item_social_set_empty_view}.
 * Targets the root {@link ConstraintLayout} declared in item_social_set_empty_view.xml.
 */
public final class SocialSetEmptyViewBinding {

    private final ConstraintLayout rootView;

    private SocialSetEmptyViewBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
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
    public static SocialSetEmptyViewBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflates against parent to get its layout params without attaching, then adds the root
        // by hand only when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_social_set_empty_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SocialSetEmptyViewBinding bind(@NonNull View rootView) {
        Objects.requireNonNull(rootView, "rootView");
        return new SocialSetEmptyViewBinding((ConstraintLayout) rootView);
    }
}
