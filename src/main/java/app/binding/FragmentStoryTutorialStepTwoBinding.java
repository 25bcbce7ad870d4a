/*
 * Binds the story tutorial's second-step layout: a NestedScrollView root with a tutorial image, a
 * RelativeLayout content area, a description and a title. bind searches below the root for those
 * four ids and returns a holder only when every one is present. inflate loads
 * fragment_story_tutorial_step_two and then delegates to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import me.draviza.latergramme.R;

public final class FragmentStoryTutorialStepTwoBinding {
    private final NestedScrollView rootView;
    public final ImageView tutorialImage;
    public final RelativeLayout contentLayout;
    public final TextView descriptionText;
    public final TextView titleText;
    private FragmentStoryTutorialStepTwoBinding(final NestedScrollView rootView, final ImageView tutorialImage, final RelativeLayout contentLayout, final TextView descriptionText, final TextView titleText) {
        this.rootView = rootView;
        this.tutorialImage = tutorialImage;
        this.contentLayout = contentLayout;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
    }

    /**
     * Lookups run in declaration order, and viewID tracks the current one. For example, if the
     * image and the RelativeLayout are found but textview_description is absent, the exception
     * names textview_description and textview_title is never searched.
     */
    public static FragmentStoryTutorialStepTwoBinding bind(final View view) {
        int viewID = R.id.imageview_tutorial;
        final ImageView tutorialImage = ViewBindings.findChildViewById(view, R.id.imageview_tutorial);
        if (tutorialImage != null) {
            viewID = R.id.relative_layout_content;
            final RelativeLayout relativeLayout = ViewBindings.findChildViewById(view, R.id.relative_layout_content);
            if (relativeLayout != null) {
                viewID = R.id.textview_description;
                final TextView textView = ViewBindings.findChildViewById(view, R.id.textview_description);
                if (textView != null) {
                    viewID = R.id.textview_title;
                    final TextView textView2 = ViewBindings.findChildViewById(view, R.id.textview_title);
                    if (textView2 != null) {
                        // The root is cast rather than searched for, since findChildViewById looks
                        // only below the passed view.
                        return new FragmentStoryTutorialStepTwoBinding((NestedScrollView) view, tutorialImage, relativeLayout, textView, textView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewID)));
    }

    public static FragmentStoryTutorialStepTwoBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        // The inflater never attaches the view itself. When b is true, addView attaches it, so
        // viewGroup cannot be null then.
        final View inflate = layoutInflater.inflate(R.layout.fragment_story_tutorial_step_two, viewGroup, false);
        if (b) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public NestedScrollView getRootView() {
        return this.rootView;
    }

    public View getRoot() {
        return getRootView();
    }
}
