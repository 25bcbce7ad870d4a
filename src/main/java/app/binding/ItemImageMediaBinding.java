/*
 * Gives typed access to one image-media list item: an inner container, the media image, a position
 * icon and text, and a remove icon. inflate reads the layout resource and passes the root to bind,
 * which finds five ids in a fixed order and builds the holder only when all exist. A missing view
 * stops the search with a NullPointerException naming its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import me.draviza.latergramme.R;

import androidx.viewbinding.ViewBindings;

public final class ItemImageMediaBinding {
  /**
   * The item's root ConstraintLayout, kept apart from container, which is a separate child view
   * found by id.
   */
  private final ConstraintLayout rootView;

  /**
   * Bound to image_container, a ConstraintLayout below the root; the root itself is not searched
   * by id, so this must be a child.
   */
  public final ConstraintLayout container;

  public final ImageView mediaImage;

  public final ImageView positionIcon;

  public final ImageView removeIcon;

  public final TextView positionText;

  private ItemImageMediaBinding(ConstraintLayout rootView,
      ConstraintLayout container, ImageView mediaImage,
      ImageView positionIcon, ImageView removeIcon,
      TextView positionText) {
    this.rootView = rootView;
    this.container = container;
    this.mediaImage = mediaImage;
    this.positionIcon = positionIcon;
    this.removeIcon = removeIcon;
    this.positionText = positionText;
  }

  public ConstraintLayout getRootView() {
    return rootView;
  }

  public View getRoot() {
    return getRootView();
  }

  public static ItemImageMediaBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the item gets no layout params from a list container.
    return inflate(inflater, null, false);
  }

  public static ItemImageMediaBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the result is the item root; with attachToParent true the
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_image_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemImageMediaBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Ids use iv_ and tv_ prefixes that differ from the field names; each pairing here must
      // change together with the layout.
      id = R.id.image_container;
      ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_image_media;
      ImageView mediaImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mediaImage == null) {
        break missingId;
      }

      id = R.id.iv_position;
      ImageView positionIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (positionIcon == null) {
        break missingId;
      }

      id = R.id.iv_remove_media;
      ImageView removeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (removeIcon == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView positionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (positionText == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root must be a ConstraintLayout or the
      // cast throws.
      return new ItemImageMediaBinding((ConstraintLayout) rootView, container, mediaImage,
          positionIcon, removeIcon, positionText);
    }
    // Reached by break with id left at the lookup that failed, so one resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
