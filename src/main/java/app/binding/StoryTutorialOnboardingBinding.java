/*
 * Binds the fragment_story_tutorial_onboarding layout, whose NestedScrollView root holds a
 * RelativeLayout, a tutorial image, a title and a description. inflate builds the view detached,
 * adds it to the parent only on request, and passes it to bind. bind requires all four children,
 * reports the first missing one by resource name in a NullPointerException, then casts the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import me.draviza.latergramme.R;

public final class StoryTutorialOnboardingBinding {
    /**
     * This root is private. getRootScrollView returns it as a NestedScrollView and getRoot returns
     * it as a View, so the two accessors always give the same object.
     */
    private final NestedScrollView rootScrollView;
    public final ImageView tutorialImage;
    public final RelativeLayout contentLayout;
    public final TextView descriptionText;
    public final TextView titleText;

    private StoryTutorialOnboardingBinding(NestedScrollView rootScrollView,
                                          ImageView tutorialImage,
                                          RelativeLayout contentLayout,
                                          TextView descriptionText,
                                          TextView titleText) {
        this.rootScrollView = rootScrollView;
        this.tutorialImage = tutorialImage;
        this.contentLayout = contentLayout;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
    }

    @NonNull
    public NestedScrollView getRootScrollView() {
        return rootScrollView;
    }

    @NonNull
    public View getRoot() {
        return rootScrollView;
    }

    @NonNull
    public static StoryTutorialOnboardingBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // attachToRoot is false, so parent only shapes the LayoutParams. Passing attachToParent
        // true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_story_tutorial_onboarding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoryTutorialOnboardingBinding bind(@NonNull View view) {
        // findChildViewById only searches the descendants of view, so the image must sit below the
        // scroll view root. Each check throws at once when its id is absent.
        ImageView image = ViewBindings.findChildViewById(view, R.id.imageview_tutorial);
        if (image == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.imageview_tutorial));
        }
        
        RelativeLayout layout = ViewBindings.findChildViewById(view, R.id.relative_layout_content);
        if (layout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.relative_layout_content));
        }
        
        TextView description = ViewBindings.findChildViewById(view, R.id.textview_description);
        if (description == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.textview_description));
        }
        
        TextView title = ViewBindings.findChildViewById(view, R.id.textview_title);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.textview_title));
        }
        
        // The cast runs last, so a root that is not a NestedScrollView throws ClassCastException
        // only after all four lookups succeed.
        return new StoryTutorialOnboardingBinding((NestedScrollView) view, image, layout, description, title);
    }
}
