/*
 * Wraps the activity_schedule_tour layout: a ConstraintLayout root holding an animation view, back
 * and next buttons, an info card, heading and body text, and four indicator images inside a
 * container. Both inflate overloads lead into bind, which finds twelve children by id in a fixed
 * order and throws on the first one missing. Only after all twelve are found is the root cast and
 * the instance built, so every public field is non-null for the object's life.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import me.draviza.latergramme.R;

/**
 * View binding for {@code activity_schedule_tour}.
 * Targets the root {@link ConstraintLayout} declared in activity_schedule_tour.xml.
 */
public final class ScheduleTourBinding {

    /**
     * Private root; getRootView returns it as a ConstraintLayout and getRoot as a View, and both
     * are the same object.
     */
    private final ConstraintLayout rootView;

    @NonNull
    public final LottieAnimationView animationTour;

    @NonNull
    public final ConstraintLayout bottomContainer;

    @NonNull
    public final MaterialButton btnBack;

    @NonNull
    public final MaterialButton btnNext;

    /**
     * This container and the four indicator images are bound separately from rootView; the binding
     * does not check that the images sit inside it.
     */
    @NonNull
    public final LinearLayout indicatorContainer;

    @NonNull
    public final MaterialCardView infoCard;

    /** Pagination indicators (4 ImageViews, ivIndicator0..3). */
    @NonNull
    public final ImageView ivIndicator0;

    @NonNull
    public final ImageView ivIndicator1;

    @NonNull
    public final ImageView ivIndicator2;

    @NonNull
    public final ImageView ivIndicator3;

    @NonNull
    public final TextView tvBody;

    @NonNull
    public final TextView tvHeading;

    /**
     * Only bind calls this, after every lookup has succeeded, so the arguments are stored without
     * further checks.
     */
    private ScheduleTourBinding(
            ConstraintLayout rootView,
            @NonNull LottieAnimationView animationTour,
            @NonNull ConstraintLayout bottomContainer,
            @NonNull MaterialButton btnBack,
            @NonNull MaterialButton btnNext,
            @NonNull LinearLayout indicatorContainer,
            @NonNull MaterialCardView infoCard,
            @NonNull ImageView ivIndicator0,
            @NonNull ImageView ivIndicator1,
            @NonNull ImageView ivIndicator2,
            @NonNull ImageView ivIndicator3,
            @NonNull TextView tvBody,
            @NonNull TextView tvHeading) {
        this.rootView = rootView;
        this.animationTour = animationTour;
        this.bottomContainer = bottomContainer;
        this.btnBack = btnBack;
        this.btnNext = btnNext;
        this.indicatorContainer = indicatorContainer;
        this.infoCard = infoCard;
        this.ivIndicator0 = ivIndicator0;
        this.ivIndicator1 = ivIndicator1;
        this.ivIndicator2 = ivIndicator2;
        this.ivIndicator3 = ivIndicator3;
        this.tvBody = tvBody;
        this.tvHeading = tvHeading;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ScheduleTourBinding inflate(@NonNull LayoutInflater inflater) {
        // No-parent overload: it passes null and false, so the root comes back detached and
        // without layout params derived from a parent.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent without attaching, which gives the root layout params of parent's
     * type, then attaches it by hand when attachToParent is true. In that case parent must be
     * non-null, because addView is called on it.
     */
    @NonNull
    public static ScheduleTourBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.activity_schedule_tour, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run inside the labeled block below, and a null result breaks out with id set to that
     * view's id. The root cast in the constructor call comes last, so a wrong root type shows up
     * as ClassCastException only when all twelve children exist.
     */
    @NonNull
    public static ScheduleTourBinding bind(@NonNull View rootView) {
        // id of the first required view that is missing, reported in the exception
        int id;
        missingId: {
            id = R.id.animation_tour;
            LottieAnimationView animationTour = ViewBindings.findChildViewById(rootView, id);
            if (animationTour == null) {
                break missingId;
            }
            id = R.id.bottom_container;
            ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
            if (bottomContainer == null) {
                break missingId;
            }
            id = R.id.btn_back;
            MaterialButton btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }
            id = R.id.btn_next;
            MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }
            id = R.id.indicator_container;
            LinearLayout indicatorContainer = ViewBindings.findChildViewById(rootView, id);
            if (indicatorContainer == null) {
                break missingId;
            }
            id = R.id.info_card;
            MaterialCardView infoCard = ViewBindings.findChildViewById(rootView, id);
            if (infoCard == null) {
                break missingId;
            }
            // The four indicators are looked up one at a time in index order. If several are
            // missing, the message names the lowest-numbered one; for example, it names
            // iv_indicator_1 when 0 is present and 1 and 3 are absent.
            id = R.id.iv_indicator_0;
            ImageView ivIndicator0 = ViewBindings.findChildViewById(rootView, id);
            if (ivIndicator0 == null) {
                break missingId;
            }
            id = R.id.iv_indicator_1;
            ImageView ivIndicator1 = ViewBindings.findChildViewById(rootView, id);
            if (ivIndicator1 == null) {
                break missingId;
            }
            id = R.id.iv_indicator_2;
            ImageView ivIndicator2 = ViewBindings.findChildViewById(rootView, id);
            if (ivIndicator2 == null) {
                break missingId;
            }
            id = R.id.iv_indicator_3;
            ImageView ivIndicator3 = ViewBindings.findChildViewById(rootView, id);
            if (ivIndicator3 == null) {
                break missingId;
            }
            id = R.id.tv_body;
            TextView tvBody = ViewBindings.findChildViewById(rootView, id);
            if (tvBody == null) {
                break missingId;
            }
            id = R.id.tv_heading;
            TextView tvHeading = ViewBindings.findChildViewById(rootView, id);
            if (tvHeading == null) {
                break missingId;
            }

            // Reached only once all twelve lookups have returned non-null views.
            return new ScheduleTourBinding(
                    (ConstraintLayout) rootView,
                    animationTour,
                    bottomContainer,
                    btnBack,
                    btnNext,
                    indicatorContainer,
                    infoCard,
                    ivIndicator0,
                    ivIndicator1,
                    ivIndicator2,
                    ivIndicator3,
                    tvBody,
                    tvHeading
            );
        }
        // Converts the failing id to its full resource name for the message. For example, it names
        // btn_back when animation_tour and bottom_container were found but btn_back was not.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
