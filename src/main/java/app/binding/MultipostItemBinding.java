/*
 * Binds the multipost_item layout: a ConstraintLayout root with a media image and a video icon
 * image. inflate builds the tree detached, attaches it only when asked, and hands it to bind. bind
 * resolves the two ids in order and throws, naming the first missing one.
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

public final class MultipostItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView multipostImageMedia;

  @NonNull
  public final ImageView multipostVideoIcon;

  private MultipostItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView multipostImageMedia, @NonNull ImageView multipostVideoIcon) {
    this.rootView = rootView;
    this.multipostImageMedia = multipostImageMedia;
    this.multipostVideoIcon = multipostVideoIcon;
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
  public static MultipostItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false, so the inflater returns the item root and not the parent, and the cast
    // in bind sees the ConstraintLayout.
    View root = inflater.inflate(R.layout.multipost_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultipostItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.multipost_image_media;
      ImageView multipostImageMedia = ViewBindings.findChildViewById(rootView, id);
      if (multipostImageMedia == null) {
        break missingId;
      }

      // Reached only when multipost_image_media was found; if both views are missing, the message
      // names multipost_image_media.
      id = R.id.multipost_video_icon;
      ImageView multipostVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (multipostVideoIcon == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here
      // instead of the missing-view exception.
      return new MultipostItemBinding((ConstraintLayout) rootView, multipostImageMedia, multipostVideoIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
