/*
 * Builds a typed holder for the nine child views of the activity_quick_schedule_setup layout.
 * inflate creates the layout and passes its root to bind. bind looks the children up one by one,
 * wraps the progress view in its own LoadingProgressBinding, and constructs the holder only when
 * every lookup succeeds. The root ConstraintLayout is stored twice, as rootView and as
 * contentLayout, so both fields refer to the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import me.draviza.latergramme.R;

public final class ActivityDraraVikSetupBinding {
    private final ConstraintLayout rootView;
    public final AppBarLayout appBarLayout;
    public final MaterialButton addTimeSlotButton;
    public final ConstraintLayout contentLayout;
    public final View divider;
    public final View greyBackground;
    public final TextView hintTextView;
    public final LoadingProgressBinding draraVikProgress;
    public final RecyclerView draraVikRecyclerView;
    public final MaterialToolbar toolbar;
    public final TextView weeklyTimeSlotsTextView;
    private ActivityDraraVikSetupBinding(final ConstraintLayout rootView, final AppBarLayout appBarLayout, final MaterialButton addTimeSlotButton, final ConstraintLayout contentLayout, final View divider, final View greyBackground, final TextView hintTextView, final LoadingProgressBinding draraVikProgress, final RecyclerView draraVikRecyclerView, final MaterialToolbar toolbar, final TextView weeklyTimeSlotsTextView) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.addTimeSlotButton = addTimeSlotButton;
        this.contentLayout = contentLayout;
        this.divider = divider;
        this.greyBackground = greyBackground;
        this.hintTextView = hintTextView;
        this.draraVikProgress = draraVikProgress;
        this.draraVikRecyclerView = draraVikRecyclerView;
        this.toolbar = toolbar;
        this.weeklyTimeSlotsTextView = weeklyTimeSlotsTextView;
    }

    /**
     * Checks the ids in a fixed order and stops at the first one missing. viewID is updated before
     * each lookup, so the exception names exactly that id. For example, if app_bar_layout,
     * button_add_time_slot and divider are found but grey_background is absent, viewID is
     * R.id.grey_background when control falls through to the throw.
     */
    public static ActivityDraraVikSetupBinding bind(final View view) {
        int viewID = R.id.app_bar_layout;
        final AppBarLayout appBarLayout = ViewBindings.findChildViewById(view, R.id.app_bar_layout);
        if (appBarLayout != null) {
            viewID = R.id.button_add_time_slot;
            final MaterialButton materialButton = ViewBindings.findChildViewById(view, R.id.button_add_time_slot);
            if (materialButton != null) {
                // The root is cast here, after the first two lookups. A root that is not a
                // ConstraintLayout therefore throws ClassCastException only once the app bar and
                // button were found. The same reference later fills both rootView and
                // contentLayout.
                final ConstraintLayout constraintLayout2 = (ConstraintLayout) view;
                viewID = R.id.divider;
                final View child = ViewBindings.findChildViewById(view, R.id.divider);
                if (child != null) {
                    viewID = R.id.grey_background;
                    final View child2 = ViewBindings.findChildViewById(view, R.id.grey_background);
                    if (child2 != null) {
                        viewID = R.id.hint_text_view;
                        final TextView textView = ViewBindings.findChildViewById(view, R.id.hint_text_view);
                        if (textView != null) {
                            viewID = R.id.quick_schedule_progress_bar;
                            final View child3 = ViewBindings.findChildViewById(view, R.id.quick_schedule_progress_bar);
                            if (child3 != null) {
                                // The found progress view is wrapped at once in its own
                                // LoadingProgressBinding and kept as draraVikProgress, before the
                                // remaining lookups run.
                                final LoadingProgressBinding bind = LoadingProgressBinding.bind(child3);
                                viewID = R.id.quick_schedule_recycler_view;
                                final RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.quick_schedule_recycler_view);
                                if (recyclerView != null) {
                                    viewID = R.id.toolbar;
                                    final MaterialToolbar materialToolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
                                    if (materialToolbar != null) {
                                        viewID = R.id.weekly_time_slots_text_view;
                                        final TextView textView2 = ViewBindings.findChildViewById(view, R.id.weekly_time_slots_text_view);
                                        if (textView2 != null) {
                                            return new ActivityDraraVikSetupBinding(constraintLayout2, appBarLayout, materialButton, constraintLayout2, child, child2, textView, bind, recyclerView, materialToolbar, textView2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every null lookup above leads here. The message is the fixed prefix followed by the
        // resource name of the id that was missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewID)));
    }

    public static ActivityDraraVikSetupBinding inflate(final LayoutInflater layoutInflater) {
        // Convenience form with no parent and no attach, so the root gets no layout params from a
        // parent.
        return inflate(layoutInflater, null, false);
    }

    public static ActivityDraraVikSetupBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        // Inflated without attaching, so a non-null viewGroup only supplies layout params. When b
        // is true the view is added to viewGroup afterwards, which then must not be null. bind
        // runs in either case.
        final View inflate = layoutInflater.inflate(R.layout.activity_quick_schedule_setup, viewGroup, false);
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
