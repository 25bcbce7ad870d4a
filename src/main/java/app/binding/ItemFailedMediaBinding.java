/*
 * Wraps the views of R.layout.item_failed_media. These are an inner ConstraintLayout, three
 * ImageViews and a position TextView, under a ConstraintLayout root. Both inflate overloads end in
 * bind; the one-argument form passes a null parent and false. bind looks up the five views by ID
 * in a fixed order. It returns a binding only when all are found and otherwise throws a
 * NullPointerException naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import me.draviza.latergramme.R;

public final class ItemFailedMediaBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child container looked up by R.id.image_container. It is a separate view from the root, not
   * another name for it.
   */
  @NonNull
  public final ConstraintLayout imageContainer;

  @NonNull
  public final ImageView failedMediaImageView;

  @NonNull
  public final ImageView positionImageView;

  @NonNull
  public final ImageView removeMediaImageView;

  @NonNull
  public final TextView positionTextView;

  private ItemFailedMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout imageContainer, @NonNull ImageView failedMediaImageView,
      @NonNull ImageView positionImageView, @NonNull ImageView removeMediaImageView,
      @NonNull TextView positionTextView) {
    this.rootView = rootView;
    this.imageContainer = imageContainer;
    this.failedMediaImageView = failedMediaImageView;
    this.positionImageView = positionImageView;
    this.removeMediaImageView = removeMediaImageView;
    this.positionTextView = positionTextView;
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
  public static ItemFailedMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Because the parent is null, no layout params come from a parent, and the root is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFailedMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent but never attached by the inflater. The addView
    // below does that only when asked.
    View root = inflater.inflate(R.layout.item_failed_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFailedMediaBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order container, failed image, position image, remove image, position
    // text. A break leaves in id the earliest ID not found. For example, with both position views
    // missing, only R.id.iv_position is reported.
    missingId: {
      id = R.id.image_container;
      ConstraintLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.iv_failed_media;
      ImageView failedMediaImageView = ViewBindings.findChildViewById(rootView, id);
      if (failedMediaImageView == null) {
        break missingId;
      }

      id = R.id.iv_position;
      ImageView positionImageView = ViewBindings.findChildViewById(rootView, id);
      if (positionImageView == null) {
        break missingId;
      }

      id = R.id.iv_remove_media;
      ImageView removeMediaImageView = ViewBindings.findChildViewById(rootView, id);
      if (removeMediaImageView == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView positionTextView = ViewBindings.findChildViewById(rootView, id);
      if (positionTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemFailedMediaBinding((ConstraintLayout) rootView, imageContainer,
          failedMediaImageView, positionImageView, removeMediaImageView, positionTextView);
    }
    // getResourceName turns the ID into "package:id/entry" form for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
