/*
 * Binds the Facebook page list item layout, exposing the page name text and the select text. Only
 * the three-argument inflate exists, so callers always state whether to attach. Both paths end in
 * bind, which throws naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import me.draviza.latergramme.R;

import androidx.viewbinding.ViewBindings;

/** View binding for {@code facebook_page_item.xml}. */
public final class FacebookPageItemBinding {
    private final ConstraintLayout rootView;

    public final TextView facebookPageNameText;

    public final TextView selectPageText;

    private FacebookPageItemBinding(
            ConstraintLayout rootView,
            TextView facebookPageNameText,
            TextView selectPageText
    ) {
        this.rootView = rootView;
        this.facebookPageNameText = facebookPageNameText;
        this.selectPageText = selectPageText;
    }

    public static FacebookPageItemBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // parent is used just for layout params here; when attachToParent is true it must be
        // non-null because addView is called on it.
        View root = inflater.inflate(R.layout.facebook_page_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FacebookPageItemBinding bind(View rootView) {
        // The name text is checked before the select text, so if both are missing the message
        // names facebook_page_name_text_view.
        int viewId = R.id.facebook_page_name_text_view;
        TextView facebookPageNameText = (TextView) ViewBindings.findChildViewById(rootView, viewId);
        if (facebookPageNameText != null) {
            viewId = R.id.select_facebook_page_text_view;
            TextView selectPageText = (TextView) ViewBindings.findChildViewById(rootView, viewId);
            if (selectPageText != null) {
                // The root is cast only once both texts are found, so a non-ConstraintLayout root
                // raises ClassCastException rather than the missing-view error.
                return new FacebookPageItemBinding((ConstraintLayout) rootView, facebookPageNameText,
                        selectPageText);
            }
        }
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    public View getRoot() {
        return getRootLayout();
    }
}
