/*
 * Wraps the item_bttp_time layout, whose root is a single Button stored both as rootView and as
 * the public button field. bind does no child lookups, so the binding holds exactly one view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

import me.draviza.latergramme.R;

/**
 * View binding for {@code item_bttp_time}.
 * Targets the root {@link Button} declared in item_bttp_time.xml.
 */
public final class TimeItemBinding {

    private final Button rootView;

    /** The root view itself. */
    @NonNull
    public final Button button;

    private TimeItemBinding(Button rootView, @NonNull Button button) {
        this.rootView = rootView;
        this.button = button;
    }

    @NonNull
    public Button getRootView() {
        return rootView;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TimeItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        View root = inflater.inflate(R.layout.item_bttp_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TimeItemBinding bind(@NonNull View rootView) {
        // A null root fails here with the message rootView; a root that is not a Button fails on
        // the cast below with ClassCastException.
        Objects.requireNonNull(rootView, "rootView");
        Button button = (Button) rootView;
        return new TimeItemBinding(button, button);
    }
}
