/*
 * Inflates or wraps the post_image_view layout and keeps typed references to its FrameLayout root
 * and one ImageView. The view with id imageview_media is exposed as the field image; bind throws,
 * naming that id, when it is missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import me.draviza.latergramme.R;

/**
 * View binding for post_image_view: the posted image.
 */
public final class PostImageViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Filled from the view with id imageview_media, not from a view named image.
   */
  @NonNull
  public final ImageView image;

  private PostImageViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves layout params; attaching happens through addView when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.post_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostImageViewBinding bind(@NonNull View rootView) {
    // The id of each view is kept in id, so a missing view is named in the exception below.
    int id;
    missingId: {
      id = R.id.imageview_media;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new PostImageViewBinding((FrameLayout) rootView, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
