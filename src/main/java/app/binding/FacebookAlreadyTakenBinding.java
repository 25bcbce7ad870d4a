/*
 * Gives typed access to the fragment_facebook_already_taken layout. inflate creates the tree
 * without attaching it, adds it to the parent itself when asked, and delegates to bind. bind
 * resolves seven children by id in a fixed order and throws on the first that is absent; otherwise
 * the resulting holder stays fixed for its lifetime.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.ralbelia.android.core.R;

import androidx.viewbinding.ViewBindings;

public final class FacebookAlreadyTakenBinding {

    /**
     * Root held under the name rootView, the same name the static bind method uses for its
     * parameter; getRootLayout and getRoot both return it.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView cancelButton;
    @NonNull
    public final Button connectButton;
    @NonNull
    public final ImageView facebookLogo;
    /**
     * A Guideline is a layout helper that draws nothing, yet bind still requires it, so removing
     * it from the layout makes binding throw.
     */
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final TextView profileDescription;
    @NonNull
    public final TextView profileHeading;
    @NonNull
    public final ImageView warningImage;

    private FacebookAlreadyTakenBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull TextView cancelButton, @NonNull Button connectButton,
                                        @NonNull ImageView facebookLogo, @NonNull Guideline guideline,
                                        @NonNull TextView profileDescription, @NonNull TextView profileHeading,
                                        @NonNull ImageView warningImage) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.connectButton = connectButton;
        this.facebookLogo = facebookLogo;
        this.guideline = guideline;
        this.profileDescription = profileDescription;
        this.profileHeading = profileHeading;
        this.warningImage = warningImage;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    /**
     * The layout id is written with the fully qualified R class because the import supplies a
     * different R; parent must be non-null when attachToParent is true.
     */
    @NonNull
    public static FacebookAlreadyTakenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        View root = inflater.inflate(me.draviza.latergramme.R.layout.fragment_facebook_already_taken, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FacebookAlreadyTakenBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named
        int id;
        // The first id, cancel_button, comes from the imported R class and the rest from the fully
        // qualified one; both kinds must resolve to views inside this layout for bind to finish.
        missingId: {
            id = R.id.cancel_button;
            TextView cancelButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = me.draviza.latergramme.R.id.connect_different_facebook_button;
            Button connectButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (connectButton == null) {
                break missingId;
            }

            id = me.draviza.latergramme.R.id.facebook_logo_image_view;
            ImageView facebookLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (facebookLogo == null) {
                break missingId;
            }

            id = me.draviza.latergramme.R.id.guideline6;
            Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = me.draviza.latergramme.R.id.profile_taken_description_text_view;
            TextView profileDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (profileDescription == null) {
                break missingId;
            }

            id = me.draviza.latergramme.R.id.profile_taken_heading_text_view;
            TextView profileHeading = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (profileHeading == null) {
                break missingId;
            }

            id = me.draviza.latergramme.R.id.warning_image_view;
            ImageView warningImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (warningImage == null) {
                break missingId;
            }

            // The root cast comes last, so a root of another type throws ClassCastException only
            // after all seven lookups pass.
            return new FacebookAlreadyTakenBinding((ConstraintLayout) rootView, cancelButton,
                    connectButton, facebookLogo, guideline, profileDescription, profileHeading,
                    warningImage);
        }
        // Builds the message from the id of the first absent view; for example, a missing
        // warning_image_view yields text ending in id/warning_image_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
