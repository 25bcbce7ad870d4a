/*
 * Binds fragment_user_tags_item, a ConstraintLayout whose nine required children include a custom
 * UserTagsOverlayView, a RecyclerView and several text views. inflate builds the tree, and bind
 * finds each child by id in a fixed order. bind returns a binding with every field set, or throws
 * a NullPointerException that names the first id not found. Every field is final and set once in
 * the private constructor, so a binding always refers to the views of the tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import me.draviza.latergramme.R;
import me.draviza.latergramme.mvvm.sytaro.usertag.view.UserTagsOverlayView;

public final class FragmentUserTagsItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewMedia;

  @NonNull
  public final TextView itemCount;

  @NonNull
  public final FrameLayout itemTopLayout;

  /**
   * Typed as UserTagsOverlayView, so the view under R.id.overlay must be that class or a subclass,
   * or bind fails with ClassCastException.
   */
  @NonNull
  public final UserTagsOverlayView overlay;

  @NonNull
  public final RecyclerView recyclerViewUserTags;

  @NonNull
  public final TextView userItemVideoSubText;

  @NonNull
  public final TextView userItemVideoText;

  @NonNull
  public final ConstraintLayout userTagImageLayout;

  @NonNull
  public final TextView userTagSwipeMore;

  /**
   * The constructor is private, so instances only come from bind after all nine views have been
   * found.
   */
  private FragmentUserTagsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewMedia, @NonNull TextView itemCount,
      @NonNull FrameLayout itemTopLayout, @NonNull UserTagsOverlayView overlay,
      @NonNull RecyclerView recyclerViewUserTags, @NonNull TextView userItemVideoSubText,
      @NonNull TextView userItemVideoText, @NonNull ConstraintLayout userTagImageLayout,
      @NonNull TextView userTagSwipeMore) {
    this.rootView = rootView;
    this.imageViewMedia = imageViewMedia;
    this.itemCount = itemCount;
    this.itemTopLayout = itemTopLayout;
    this.overlay = overlay;
    this.recyclerViewUserTags = recyclerViewUserTags;
    this.userItemVideoSubText = userItemVideoSubText;
    this.userItemVideoText = userItemVideoText;
    this.userTagImageLayout = userTagImageLayout;
    this.userTagSwipeMore = userTagSwipeMore;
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
  public static FragmentUserTagsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent but false, so layout params match the parent while attaching is left to
    // the step below.
    View root = inflater.inflate(R.layout.fragment_user_tags_item, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserTagsItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups go in field order, and the first null exits the block. If item_count is absent, the
    // error names item_count even when later ids are missing too.
    missingId: {
      id = R.id.image_view_media;
      ImageView imageViewMedia = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageViewMedia == null) {
        break missingId;
      }

      id = R.id.item_count;
      TextView itemCount = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (itemCount == null) {
        break missingId;
      }

      id = R.id.item_top_layout;
      FrameLayout itemTopLayout = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (itemTopLayout == null) {
        break missingId;
      }

      id = R.id.overlay;
      UserTagsOverlayView overlay = (UserTagsOverlayView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.recycler_view_user_tags;
      RecyclerView recyclerViewUserTags = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewUserTags == null) {
        break missingId;
      }

      id = R.id.user_item_video_sub_text;
      TextView userItemVideoSubText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (userItemVideoSubText == null) {
        break missingId;
      }

      id = R.id.user_item_video_text;
      TextView userItemVideoText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (userItemVideoText == null) {
        break missingId;
      }

      id = R.id.user_tag_image_layout;
      ConstraintLayout userTagImageLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (userTagImageLayout == null) {
        break missingId;
      }

      id = R.id.user_tag_swipe_more;
      TextView userTagSwipeMore = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (userTagSwipeMore == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. Each value goes to the constructor in the
      // order it declares, and the root is cast to ConstraintLayout here.
      return new FragmentUserTagsItemBinding((ConstraintLayout) rootView, imageViewMedia,
          itemCount, itemTopLayout, overlay, recyclerViewUserTags, userItemVideoSubText,
          userItemVideoText, userTagImageLayout, userTagSwipeMore);
    }
    // getResourceName maps the id left by the failed lookup to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
