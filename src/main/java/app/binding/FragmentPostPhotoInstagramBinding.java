/*
 * Binds the views of a post preview layout, rooted in a ConstraintLayout, to typed, final fields.
 * inflate inflates the layout detached, attaches it only on request, and passes the root to bind.
 * bind resolves 11 child views by ID in a fixed order. It returns a binding only if every one is
 * found, and otherwise throws a NullPointerException naming the first missing ID. Several fields
 * are named differently from the IDs that fill them, so the lookups in bind are the reliable map
 * between a field and its place in the layout.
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

import me.draviza.latergramme.R;
import androidx.viewbinding.ViewBindings;

public final class FragmentPostPhotoInstagramBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the button_share_post ID, not from an ID matching the field name.
   */
  @NonNull
  public final Button shareButton;

  /**
   * Filled from the ig_single_profile_info ID. It is a ConstraintLayout nested under the
   * ConstraintLayout root.
   */
  @NonNull
  public final ConstraintLayout igProfileInfo;

  /**
   * Filled from the generic image_view ID, so search the layout by that ID to find this view.
   */
  @NonNull
  public final ImageView postImage;

  @NonNull
  public final TextView postDisplayName;

  @NonNull
  public final TextView postScheduledTime;

  @NonNull
  public final ImageView profileIconBackground;

  @NonNull
  public final RelativeLayout bottomRelativeLayout;

  /**
   * An androidx NestedScrollView, so the layout must use that class under scroll_view_post for the
   * cast in bind to succeed.
   */
  @NonNull
  public final NestedScrollView scrollViewPost;

  @NonNull
  public final TextView captionHeaderText;

  /**
   * Filled from the textview_cation_details ID, exactly as spelled in bind.
   */
  @NonNull
  public final TextView captionDetailsText;

  @NonNull
  public final TextView itemNumberText;

  /**
   * Only bind calls this, after every lookup has succeeded. The parameter order must match the new
   * call in bind, because the TextView parameters could be swapped without a compile error.
   */
  private FragmentPostPhotoInstagramBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button shareButton, @NonNull ConstraintLayout igProfileInfo,
      @NonNull ImageView postImage, @NonNull TextView postDisplayName,
      @NonNull TextView postScheduledTime, @NonNull ImageView profileIconBackground,
      @NonNull RelativeLayout bottomRelativeLayout, @NonNull NestedScrollView scrollViewPost,
      @NonNull TextView captionHeaderText, @NonNull TextView captionDetailsText,
      @NonNull TextView itemNumberText) {
    this.rootView = rootView;
    this.shareButton = shareButton;
    this.igProfileInfo = igProfileInfo;
    this.postImage = postImage;
    this.postDisplayName = postDisplayName;
    this.postScheduledTime = postScheduledTime;
    this.profileIconBackground = profileIconBackground;
    this.bottomRelativeLayout = bottomRelativeLayout;
    this.scrollViewPost = scrollViewPost;
    this.captionHeaderText = captionHeaderText;
    this.captionDetailsText = captionDetailsText;
    this.itemNumberText = itemNumberText;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  /**
   * Inflating with attachToParent false and then calling addView keeps the returned root as the
   * layout itself. If attachToParent is true, parent must be non-null, because addView is called
   * on it.
   */
  @NonNull
  public static FragmentPostPhotoInstagramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_post_photo_instagram, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order the checks appear, and the first absent view ends the search. For
   * example, if post_scheduled_time is missing, the first four views were found, id holds
   * R.id.post_scheduled_time, and the remaining six are never looked up.
   */
  @NonNull
  public static FragmentPostPhotoInstagramBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A failed check breaks out of this labelled block, past the return, to the throw below.
    missingId: {
      id = R.id.button_share_post;
      Button shareButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.ig_single_profile_info;
      ConstraintLayout igProfileInfo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (igProfileInfo == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView postImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (postImage == null) {
        break missingId;
      }

      id = R.id.post_display_name;
      TextView postDisplayName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (postDisplayName == null) {
        break missingId;
      }

      id = R.id.post_scheduled_time;
      TextView postScheduledTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (postScheduledTime == null) {
        break missingId;
      }

      id = R.id.profile_icon_background;
      ImageView profileIconBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (profileIconBackground == null) {
        break missingId;
      }

      id = R.id.relative_layout_bottom;
      RelativeLayout bottomRelativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomRelativeLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view_post;
      NestedScrollView scrollViewPost = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollViewPost == null) {
        break missingId;
      }

      id = R.id.textview_caption_header;
      TextView captionHeaderText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (captionHeaderText == null) {
        break missingId;
      }

      id = R.id.textview_cation_details;
      TextView captionDetailsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (captionDetailsText == null) {
        break missingId;
      }

      id = R.id.textview_item_number;
      TextView itemNumberText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemNumberText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. This cast is the only check of the root's type and
      // runs after all children were found.
      return new FragmentPostPhotoInstagramBinding((ConstraintLayout) rootView, shareButton,
          igProfileInfo, postImage, postDisplayName, postScheduledTime, profileIconBackground,
          bottomRelativeLayout, scrollViewPost, captionHeaderText, captionDetailsText,
          itemNumberText);
    }
    // getResourceName gives the readable name of the failing ID for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
