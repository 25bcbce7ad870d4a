/*
 * Binds a list item for adding a new social profile, built from item_add_new_social_profile. bind
 * walks five required children of the ConstraintLayout root in a fixed order: a plain container
 * view, two images, a connect button and a text view. It creates the holder only once all five are
 * found. inflate produces the item view unattached by default and then calls bind, so both paths
 * share the same checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import me.draviza.latergramme.R;

public final class ItemAddNewSocialProfileBinding {
    private final ConstraintLayout rootView;
    /**
     * Held as a plain View, so no widget-specific type is checked for this child.
     */
    public final View addSocialProfileContainer;
    public final ImageView addSocialProfileImage;
    public final Button connectButton;
    public final TextView connectSocialProfileText;
    public final ImageView socialProfileTypeImage;
    private ItemAddNewSocialProfileBinding(final ConstraintLayout rootView, final View addSocialProfileContainer, final ImageView addSocialProfileImage, final Button connectButton, final TextView connectSocialProfileText, final ImageView socialProfileTypeImage) {
        this.rootView = rootView;
        this.addSocialProfileContainer = addSocialProfileContainer;
        this.addSocialProfileImage = addSocialProfileImage;
        this.connectButton = connectButton;
        this.connectSocialProfileText = connectSocialProfileText;
        this.socialProfileTypeImage = socialProfileTypeImage;
    }

    public static ItemAddNewSocialProfileBinding bind(final View view) {
        // Each viewID assignment comes before its lookup, keeping the id of the first absent child
        // for the exception. For example, a missing connect_button leaves viewID at
        // R.id.connect_button and skips the last two lookups.
        int viewID = R.id.add_social_profile_container;
        final View child = ViewBindings.findChildViewById(view, R.id.add_social_profile_container);
        if (child != null) {
            viewID = R.id.add_social_profile_image_view;
            final ImageView imageView = ViewBindings.findChildViewById(view, R.id.add_social_profile_image_view);
            if (imageView != null) {
                viewID = R.id.connect_button;
                final Button button = ViewBindings.findChildViewById(view, R.id.connect_button);
                if (button != null) {
                    viewID = R.id.connect_social_profile_text_view;
                    final TextView textView = ViewBindings.findChildViewById(view, R.id.connect_social_profile_text_view);
                    if (textView != null) {
                        viewID = R.id.social_profile_type_image_view;
                        final ImageView imageView2 = ViewBindings.findChildViewById(view, R.id.social_profile_type_image_view);
                        if (imageView2 != null) {
                            // Constructor arguments follow the field order. The root cast fails
                            // with ClassCastException when the item root is not a
                            // ConstraintLayout.
                            return new ItemAddNewSocialProfileBinding((ConstraintLayout) view, child, imageView, button, textView, imageView2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewID)));
    }

    /**
     * When b is false, a non-null viewGroup only shapes layout params. When b is true it also
     * receives the view and must be non-null.
     */
    public static ItemAddNewSocialProfileBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        final View inflate = layoutInflater.inflate(R.layout.item_add_new_social_profile, viewGroup, false);
        if (b) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public ConstraintLayout getRootView() {
        return this.rootView;
    }

    public View getRoot() {
        return getRootView();
    }
}
