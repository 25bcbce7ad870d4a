/*
 * Binds the empty-state fragment layout shown when there are no social profiles: a heading, a
 * description, a connect button and a guideline. inflate creates the layout and hands its root to
 * bind. bind collects the four children in order and builds the holder only if each one is
 * present. Otherwise it throws NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import me.draviza.latergramme.R;

public final class FragmentEmptySocialProfileBinding {
    private final ConstraintLayout rootView;
    public final Button connectSocialProfileButton;
    public final Guideline guideline;
    public final TextView noSocialProfilesDescription;
    public final TextView noSocialProfilesHeading;
    private FragmentEmptySocialProfileBinding(final ConstraintLayout rootView, final Button connectSocialProfileButton, final Guideline guideline, final TextView noSocialProfilesDescription, final TextView noSocialProfilesHeading) {
        this.rootView = rootView;
        this.connectSocialProfileButton = connectSocialProfileButton;
        this.guideline = guideline;
        this.noSocialProfilesDescription = noSocialProfilesDescription;
        this.noSocialProfilesHeading = noSocialProfilesHeading;
    }

    public static FragmentEmptySocialProfileBinding bind(final View view) {
        // viewID always holds the id currently being searched for, so when control falls through
        // to the throw it names the lookup that failed.
        int viewID = R.id.connect_social_profile_button;
        final Button connectSocialProfileButton = ViewBindings.findChildViewById(view, R.id.connect_social_profile_button);
        if (connectSocialProfileButton != null) {
            // The guideline id is taken from the com.ralbelia.android.core R class rather than the
            // app's R. Changing it there changes this lookup too.
            viewID = com.ralbelia.android.core.R.id.guideline;
            final Guideline guideline2 = ViewBindings.findChildViewById(view, com.ralbelia.android.core.R.id.guideline);
            // If the button is present but the guideline is absent, viewID is the core module's
            // guideline id, and its resource name is what the exception reports.
            if (guideline2 != null) {
                viewID = R.id.no_social_profiles_description_text_view;
                final TextView textView = ViewBindings.findChildViewById(view, R.id.no_social_profiles_description_text_view);
                if (textView != null) {
                    viewID = R.id.no_social_profiles_heading_text_view;
                    final TextView textView2 = ViewBindings.findChildViewById(view, R.id.no_social_profiles_heading_text_view);
                    if (textView2 != null) {
                        // The root must be a ConstraintLayout. Any other type fails with
                        // ClassCastException here, after all four lookups have passed.
                        return new FragmentEmptySocialProfileBinding((ConstraintLayout) view, connectSocialProfileButton, guideline2, textView, textView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewID)));
    }

    /**
     * Only a three-argument inflate exists here, so callers always pass a parent. A null viewGroup
     * is acceptable only while b is false.
     */
    public static FragmentEmptySocialProfileBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        final View inflate = layoutInflater.inflate(R.layout.fragment_empty_social_profile, viewGroup, false);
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
