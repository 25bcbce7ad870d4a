/*
 * Wraps the activity_labels layout, whose root FrameLayout is the only view it exposes. Both
 * inflate overloads end in bind, which does no child lookups and only casts the root, so rootView
 * and layout always hold the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

import me.draviza.latergramme.R;

/**
 * View binding for {@code activity_labels}.
 * Targets the single root {@link FrameLayout}.
 */
public final class LabelsBinding {

    private final FrameLayout rootView;

    /** Same view as {@link #rootView}. */
    public final FrameLayout layout;

    private LabelsBinding(FrameLayout rootView, FrameLayout layout) {
        this.rootView = rootView;
        this.layout = layout;
    }

    @NonNull
    public FrameLayout getRootView() {
        return rootView;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LabelsBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment, so the root gets no layout
        // params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LabelsBinding inflate(@NonNull LayoutInflater inflater,
                                        @Nullable ViewGroup parent,
                                        boolean attachToParent) {
        android.view.View root = inflater.inflate(R.layout.activity_labels, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LabelsBinding bind(@NonNull View rootView) {
        // A null root fails here with a NullPointerException whose message is rootView. A non-null
        // root that is not a FrameLayout fails on the cast below with ClassCastException.
        Objects.requireNonNull(rootView, "rootView");
        FrameLayout root = (FrameLayout) rootView;
        return new LabelsBinding(root, root);
    }
}
