/*
 * Wraps a layout whose root view is itself the RecyclerView, so binding needs no child lookup:
 * bind casts the root and stores it in both fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import me.draviza.latergramme.R;

/**
 * Simple list bottom-sheet backed by a {@link RecyclerView}.
 */
public final class GroupListBottomsheetBinding {
    @NonNull
    private final RecyclerView rootView;

    @NonNull
    public final RecyclerView recyclerView;

    private GroupListBottomsheetBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public RecyclerView getRootLayout() {
        return rootView;
    }

    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public static GroupListBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Inflates without attaching so the root gets layout params from the parent, then attaches
        // by hand only when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_group_list_bottomsheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GroupListBottomsheetBinding bind(@NonNull View rootView) {
        // Rejects a null root with a NullPointerException whose message is rootView; a root that
        // is not a RecyclerView fails at the cast instead.
        Objects.requireNonNull(rootView, "rootView");
        RecyclerView recyclerView = (RecyclerView) rootView;
        return new GroupListBottomsheetBinding(recyclerView, recyclerView);
    }
}
