/*
 * Maps the fragment_post_tiktok layout to typed fields for the share button, play and profile
 * images, caption and schedule texts, a scroll view and nested layouts. inflate creates the tree,
 * optionally attaches it to parent, and passes the root to bind. bind checks thirteen ids in a
 * fixed order and stops at the first absent one, throwing with its resource name; only when every
 * one is found does it build the holder. The root must be a ConstraintLayout.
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
import androidx.viewbinding.ViewBindings;

import me.draviza.latergramme.R;

public final class FragmentPostTiktokBinding {
  /**
   * The inflated root; unlike some sibling bindings, no public field aliases it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button shareButton;

  @NonNull
  public final ImageView playImage;

  @NonNull
  public final ImageView socialTypeIcon;

  @NonNull
  public final TextView displayNameText;

  @NonNull
  public final TextView scheduledTimeText;

  /**
   * Despite its role as a background, it is declared as an ImageView, so the layout's view with
   * this id must be one.
   */
  @NonNull
  public final ImageView profileIconBackground;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView captionHeaderText;

  @NonNull
  public final TextView captionDetailsText;

  @NonNull
  public final TextView itemNumberText;

  @NonNull
  public final ImageView tiktokImage;

  @NonNull
  public final ConstraintLayout tiktokProfileInfo;

  /**
   * A child ConstraintLayout found by id, distinct from rootView.
   */
  @NonNull
  public final ConstraintLayout tiktokViewHolder;

  private FragmentPostTiktokBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button shareButton, @NonNull ImageView playImage, @NonNull ImageView socialTypeIcon,
      @NonNull TextView displayNameText, @NonNull TextView scheduledTimeText,
      @NonNull ImageView profileIconBackground, @NonNull RelativeLayout bottomLayout,
      @NonNull NestedScrollView scrollView, @NonNull TextView captionHeaderText,
      @NonNull TextView captionDetailsText, @NonNull TextView itemNumberText,
      @NonNull ImageView tiktokImage, @NonNull ConstraintLayout tiktokProfileInfo,
      @NonNull ConstraintLayout tiktokViewHolder) {
    this.rootView = rootView;
    this.shareButton = shareButton;
    this.playImage = playImage;
    this.socialTypeIcon = socialTypeIcon;
    this.displayNameText = displayNameText;
    this.scheduledTimeText = scheduledTimeText;
    this.profileIconBackground = profileIconBackground;
    this.bottomLayout = bottomLayout;
    this.scrollView = scrollView;
    this.captionHeaderText = captionHeaderText;
    this.captionDetailsText = captionDetailsText;
    this.itemNumberText = itemNumberText;
    this.tiktokImage = tiktokImage;
    this.tiktokProfileInfo = tiktokProfileInfo;
    this.tiktokViewHolder = tiktokViewHolder;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public static FragmentPostTiktokBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching is left to the check below.
    View root = inflater.inflate(R.layout.fragment_post_tiktok, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostTiktokBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so when several ids are missing the one reported is the first
      // in this sequence, not the first in the layout file.
      id = R.id.button_share_post;
      Button shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.imageview_play;
      ImageView playImage = ViewBindings.findChildViewById(rootView, id);
      if (playImage == null) {
        break missingId;
      }

      id = R.id.multi_post_social_type;
      ImageView socialTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (socialTypeIcon == null) {
        break missingId;
      }

      id = R.id.post_display_name;
      TextView displayNameText = ViewBindings.findChildViewById(rootView, id);
      if (displayNameText == null) {
        break missingId;
      }

      id = R.id.post_scheduled_time;
      TextView scheduledTimeText = ViewBindings.findChildViewById(rootView, id);
      if (scheduledTimeText == null) {
        break missingId;
      }

      id = R.id.profile_icon_background;
      ImageView profileIconBackground = ViewBindings.findChildViewById(rootView, id);
      if (profileIconBackground == null) {
        break missingId;
      }

      id = R.id.relative_layout_bottom;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // The lookup searches all descendants, so views inside the scroll view are still found even
      // though they are nested.
      id = R.id.scroll_view_post;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textview_caption_header;
      TextView captionHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (captionHeaderText == null) {
        break missingId;
      }

      // The id is used as spelled; renaming it in the layout alone would make this lookup return
      // null and throw.
      id = R.id.textview_cation_details;
      TextView captionDetailsText = ViewBindings.findChildViewById(rootView, id);
      if (captionDetailsText == null) {
        break missingId;
      }

      id = R.id.textview_item_number;
      TextView itemNumberText = ViewBindings.findChildViewById(rootView, id);
      if (itemNumberText == null) {
        break missingId;
      }

      // An id present but on a view of another class would fail the assignment with
      // ClassCastException rather than reach the missing-id path.
      id = R.id.tiktok_image_view;
      ImageView tiktokImage = ViewBindings.findChildViewById(rootView, id);
      if (tiktokImage == null) {
        break missingId;
      }

      id = R.id.tiktok_profile_info;
      ConstraintLayout tiktokProfileInfo = ViewBindings.findChildViewById(rootView, id);
      if (tiktokProfileInfo == null) {
        break missingId;
      }

      id = R.id.tiktok_viewholder;
      ConstraintLayout tiktokViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (tiktokViewHolder == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeeded; the casts to the declared view types
      // already happened at each assignment.
      return new FragmentPostTiktokBinding((ConstraintLayout) rootView, shareButton, playImage,
          socialTypeIcon, displayNameText, scheduledTimeText, profileIconBackground, bottomLayout,
          scrollView, captionHeaderText, captionDetailsText, itemNumberText, tiktokImage,
          tiktokProfileInfo, tiktokViewHolder);
    }
    // Builds the message from the last id tried, e.g. a missing tiktok_viewholder reports that
    // entry after twelve successful lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
