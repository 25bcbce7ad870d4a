/*
 * Wraps the fragment_view_story_detail layout and holds typed references to twelve children of a
 * ConstraintLayout root: two buttons, four text views, an image, a plain View, a nested
 * ConstraintLayout, a RecyclerView, a RelativeLayout and a NestedScrollView. Both entry points end
 * in bind, which looks up the twelve children by id in a fixed order and throws on the first one
 * missing. Only then is the root cast and the instance built, so every public field is non-null
 * for the object's life.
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

/**
 * View binding for {@code fragment_view_story_detail}.
 * Targets the root {@link ConstraintLayout} declared in fragment_view_story_detail.xml.
 */
public final class ViewStoryDetailBinding {

    /**
     * Private root; getRootView returns it as a ConstraintLayout and getRoot as a View.
     */
    private final ConstraintLayout rootView;

    @NonNull
    public final Button buttonSharePost;

    @NonNull
    public final Button doneButton;

    @NonNull
    public final TextView igStoryDisplayName;

    @NonNull
    public final ImageView igViewStoryProfileIcon;

    /**
     * A plain View; only View members are reachable without a cast.
     */
    @NonNull
    public final View igViewStoryProfileIconBg;

    /**
     * Found by id like the other children, unlike the root, which is taken by a cast.
     */
    @NonNull
    public final ConstraintLayout igViewStoryProfileInfo;

    @NonNull
    public final RecyclerView igViewStoryRv;

    @NonNull
    public final RelativeLayout relativeLayoutBottom;

    @NonNull
    public final NestedScrollView scrollViewPost;

    @NonNull
    public final TextView textviewCationDetails;

    @NonNull
    public final TextView tgStoryUsernameTv;

    @NonNull
    public final TextView tvItemNumber;

    /**
     * Only bind calls this, once all twelve lookups succeed, so no checks are repeated here.
     */
    private ViewStoryDetailBinding(
            ConstraintLayout rootView,
            @NonNull Button buttonSharePost,
            @NonNull Button doneButton,
            @NonNull TextView igStoryDisplayName,
            @NonNull ImageView igViewStoryProfileIcon,
            @NonNull View igViewStoryProfileIconBg,
            @NonNull ConstraintLayout igViewStoryProfileInfo,
            @NonNull RecyclerView igViewStoryRv,
            @NonNull RelativeLayout relativeLayoutBottom,
            @NonNull NestedScrollView scrollViewPost,
            @NonNull TextView textviewCationDetails,
            @NonNull TextView tgStoryUsernameTv,
            @NonNull TextView tvItemNumber) {
        this.rootView = rootView;
        this.buttonSharePost = buttonSharePost;
        this.doneButton = doneButton;
        this.igStoryDisplayName = igStoryDisplayName;
        this.igViewStoryProfileIcon = igViewStoryProfileIcon;
        this.igViewStoryProfileIconBg = igViewStoryProfileIconBg;
        this.igViewStoryProfileInfo = igViewStoryProfileInfo;
        this.igViewStoryRv = igViewStoryRv;
        this.relativeLayoutBottom = relativeLayoutBottom;
        this.scrollViewPost = scrollViewPost;
        this.textviewCationDetails = textviewCationDetails;
        this.tgStoryUsernameTv = tgStoryUsernameTv;
        this.tvItemNumber = tvItemNumber;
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
    public static ViewStoryDetailBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflated against parent so the root gets layout params of parent's type, but the
        // inflater does not attach it. Attaching is done below only when attachToParent is true,
        // and then parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_view_story_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing child throws with the root already added to
        // parent.
        return bind(root);
    }

    /**
     * Each lookup is cast to its field type at the assignment, through the generic return of
     * findChildViewById. A view with the right id but a different class therefore fails with
     * ClassCastException at that assignment rather than at the end. The root cast comes last, in
     * the constructor call.
     */
    @NonNull
    public static ViewStoryDetailBinding bind(@NonNull View rootView) {
        // id of the first required view that is missing, reported in the exception
        int id;
        // Labeled block: a break on any null jumps to the throw with id naming that view, and
        // later lookups never run. For example, with button_share_post and done_button found but
        // ig_story_display_name absent, the message names ig_story_display_name.
        missingId: {
            id = R.id.button_share_post;
            Button buttonSharePost = ViewBindings.findChildViewById(rootView, id);
            if (buttonSharePost == null) {
                break missingId;
            }
            id = R.id.done_button;
            Button doneButton = ViewBindings.findChildViewById(rootView, id);
            if (doneButton == null) {
                break missingId;
            }
            id = R.id.ig_story_display_name;
            TextView igStoryDisplayName = ViewBindings.findChildViewById(rootView, id);
            if (igStoryDisplayName == null) {
                break missingId;
            }
            id = R.id.ig_view_story_profile_icon;
            ImageView igViewStoryProfileIcon = ViewBindings.findChildViewById(rootView, id);
            if (igViewStoryProfileIcon == null) {
                break missingId;
            }
            id = R.id.ig_view_story_profile_icon_bg;
            View igViewStoryProfileIconBg = ViewBindings.findChildViewById(rootView, id);
            if (igViewStoryProfileIconBg == null) {
                break missingId;
            }
            id = R.id.ig_view_story_profile_info;
            ConstraintLayout igViewStoryProfileInfo = ViewBindings.findChildViewById(rootView, id);
            if (igViewStoryProfileInfo == null) {
                break missingId;
            }
            id = R.id.ig_view_story_rv;
            RecyclerView igViewStoryRv = ViewBindings.findChildViewById(rootView, id);
            if (igViewStoryRv == null) {
                break missingId;
            }
            id = R.id.relative_layout_bottom;
            RelativeLayout relativeLayoutBottom = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayoutBottom == null) {
                break missingId;
            }
            id = R.id.scroll_view_post;
            NestedScrollView scrollViewPost = ViewBindings.findChildViewById(rootView, id);
            if (scrollViewPost == null) {
                break missingId;
            }
            id = R.id.textview_cation_details;
            TextView textviewCationDetails = ViewBindings.findChildViewById(rootView, id);
            if (textviewCationDetails == null) {
                break missingId;
            }
            id = R.id.tg_story_username_tv;
            TextView tgStoryUsernameTv = ViewBindings.findChildViewById(rootView, id);
            if (tgStoryUsernameTv == null) {
                break missingId;
            }
            id = R.id.tv_item_number;
            TextView tvItemNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvItemNumber == null) {
                break missingId;
            }

            // Reached only when all twelve lookups have found their views.
            return new ViewStoryDetailBinding(
                    (ConstraintLayout) rootView,
                    buttonSharePost,
                    doneButton,
                    igStoryDisplayName,
                    igViewStoryProfileIcon,
                    igViewStoryProfileIconBg,
                    igViewStoryProfileInfo,
                    igViewStoryRv,
                    relativeLayoutBottom,
                    scrollViewPost,
                    textviewCationDetails,
                    tgStoryUsernameTv,
                    tvItemNumber
            );
        }
        // getResourceName gives the package:type/entry name of the failing id for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
