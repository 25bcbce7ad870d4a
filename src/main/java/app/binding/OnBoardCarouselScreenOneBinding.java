/*
 * Binds a layout with a description, a heading and two images under a ConstraintLayout root.
 * inflate builds the page from its layout resource and calls bind, which searches the root for
 * each of the four views by ID in turn. The first ID that resolves to null ends the search and is
 * reported by resource name in a NullPointerException. The holder is constructed only when all
 * four views are found.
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

import me.draviza.latergramme.R;
import androidx.viewbinding.ViewBindings;

public final class OnBoardCarouselScreenOneBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView headingText;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ImageView featuresImage;

  private OnBoardCarouselScreenOneBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionText, @NonNull TextView headingText,
      @NonNull ImageView logoImage, @NonNull ImageView featuresImage) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.headingText = headingText;
    this.logoImage = logoImage;
    this.featuresImage = featuresImage;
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
   * There is no one-argument inflate, so a parent, possibly null, and the attach flag are always
   * given. Passing true with a null parent throws on addView.
   */
  @NonNull
  public static OnBoardCarouselScreenOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.on_board_carousel_screen_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnBoardCarouselScreenOneBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    missingId: {
      // The order here fixes which ID the error reports; with both texts missing, it names the
      // description first.
      id = R.id.description_text_view;
      TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.heading_text_view;
      TextView headingText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headingText == null) {
        break missingId;
      }

      id = R.id.later_logo_image_view;
      ImageView logoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.on_board_all_features_image_view;
      ImageView featuresImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (featuresImage == null) {
        break missingId;
      }

      // All four locals are non-null here, which is what lets the fields carry @NonNull.
      return new OnBoardCarouselScreenOneBinding((ConstraintLayout) rootView, descriptionText,
          headingText, logoImage, featuresImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
