/*
 * Binds a story review screen. Its ConstraintLayout root holds profile info, a story RecyclerView,
 * a scrollable caption area, schedule and item-number texts, a social-type image and a share
 * button. inflate builds the tree from fragment_review_story_publish and calls bind. bind looks up
 * twelve children in a fixed order and either returns a binding holding all of them or throws
 * naming the first absent id. The root is held only in the private rootView and returned by
 * getRootView and getRoot.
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

public final class ReviewStoryPublishBinding {
  private final ConstraintLayout rootView;

  /**
   * Backed by the id button_share_post, so a missing-view error names that id rather than one
   * matching the field name.
   */
  public final Button shareButton;

  public final TextView igStoryDisplayName;

  public final ImageView igStoryProfileIconBackground;

  /**
   * A nested ConstraintLayout child, separate from the root, found by id like the other views.
   */
  public final ConstraintLayout igStoryProfileInfo;

  public final RecyclerView igStoryRecyclerView;

  public final ImageView multiPostSocialType;

  public final RelativeLayout relativeLayoutBottom;

  public final NestedScrollView scrollViewPost;

  public final TextView storyScheduledTime;

  public final TextView textviewCaptionHeader;

  /**
   * Looked up under the id textview_cation_details, which is the name any error message will show.
   */
  public final TextView textviewCationDetails;

  public final TextView textviewItemNumber;

  private ReviewStoryPublishBinding(ConstraintLayout rootView, Button shareButton,
      TextView igStoryDisplayName, ImageView igStoryProfileIconBackground,
      ConstraintLayout igStoryProfileInfo, RecyclerView igStoryRecyclerView,
      ImageView multiPostSocialType, RelativeLayout relativeLayoutBottom,
      NestedScrollView scrollViewPost, TextView storyScheduledTime,
      TextView textviewCaptionHeader, TextView textviewCationDetails,
      TextView textviewItemNumber) {
    this.rootView = rootView;
    this.shareButton = shareButton;
    this.igStoryDisplayName = igStoryDisplayName;
    this.igStoryProfileIconBackground = igStoryProfileIconBackground;
    this.igStoryProfileInfo = igStoryProfileInfo;
    this.igStoryRecyclerView = igStoryRecyclerView;
    this.multiPostSocialType = multiPostSocialType;
    this.relativeLayoutBottom = relativeLayoutBottom;
    this.scrollViewPost = scrollViewPost;
    this.storyScheduledTime = storyScheduledTime;
    this.textviewCaptionHeader = textviewCaptionHeader;
    this.textviewCationDetails = textviewCationDetails;
    this.textviewItemNumber = textviewItemNumber;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static ReviewStoryPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The view is not added to it during inflation.
    View root = inflater.inflate(R.layout.fragment_review_story_publish, parent, false);
    // Attaching requires a non-null parent and happens before bind, so a failing bind leaves the
    // root already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewStoryPublishBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in this order. The first null result ends the block, and only that id is
    // reported, even if later views are also missing.
    missingId: {
      id = R.id.button_share_post;
      Button shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.ig_story_display_name;
      TextView igStoryDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (igStoryDisplayName == null) {
        break missingId;
      }

      id = R.id.ig_story_profile_icon_background;
      ImageView igStoryProfileIconBackground = ViewBindings.findChildViewById(rootView, id);
      if (igStoryProfileIconBackground == null) {
        break missingId;
      }

      id = R.id.ig_story_profile_info;
      // Assigning the generic lookup result casts it. A view with this id that is not a
      // ConstraintLayout throws ClassCastException rather than the missing-view exception, and the
      // same holds for every typed lookup here.
      ConstraintLayout igStoryProfileInfo = ViewBindings.findChildViewById(rootView, id);
      if (igStoryProfileInfo == null) {
        break missingId;
      }

      id = R.id.ig_story_recycler_view;
      RecyclerView igStoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (igStoryRecyclerView == null) {
        break missingId;
      }

      id = R.id.multi_post_social_type;
      ImageView multiPostSocialType = ViewBindings.findChildViewById(rootView, id);
      if (multiPostSocialType == null) {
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

      id = R.id.story_scheduled_time;
      TextView storyScheduledTime = ViewBindings.findChildViewById(rootView, id);
      if (storyScheduledTime == null) {
        break missingId;
      }

      id = R.id.textview_caption_header;
      TextView textviewCaptionHeader = ViewBindings.findChildViewById(rootView, id);
      if (textviewCaptionHeader == null) {
        break missingId;
      }

      id = R.id.textview_cation_details;
      TextView textviewCationDetails = ViewBindings.findChildViewById(rootView, id);
      if (textviewCationDetails == null) {
        break missingId;
      }

      id = R.id.textview_item_number;
      TextView textviewItemNumber = ViewBindings.findChildViewById(rootView, id);
      if (textviewItemNumber == null) {
        break missingId;
      }

      // The root is cast only after all twelve lookups succeed, so a root of another type fails
      // here with ClassCastException.
      return new ReviewStoryPublishBinding((ConstraintLayout) rootView, shareButton,
          igStoryDisplayName, igStoryProfileIconBackground, igStoryProfileInfo, igStoryRecyclerView,
          multiPostSocialType, relativeLayoutBottom, scrollViewPost, storyScheduledTime,
          textviewCaptionHeader, textviewCationDetails, textviewItemNumber);
    }
    // getResourceName turns the stored id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
