/*
 * Binds the onboarding tour activity layout to typed fields for heading and description text, an
 * image, a start button, a skip label and four guidelines. There are two ways to inflate it:
 * inflate with no parent, and inflateAndAttach with an optional parent. Both pass the resulting
 * root to bind. bind resolves each child by ID in order, throws naming the first that is missing,
 * and casts the root to ConstraintLayout only at the end.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import me.draviza.latergramme.R;

/**
 * View binding for {@code R.layout.activity_on_boarding_tour}.
 */
public final class OnBoardingTourBinding {

    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final MaterialButton getStartedButton;
    /**
     * The four Guideline fields are invisible ConstraintLayout positioning helpers; holding them
     * lets callers move their positions at run time, for example with setGuidelinePercent.
     */
    @NonNull
    public final Guideline firstGuideline;
    @NonNull
    public final Guideline secondGuideline;
    @NonNull
    public final Guideline thirdGuideline;
    @NonNull
    public final Guideline fourthGuideline;
    @NonNull
    public final TextView headingText;
    @NonNull
    public final ImageView tourImage;
    /**
     * A TextView rather than a Button, so bind accepts TextView or any subclass at this ID.
     */
    @NonNull
    public final TextView skipButtonText;

    /**
     * Private, so instances come only from bind after every child was found.
     */
    private OnBoardingTourBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull TextView descriptionText,
            @NonNull MaterialButton getStartedButton,
            @NonNull Guideline firstGuideline,
            @NonNull Guideline secondGuideline,
            @NonNull Guideline thirdGuideline,
            @NonNull Guideline fourthGuideline,
            @NonNull TextView headingText,
            @NonNull ImageView tourImage,
            @NonNull TextView skipButtonText) {
        this.rootLayout = rootLayout;
        this.descriptionText = descriptionText;
        this.getStartedButton = getStartedButton;
        this.firstGuideline = firstGuideline;
        this.secondGuideline = secondGuideline;
        this.thirdGuideline = thirdGuideline;
        this.fourthGuideline = fourthGuideline;
        this.headingText = headingText;
        this.tourImage = tourImage;
        this.skipButtonText = skipButtonText;
    }

    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Inflates with a null parent. The inflater then creates no layout parameters from the root
     * element's layout_ attributes; the container the root is later added to, such as an
     * activity's content view, supplies them.
     */
    @NonNull
    public static OnBoardingTourBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    /**
     * Passes attachment off to the inflater and adds the root itself, so the returned view is
     * always the inflated root, never the parent. When attachToParent is true, parent must be
     * non-null, because addView is called on it without a check.
     */
    @NonNull
    public static OnBoardingTourBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_on_boarding_tour, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OnBoardingTourBinding bind(@NonNull View view) {
        int id = R.id.description_text_view;
        TextView descriptionText = ViewBindings.findChildViewById(view, id);
        if (descriptionText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.get_started_button;
        MaterialButton getStartedButton = ViewBindings.findChildViewById(view, id);
        if (getStartedButton == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // Unlike the other IDs here, this one comes from another package's R class, so the
        // layout's first guideline must carry that ID. Renaming it in this app's resources alone
        // would make bind fail.
        id = com.ralbelia.android.core.R.id.guideline;
        Guideline firstGuideline = ViewBindings.findChildViewById(view, id);
        if (firstGuideline == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.guideline2;
        Guideline secondGuideline = ViewBindings.findChildViewById(view, id);
        if (secondGuideline == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.guideline3;
        Guideline thirdGuideline = ViewBindings.findChildViewById(view, id);
        if (thirdGuideline == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.guideline4;
        Guideline fourthGuideline = ViewBindings.findChildViewById(view, id);
        if (fourthGuideline == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.heading_text_view;
        TextView headingText = ViewBindings.findChildViewById(view, id);
        if (headingText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.on_boarding_tour_image_view;
        ImageView tourImage = ViewBindings.findChildViewById(view, id);
        if (tourImage == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.skip_button_text_view;
        TextView skipButtonText = ViewBindings.findChildViewById(view, id);
        if (skipButtonText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // The root cast happens only after every child was found, so a layout whose root is not a
        // ConstraintLayout throws ClassCastException at this point.
        return new OnBoardingTourBinding(
                (ConstraintLayout) view,
                descriptionText,
                getStartedButton,
                firstGuideline,
                secondGuideline,
                thirdGuideline,
                fourthGuideline,
                headingText,
                tourImage,
                skipButtonText);
    }
}
