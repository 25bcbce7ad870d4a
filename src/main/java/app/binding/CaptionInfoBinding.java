/*
 * Binds a view tree built elsewhere, because this class has no inflate method. The tree is a
 * ConstraintLayout holding the caption and hashtag count rows, a divider, two ImageViews and two
 * count TextViews. bind looks up each of these by ID in a fixed order and uses the root itself as
 * the container. It returns a binding only when all are present. Otherwise a NullPointerException
 * gives the resource name of the first missing ID.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import me.draviza.latergramme.R;

public final class CaptionInfoBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout captionCountView;

  /**
   * Holds the same object as rootView, because bind fills both from the root.
   */
  @NonNull
  public final ConstraintLayout captionInfoContainer;

  @NonNull
  public final View captionInfoDivider;

  @NonNull
  public final LinearLayout hashtagCountView;

  @NonNull
  public final ImageView savedCharacterCountImageView;

  @NonNull
  public final ImageView savedHashtagCountImageView;

  @NonNull
  public final TextView charLeftCountTextView;

  @NonNull
  public final TextView hashtagLeftCountTextView;

  private CaptionInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout captionCountView, @NonNull ConstraintLayout captionInfoContainer,
      @NonNull View captionInfoDivider, @NonNull LinearLayout hashtagCountView,
      @NonNull ImageView savedCharacterCountImageView, @NonNull ImageView savedHashtagCountImageView,
      @NonNull TextView charLeftCountTextView, @NonNull TextView hashtagLeftCountTextView) {
    this.rootView = rootView;
    this.captionCountView = captionCountView;
    this.captionInfoContainer = captionInfoContainer;
    this.captionInfoDivider = captionInfoDivider;
    this.hashtagCountView = hashtagCountView;
    this.savedCharacterCountImageView = savedCharacterCountImageView;
    this.savedHashtagCountImageView = savedHashtagCountImageView;
    this.charLeftCountTextView = charLeftCountTextView;
    this.hashtagLeftCountTextView = hashtagLeftCountTextView;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static CaptionInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its ID in id before searching. A break therefore carries the first ID that
    // was not found to the exception below. If only the hashtag text view is absent, every earlier
    // lookup succeeds and id ends as R.id.textview_hashtag_left_count.
    missingId: {
      id = R.id.captionCountView;
      LinearLayout captionCountView = ViewBindings.findChildViewById(rootView, id);
      if (captionCountView == null) {
        break missingId;
      }

      // The container is the root view itself, cast rather than looked up, so it needs no child
      // ID. The cast throws ClassCastException for a root that is not a ConstraintLayout.
      ConstraintLayout captionInfoContainer = (ConstraintLayout) rootView;

      id = R.id.caption_info_divider;
      // The divider is kept as a plain View, so any view type with this ID is accepted.
      View captionInfoDivider = ViewBindings.findChildViewById(rootView, id);
      if (captionInfoDivider == null) {
        break missingId;
      }

      id = R.id.hashtagCountView;
      LinearLayout hashtagCountView = ViewBindings.findChildViewById(rootView, id);
      if (hashtagCountView == null) {
        break missingId;
      }

      id = R.id.saved_character_count_imageview;
      ImageView savedCharacterCountImageView = ViewBindings.findChildViewById(rootView, id);
      if (savedCharacterCountImageView == null) {
        break missingId;
      }

      id = R.id.saved_hashtag_count_imageview;
      ImageView savedHashtagCountImageView = ViewBindings.findChildViewById(rootView, id);
      if (savedHashtagCountImageView == null) {
        break missingId;
      }

      id = R.id.textview_char_left_count;
      TextView charLeftCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (charLeftCountTextView == null) {
        break missingId;
      }

      id = R.id.textview_hashtag_left_count;
      TextView hashtagLeftCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (hashtagLeftCountTextView == null) {
        break missingId;
      }

      // The root appears twice in the constructor call, as rootView and as captionInfoContainer.
      return new CaptionInfoBinding((ConstraintLayout) rootView, captionCountView,
          captionInfoContainer, captionInfoDivider, hashtagCountView, savedCharacterCountImageView,
          savedHashtagCountImageView, charLeftCountTextView, hashtagLeftCountTextView);
    }
    // The message ends with the readable "package:id/entry" name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
