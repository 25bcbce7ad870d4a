/*
 * Wraps the fragment_onboarding_questions layout: a ConstraintLayout root holding a next button, a
 * RecyclerView and a heading. Both entry points end in bind, which takes the root itself as
 * rootLayout and looks up the three children by id, throwing on the first one that is missing. The
 * constructor then stores the root twice, as rootView and as rootLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import me.draviza.latergramme.R;

/**
 * View binding for {@code fragment_onboarding_questions}.
 * Targets the root {@link ConstraintLayout} declared in fragment_onboarding_questions.xml.
 */
public final class OnboardingQuestionsBinding {

    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnNext;

    /** Same view as {@link #rootView}. */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvHeading;

    private OnboardingQuestionsBinding(
            ConstraintLayout rootView,
            @NonNull Button btnNext,
            @NonNull ConstraintLayout rootLayout,
            @NonNull RecyclerView recyclerView,
            @NonNull TextView tvHeading) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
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
    public static OnboardingQuestionsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflated against parent but not attached, so the root receives layout params of parent's
        // type. It is added to parent by hand only when attachToParent is true, and in that case
        // parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_onboarding_questions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OnboardingQuestionsBinding bind(@NonNull View rootView) {
        // id of the first required view that is missing, reported in the exception
        int id;
        missingId: {
            id = R.id.btn_next;
            Button btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }
            // The root is cast here rather than looked up, because it is rootLayout itself. The
            // cast sits between lookups, so a root that is not a ConstraintLayout but has btn_next
            // throws ClassCastException before recyclerview is checked. A root that lacks btn_next
            // reports btn_next first.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
            id = R.id.recyclerview;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.tvHeading;
            TextView tvHeading = ViewBindings.findChildViewById(rootView, id);
            if (tvHeading == null) {
                break missingId;
            }

            return new OnboardingQuestionsBinding(
                    rootLayout,
                    btnNext,
                    rootLayout,
                    recyclerView,
                    tvHeading
            );
        }
        // id still holds the lookup that failed, for example tvHeading when btn_next and
        // recyclerview were both found.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
