/*
 * Binds the posted story list item: a LinearLayout root holding a circular thumbnail, a section
 * title, a nested RelativeLayout, and title and description text. inflate builds the tree,
 * optionally adds it to the parent, and hands the root to bind. bind finds each child by ID,
 * throws naming the first missing one, and casts the root to LinearLayout last.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import me.draviza.latergramme.R;

/**
 * View binding for {@code R.layout.item_posted_story_publishable}.
 */
public final class PostedStoryPublishableBinding {

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final CircleImageView thumbnail;
    @NonNull
    public final TextView sectionTitle;
    /**
     * A child found by the ID root_view, separate from the LinearLayout returned by getRoot.
     * Changes to padding, background or click handling must target the intended one of the two.
     */
    @NonNull
    public final RelativeLayout contentRoot;
    @NonNull
    public final TextView description;
    @NonNull
    public final TextView title;

    private PostedStoryPublishableBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull CircleImageView thumbnail,
            @NonNull TextView sectionTitle,
            @NonNull RelativeLayout contentRoot,
            @NonNull TextView description,
            @NonNull TextView title) {
        this.rootLayout = rootLayout;
        this.thumbnail = thumbnail;
        this.sectionTitle = sectionTitle;
        this.contentRoot = contentRoot;
        this.description = description;
        this.title = title;
    }

    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Inflates with attachment off so the inflater returns the new root rather than the parent,
     * then adds it manually when asked. When attachToParent is true, parent must be non-null.
     */
    @NonNull
    public static PostedStoryPublishableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_posted_story_publishable, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PostedStoryPublishableBinding bind(@NonNull View view) {
        int id = R.id.image_view_thumbnail;
        CircleImageView thumbnail = ViewBindings.findChildViewById(view, id);
        if (thumbnail == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.item_section_title;
        TextView sectionTitle = ViewBindings.findChildViewById(view, id);
        if (sectionTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // Although its ID is root_view, this lookup searches below the LinearLayout, so it finds a
        // nested RelativeLayout and never the root itself.
        id = R.id.root_view;
        RelativeLayout contentRoot = ViewBindings.findChildViewById(view, id);
        if (contentRoot == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.text_view_description;
        TextView description = ViewBindings.findChildViewById(view, id);
        if (description == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = R.id.text_view_title;
        TextView title = ViewBindings.findChildViewById(view, id);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // A root that is not a LinearLayout fails here with ClassCastException, after all five
        // children were found.
        return new PostedStoryPublishableBinding(
                (LinearLayout) view,
                thumbnail,
                sectionTitle,
                contentRoot,
                description,
                title);
    }
}
