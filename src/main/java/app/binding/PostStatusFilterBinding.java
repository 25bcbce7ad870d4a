/*
 * Wraps an existing post status filter layout: a LinearLayout root holding a RadioGroup and three
 * RadioButtons for draft, published and scheduled. There is only bind and no inflate. bind
 * requires all four children and then builds the holder.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import me.draviza.latergramme.R;

public final class PostStatusFilterBinding {
    private final LinearLayout rootLayout;
    public final RadioButton draftRadioButton;
    public final RadioButton publishedRadioButton;
    public final RadioButton scheduledRadioButton;
    /**
     * This is always the same LinearLayout as rootLayout, because bind passes root for both.
     */
    public final LinearLayout contentLayout;
    public final RadioGroup radioGroup;

    private PostStatusFilterBinding(LinearLayout rootLayout,
                                    RadioButton draftRadioButton,
                                    RadioButton publishedRadioButton,
                                    RadioButton scheduledRadioButton,
                                    LinearLayout contentLayout,
                                    RadioGroup radioGroup) {
        this.rootLayout = rootLayout;
        this.draftRadioButton = draftRadioButton;
        this.publishedRadioButton = publishedRadioButton;
        this.scheduledRadioButton = scheduledRadioButton;
        this.contentLayout = contentLayout;
        this.radioGroup = radioGroup;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static PostStatusFilterBinding bind(@NonNull View view) {
        // findChildViewById searches only below view, so these ids must belong to descendants. The
        // first one missing throws, and later ones are not checked.
        RadioButton draft = ViewBindings.findChildViewById(view, R.id.btn_draft);
        if (draft == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.btn_draft));
        }

        RadioButton published = ViewBindings.findChildViewById(view, R.id.btn_published);
        if (published == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.btn_published));
        }

        RadioButton scheduled = ViewBindings.findChildViewById(view, R.id.btn_scheduled);
        if (scheduled == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.btn_scheduled));
        }

        // The cast sits between the button lookups and the group lookup. A wrong root type is
        // therefore reported only when all three buttons exist, and before a missing radio_group
        // would be reported.
        LinearLayout root = (LinearLayout) view;
        // The group is looked up separately from the buttons; this code does not check that the
        // buttons sit inside it.
        RadioGroup group = ViewBindings.findChildViewById(view, R.id.radio_group);
        if (group == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.radio_group));
        }

        return new PostStatusFilterBinding(root, draft, published, scheduled, root, group);
    }
}
