/*
 * Binds a bottom-sheet layout that holds an OK button, three headings, an image, a learn-more text
 * and the root layout. inflate builds the sheet's views and calls bind. bind checks six child IDs
 * in a fixed order and constructs the holder only after all of them resolve, so the public fields
 * are never null on a returned instance. A missing view ends in a NullPointerException carrying
 * its resource name.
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

import com.google.android.material.button.MaterialButton;

import me.draviza.latergramme.R;
import androidx.viewbinding.ViewBindings;

public final class FeaturePresentationSheetBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a MaterialButton, not a plain Button, so the cast in bind fails if the btn_ok element
   * in the layout is changed to another class.
   */
  @NonNull
  public final MaterialButton okButton;

  @NonNull
  public final TextView headingText;

  @NonNull
  public final TextView secondaryHeading;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView subHeading;

  /**
   * This is an alias of the root view, taken from the same object as rootView, so changes made
   * through either reference affect one layout.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView learnMoreText;

  private FeaturePresentationSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton okButton, @NonNull TextView headingText,
      @NonNull TextView secondaryHeading, @NonNull ImageView image, @NonNull TextView subHeading,
      @NonNull ConstraintLayout container, @NonNull TextView learnMoreText) {
    this.rootView = rootView;
    this.okButton = okButton;
    this.headingText = headingText;
    this.secondaryHeading = secondaryHeading;
    this.image = image;
    this.subHeading = subHeading;
    this.container = container;
    this.learnMoreText = learnMoreText;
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
  public static FeaturePresentationSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_feature_presentation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeaturePresentationSheetBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    missingId: {
      // This is the first lookup, so if several views are missing, the exception names this one
      // before the others.
      id = R.id.btn_ok;
      MaterialButton okButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.feature_presentation_heading;
      TextView headingText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headingText == null) {
        break missingId;
      }

      id = R.id.feature_presentation_heading2;
      TextView secondaryHeading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondaryHeading == null) {
        break missingId;
      }

      id = R.id.feature_presentation_image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.feature_presentation_sub_heading;
      TextView subHeading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subHeading == null) {
        break missingId;
      }

      // This is taken straight from the root without a search, so it needs no null check and adds
      // no failure case.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.learn_more_tv;
      TextView learnMoreText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (learnMoreText == null) {
        break missingId;
      }

      return new FeaturePresentationSheetBinding((ConstraintLayout) rootView, okButton, headingText,
          secondaryHeading, image, subHeading, container, learnMoreText);
    }
    // This is reached only after a break, with id set to the lookup that returned null.
    // getResourceName would itself throw if that ID were not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
