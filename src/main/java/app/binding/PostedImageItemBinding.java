/*
 * Binds the posted_image_item layout, a ConstraintLayout with one image view. bind casts the root,
 * finds iv_posted_media and either returns a binding or throws naming the missing id; inflate
 * builds the tree and delegates to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import me.draviza.latergramme.R;

public final class PostedImageItemBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Same object as the private root; bind passes its one cast root variable for both.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView ivPostedMedia;

  private PostedImageItemBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout rootLayout, @NonNull ImageView ivPostedMedia) {
    this.root = root;
    this.rootLayout = rootLayout;
    this.ivPostedMedia = ivPostedMedia;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return root;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static PostedImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.posted_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostedImageItemBinding bind(@NonNull View rootView) {
    // A missing required child ends in an exception naming its id.
    int id;
    // The cast sits outside the labeled block and before the lookup, so a root of another type
    // fails with ClassCastException first.
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;
    missingId: {
      id = R.id.iv_posted_media;
      ImageView ivPostedMedia = ViewBindings.findChildViewById(rootView, id);
      if (ivPostedMedia == null) {
        break missingId;
      }

      // rootLayout fills both the root and rootLayout slots.
      return new PostedImageItemBinding(rootLayout, rootLayout, ivPostedMedia);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
