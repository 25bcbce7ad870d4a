/*
 * Wraps one inflated alt-text item layout and holds direct references to its six child views, so
 * callers need no findViewById calls. inflate builds the view hierarchy from the item layout and
 * hands its root to bind. bind looks up each child by id in a fixed order, stops at the first one
 * absent and reports that id by name in a NullPointerException. The binding is constructed only
 * when all six are found, and the root must be a ConstraintLayout or the cast in bind fails.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import me.draviza.latergramme.R;

public final class AltTextItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView characterLimitAltText;

  @NonNull
  public final EditText editTextAltText;

  @NonNull
  public final View imageOverlapBackground;

  @NonNull
  public final ImageView imageViewAltText;

  @NonNull
  public final ImageView mediaTypeImage;

  @NonNull
  public final View messageOverlapBackground;

  /**
   * Private so that every instance comes from bind, which has already checked each argument for
   * null.
   */
  private AltTextItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView characterLimitAltText, @NonNull EditText editTextAltText,
      @NonNull View imageOverlapBackground, @NonNull ImageView imageViewAltText,
      @NonNull ImageView mediaTypeImage, @NonNull View messageOverlapBackground) {
    this.rootView = rootView;
    this.characterLimitAltText = characterLimitAltText;
    this.editTextAltText = editTextAltText;
    this.imageOverlapBackground = imageOverlapBackground;
    this.imageViewAltText = imageViewAltText;
    this.mediaTypeImage = mediaTypeImage;
    this.messageOverlapBackground = messageOverlapBackground;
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
  public static AltTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the returned View the layout's own root, which bind
    // casts; attaching here would return parent instead. When attachToParent is true the root is
    // added afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_alt_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AltTextItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so a break leaves it naming the missing view for the
    // message below.
    missingId: {
      id = R.id.character_limit_alt_text;
      TextView characterLimitAltText = ViewBindings.findChildViewById(rootView, id);
      if (characterLimitAltText == null) {
        break missingId;
      }

      id = R.id.editText_alt_text;
      EditText editTextAltText = ViewBindings.findChildViewById(rootView, id);
      if (editTextAltText == null) {
        break missingId;
      }

      id = R.id.image_overlap_background;
      View imageOverlapBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageOverlapBackground == null) {
        break missingId;
      }

      id = R.id.imageView_alt_text;
      ImageView imageViewAltText = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAltText == null) {
        break missingId;
      }

      id = R.id.imageView_media_type;
      ImageView mediaTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (mediaTypeImage == null) {
        break missingId;
      }

      id = R.id.message_overlap_background;
      View messageOverlapBackground = ViewBindings.findChildViewById(rootView, id);
      if (messageOverlapBackground == null) {
        break missingId;
      }

      return new AltTextItemBinding((ConstraintLayout) rootView, characterLimitAltText, editTextAltText,
          imageOverlapBackground, imageViewAltText, mediaTypeImage, messageOverlapBackground);
    }
    // getResourceName yields a package:id/name string; for example, a missing editText_alt_text
    // gives a message ending in id/editText_alt_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
