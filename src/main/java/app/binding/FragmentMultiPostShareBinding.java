/*
 * Binds the fragment_multi_post_share layout. Its ConstraintLayout root contains a share button, a
 * profile info row with a name text, an icon background and a social type icon, and a scheduled
 * time text. It also contains a RecyclerView, a NestedScrollView, caption header and detail texts,
 * an item number text and a bottom RelativeLayout. inflate creates the view detached, adds it to
 * the parent only on request, and calls bind. bind requires all twelve children and throws a
 * NullPointerException naming the first absent id, then casts the root and builds the holder.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import me.draviza.latergramme.R;

public final class FragmentMultiPostShareBinding {
    /**
     * This root is private. getRootLayout returns it as a ConstraintLayout and getRoot returns it
     * as a View.
     */
    private final ConstraintLayout rootLayout;
    public final Button shareButton;
    public final TextView displayNameText;
    public final ImageView profileIconBackground;
    /**
     * This is a ConstraintLayout found below the root, so it is a different object from
     * rootLayout.
     */
    public final ConstraintLayout profileInfoLayout;
    public final ImageView socialTypeIcon;
    public final TextView scheduledTimeText;
    public final RecyclerView recyclerView;
    public final RelativeLayout bottomLayout;
    /**
     * scrollView and recyclerView are each required on their own; how they nest is set by the
     * layout and is not checked here.
     */
    public final NestedScrollView scrollView;
    public final TextView captionHeaderText;
    public final TextView captionDetailsText;
    public final TextView itemNumberText;

    /**
     * The constructor is private and bind is its only caller, so every field is non-null once an
     * instance exists.
     */
    private FragmentMultiPostShareBinding(ConstraintLayout rootLayout,
            Button shareButton,
            TextView displayNameText,
            ImageView profileIconBackground,
            ConstraintLayout profileInfoLayout,
            ImageView socialTypeIcon,
            TextView scheduledTimeText,
            RecyclerView recyclerView,
            RelativeLayout bottomLayout,
            NestedScrollView scrollView,
            TextView captionHeaderText,
            TextView captionDetailsText,
            TextView itemNumberText) {
        this.rootLayout = rootLayout;
        this.shareButton = shareButton;
        this.displayNameText = displayNameText;
        this.profileIconBackground = profileIconBackground;
        this.profileInfoLayout = profileInfoLayout;
        this.socialTypeIcon = socialTypeIcon;
        this.scheduledTimeText = scheduledTimeText;
        this.recyclerView = recyclerView;
        this.bottomLayout = bottomLayout;
        this.scrollView = scrollView;
        this.captionHeaderText = captionHeaderText;
        this.captionDetailsText = captionDetailsText;
        this.itemNumberText = itemNumberText;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentMultiPostShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is used only for LayoutParams during inflation. When attachToParent is true it
        // must be non-null for the addView call below.
        View root = inflater.inflate(R.layout.fragment_multi_post_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMultiPostShareBinding bind(@NonNull View view) {
        // findChildViewById looks only below view, so none of these ids may sit on the root
        // itself. Each failed lookup throws at once and skips the checks after it.
        Button shareButton = ViewBindings.findChildViewById(view, R.id.button_share_post);
        if (shareButton == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.button_share_post));
        }

        // For example, if multi_post_display_name is missing, the share button has already been
        // found, but the method throws here and returns nothing.
        TextView displayNameText = ViewBindings.findChildViewById(view, R.id.multi_post_display_name);
        if (displayNameText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.multi_post_display_name));
        }

        ImageView profileIconBackground = ViewBindings.findChildViewById(view, R.id.multi_post_profile_icon_background);
        if (profileIconBackground == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.multi_post_profile_icon_background));
        }

        // The lookup's type is inferred from the assignment. A view with this id that is not a
        // ConstraintLayout therefore throws ClassCastException here, rather than the
        // NullPointerException used for a missing id.
        ConstraintLayout profileInfoLayout = ViewBindings.findChildViewById(view, R.id.multi_post_profile_info);
        if (profileInfoLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.multi_post_profile_info));
        }

        ImageView socialTypeIcon = ViewBindings.findChildViewById(view, R.id.multi_post_social_type);
        if (socialTypeIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.multi_post_social_type));
        }

        TextView scheduledTimeText = ViewBindings.findChildViewById(view, R.id.post_scheduled_time);
        if (scheduledTimeText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.post_scheduled_time));
        }

        // The RecyclerView id comes from the com.ralbelia.android.core R class rather than the
        // app's R, so the layout must use that library id.
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, com.ralbelia.android.core.R.id.recycler_view);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(com.ralbelia.android.core.R.id.recycler_view));
        }

        RelativeLayout bottomLayout = ViewBindings.findChildViewById(view, R.id.relative_layout_bottom);
        if (bottomLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.relative_layout_bottom));
        }

        NestedScrollView scrollView = ViewBindings.findChildViewById(view, R.id.scroll_view_post);
        if (scrollView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.scroll_view_post));
        }

        TextView captionHeaderText = ViewBindings.findChildViewById(view, R.id.textview_caption_header);
        if (captionHeaderText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.textview_caption_header));
        }

        TextView captionDetailsText = ViewBindings.findChildViewById(view, R.id.textview_cation_details);
        if (captionDetailsText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.textview_cation_details));
        }

        TextView itemNumberText = ViewBindings.findChildViewById(view, R.id.textview_item_number);
        if (itemNumberText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.textview_item_number));
        }

        // The root is cast only after every lookup succeeds. Arguments are positional, so the many
        // TextView and ImageView parameters must keep constructor order; a swap compiles but wires
        // the wrong views.
        return new FragmentMultiPostShareBinding((ConstraintLayout) view,
                shareButton,
                displayNameText,
                profileIconBackground,
                profileInfoLayout,
                socialTypeIcon,
                scheduledTimeText,
                recyclerView,
                bottomLayout,
                scrollView,
                captionHeaderText,
                captionDetailsText,
                itemNumberText);
    }
}
