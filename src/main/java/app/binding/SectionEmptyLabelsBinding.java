/*
 * Binds the two text views of the item_section_empty_labels layout, whose root is a LinearLayout.
 * inflate produces the tree, and bind resolves the body and then the title by id, throwing on the
 * first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import me.draviza.latergramme.R;

import androidx.viewbinding.ViewBindings;

public final class SectionEmptyLabelsBinding {

    /**
     * This is a LinearLayout rather than a ConstraintLayout, so bind's final cast requires the
     * layout's top element to be one.
     */
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView textViewEmptyViewBody;
    @NonNull
    public final TextView textViewEmptyViewTitle;

    private SectionEmptyLabelsBinding(@NonNull LinearLayout rootLayout,
                                      @NonNull TextView textViewEmptyViewBody,
                                      @NonNull TextView textViewEmptyViewTitle) {
        this.rootLayout = rootLayout;
        this.textViewEmptyViewBody = textViewEmptyViewBody;
        this.textViewEmptyViewTitle = textViewEmptyViewTitle;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    /**
     * No single-argument overload exists here; with attachToParent true, parent must be non-null
     * because the root is added to it directly.
     */
    @NonNull
    public static SectionEmptyLabelsBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_section_empty_labels, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SectionEmptyLabelsBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named
        int id;
        // The body is looked up before the title, so when both are absent only
        // text_view_empty_view_body is named in the exception.
        missingId: {
            id = R.id.text_view_empty_view_body;
            TextView textViewEmptyViewBody = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textViewEmptyViewBody == null) {
                break missingId;
            }

            id = R.id.text_view_empty_view_title;
            TextView textViewEmptyViewTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textViewEmptyViewTitle == null) {
                break missingId;
            }

            return new SectionEmptyLabelsBinding((LinearLayout) rootView, textViewEmptyViewBody,
                    textViewEmptyViewTitle);
        }
        // Resolves the stored id to its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
