/*
 * Inflates or wraps the story-tutorial layout and exposes its two buttons, page indicator, bottom
 * bar and pager as fields. bind checks five child ids in a set order and casts the root between
 * the third and fourth lookup. It returns a binding only when every view is found, and otherwise
 * throws naming the first id that failed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import me.draviza.latergramme.R;
import me.draviza.latergramme.tutorial.CirclePageIndicator;

import androidx.viewbinding.ViewBindings;

/** View binding for {@code activity_story_tutorial.xml}. */
public final class ActivityStoryTutorialBinding {
    private final CoordinatorLayout rootView;

    public final Button finishButton;

    public final Button nextButton;

    public final CirclePageIndicator circlePageIndicator;

    /**
     * Same object as rootView; bind uses the cast root for both constructor arguments.
     */
    public final CoordinatorLayout rootContent;

    public final LinearLayout bottomLayout;

    public final ViewPager viewPager;

    private ActivityStoryTutorialBinding(
            CoordinatorLayout rootView,
            Button finishButton,
            Button nextButton,
            CirclePageIndicator circlePageIndicator,
            CoordinatorLayout rootContent,
            LinearLayout bottomLayout,
            ViewPager viewPager
    ) {
        this.rootView = rootView;
        this.finishButton = finishButton;
        this.nextButton = nextButton;
        this.circlePageIndicator = circlePageIndicator;
        this.rootContent = rootContent;
        this.bottomLayout = bottomLayout;
        this.viewPager = viewPager;
    }

    public static ActivityStoryTutorialBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no parent-derived layout params and stays detached until
        // the caller adds it.
        return inflate(inflater, null, false);
    }

    public static ActivityStoryTutorialBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.activity_story_tutorial, parent, false);
        if (attachToParent) {
            // The root is added here exactly once, after inflation with attach set to false.
            // Changing that argument to true would make inflate return the parent instead of the
            // layout root, and bind would then search the wrong tree.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityStoryTutorialBinding bind(View rootView) {
        int viewId = R.id.button_finish;
        Button finishButton = (Button) ViewBindings.findChildViewById(rootView, viewId);
        if (finishButton != null) {
            viewId = R.id.button_next;
            Button nextButton = (Button) ViewBindings.findChildViewById(rootView, viewId);
            if (nextButton != null) {
                viewId = R.id.circle_page_indicator;
                CirclePageIndicator circlePageIndicator = (CirclePageIndicator) ViewBindings.findChildViewById(rootView, viewId);
                if (circlePageIndicator != null) {
                    // The root cast sits after three lookups, so a root of the wrong class only
                    // throws ClassCastException once the buttons and indicator were found. A
                    // missing one of those still gives the missing-view error first.
                    CoordinatorLayout rootContent = (CoordinatorLayout) rootView;
                    viewId = R.id.linear_layout_bottom;
                    LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, viewId);
                    if (bottomLayout != null) {
                        viewId = R.id.viewpager;
                        ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, viewId);
                        if (viewPager != null) {
                            return new ActivityStoryTutorialBinding(rootContent, finishButton, nextButton,
                                    circlePageIndicator, rootContent, bottomLayout, viewPager);
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null, and getResourceName turns viewId into its full
        // resource name. A root without the indicator, for example, yields a message ending in
        // circle_page_indicator.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public CoordinatorLayout getRootLayout() {
        return rootView;
    }

    public View getRoot() {
        return getRootLayout();
    }
}
