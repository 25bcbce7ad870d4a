/*
 * Binds the Instagram profile-taken screen, giving fields for its cancel and reconnect buttons,
 * guideline, logo, warning icon and heading and description texts. inflate builds the tree from
 * the app's layout resource and hands the root to bind. bind walks seven ids in a fixed order,
 * stops at the first absent one and throws with its name. Ids come from two R classes: the bare
 * import resolves to the core library's, so every app resource is written with its full package.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.ralbelia.android.core.R;

import androidx.viewbinding.ViewBindings;

/** View binding for {@code fragment_instagram_profile_taken.xml}. */
public final class FragmentInstagramProfileTakenBinding {
    private final ConstraintLayout rootView;

    public final Button cancelButton;

    public final Button connectDifferentInstagramButton;

    /**
     * Filled from the view with id guideline6; the field name drops the digit.
     */
    public final Guideline guideline;

    public final ImageView instagramLogoImage;

    public final TextView profileTakenDescriptionText;

    public final TextView profileTakenHeadingText;

    public final ImageView warningImage;

    private FragmentInstagramProfileTakenBinding(
            ConstraintLayout rootView,
            Button cancelButton,
            Button connectDifferentInstagramButton,
            Guideline guideline,
            ImageView instagramLogoImage,
            TextView profileTakenDescriptionText,
            TextView profileTakenHeadingText,
            ImageView warningImage
    ) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.connectDifferentInstagramButton = connectDifferentInstagramButton;
        this.guideline = guideline;
        this.instagramLogoImage = instagramLogoImage;
        this.profileTakenDescriptionText = profileTakenDescriptionText;
        this.profileTakenHeadingText = profileTakenHeadingText;
        this.warningImage = warningImage;
    }

    public static FragmentInstagramProfileTakenBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Written with the app's package because the bare R imported here is the core library's;
        // the two classes are separate, so the qualifier decides which constant is read.
        View root = inflater.inflate(me.draviza.latergramme.R.layout.fragment_instagram_profile_taken, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentInstagramProfileTakenBinding bind(View rootView) {
        // Only this ID comes from com.ralbelia.android.core.R. The rest use the app's R. If the core
        // library drops cancel_button, this line stops compiling.
        int viewId = R.id.cancel_button;
        Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, viewId);
        if (cancelButton != null) {
            // From here on every id comes from the app's R. Only the int value reaches
            // findChildViewById, so the source class matters for which constant compiles, not for
            // how the search runs.
            viewId = me.draviza.latergramme.R.id.connect_different_instagram_button;
            Button connectDifferentInstagramButton = (Button) ViewBindings.findChildViewById(rootView, viewId);
            if (connectDifferentInstagramButton != null) {
                viewId = me.draviza.latergramme.R.id.guideline6;
                Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, viewId);
                if (guideline != null) {
                    viewId = me.draviza.latergramme.R.id.instagram_logo_image_view;
                    ImageView instagramLogoImage = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
                    if (instagramLogoImage != null) {
                        viewId = me.draviza.latergramme.R.id.profile_taken_description_text_view;
                        TextView profileTakenDescriptionText = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                        if (profileTakenDescriptionText != null) {
                            viewId = me.draviza.latergramme.R.id.profile_taken_heading_text_view;
                            TextView profileTakenHeadingText = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                            if (profileTakenHeadingText != null) {
                                viewId = me.draviza.latergramme.R.id.warning_image_view;
                                ImageView warningImage = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
                                if (warningImage != null) {
                                    // Arguments follow the constructor's parameter order. The two
                                    // ImageViews share a type, as do the two TextViews, so
                                    // swapping either pair still compiles but fills the wrong
                                    // fields.
                                    return new FragmentInstagramProfileTakenBinding((ConstraintLayout) rootView,
                                            cancelButton, connectDifferentInstagramButton, guideline,
                                            instagramLogoImage, profileTakenDescriptionText,
                                            profileTakenHeadingText, warningImage);
                                }
                            }
                        }
                    }
                }
            }
        }
        // viewId still holds the id of the lookup that returned null. If the heading text is
        // missing, the message names profile_taken_heading_text_view, and warning_image_view is
        // never checked.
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
