/*
 * Binds the second step of the multi-post tutorial layout. Its root is a NestedScrollView holding
 * an image, a RelativeLayout and two text views. inflate creates the layout from
 * fragment_multi_post_step_two and passes it to bind. bind checks the four ids in order and
 * constructs the holder only when all are found.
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

public final class FragmentMultiPostStepTwoBinding {
    private final NestedScrollView rootView;
    public final ImageView tutorialImage;
    public final RelativeLayout contentLayout;
    public final TextView descriptionText;
    public final TextView titleText;
    private FragmentMultiPostStepTwoBinding(final NestedScrollView rootView, final ImageView tutorialImage, final RelativeLayout contentLayout, final TextView descriptionText, final TextView titleText) {
        this.rootView = rootView;
        this.tutorialImage = tutorialImage;
        this.contentLayout = contentLayout;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
    }

    /**
     * The ids imageview_tutorial, relative_layout_content, textview_description and textview_title
     * are the same ones looked up for the story tutorial's step two. Only the inflated layout
     * differs.
     */
    public static FragmentMultiPostStepTwoBinding bind(final View view) {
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
                        // Reached only after all four non-null checks. The cast requires the
                        // passed view itself to be a NestedScrollView; otherwise it throws
                        // ClassCastException.
                        return new FragmentMultiPostStepTwoBinding((NestedScrollView) view, tutorialImage, relativeLayout, textView, textView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewID)));
    }

    public static FragmentMultiPostStepTwoBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        // Inflated unattached, so a non-null viewGroup only provides layout params. When b is true
        // the view is added by hand, which then requires viewGroup to be non-null.
        final View inflate = layoutInflater.inflate(R.layout.fragment_multi_post_step_two, viewGroup, false);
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
