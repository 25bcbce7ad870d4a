/*
 * Binds the views of the fragment_auto_publish_setup_failed layout: two text views, two image
 * views, a Guideline and a Button under a ConstraintLayout root. inflate builds the tree and hands
 * it to bind, which checks the six IDs in a fixed order and throws on the first absent one, so a
 * returned instance never holds a null view. Only the three-argument inflate is offered, so
 * callers always choose the parent and attachment.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import me.draviza.latergramme.R;

public final class FragmentAutoPublishSetupFailedBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView autoPublishFailedDescription;

  @NonNull
  public final TextView autoPublishFailedText;

  @NonNull
  public final ImageView autoPublishImage;

  /**
   * Looked up through the ID guideline6, whose name differs from the field.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Button okButton;

  @NonNull
  public final ImageView warningImage;

  private FragmentAutoPublishSetupFailedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView autoPublishFailedDescription, @NonNull TextView autoPublishFailedText,
      @NonNull ImageView autoPublishImage, @NonNull Guideline guideline, @NonNull Button okButton,
      @NonNull ImageView warningImage) {
    this.rootView = rootView;
    this.autoPublishFailedDescription = autoPublishFailedDescription;
    this.autoPublishFailedText = autoPublishFailedText;
    this.autoPublishImage = autoPublishImage;
    this.guideline = guideline;
    this.okButton = okButton;
    this.warningImage = warningImage;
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
  public static FragmentAutoPublishSetupFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment happens below, so a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_auto_publish_setup_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAutoPublishSetupFailedBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order; if both text views are missing, id still holds
    // auto_publish_failed_description_text_view when the block is left, so only that name is
    // reported.
    missingId: {
      id = R.id.auto_publish_failed_description_text_view;
      TextView autoPublishFailedDescription = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (autoPublishFailedDescription == null) {
        break missingId;
      }

      id = R.id.auto_publish_failed_text_view;
      TextView autoPublishFailedText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (autoPublishFailedText == null) {
        break missingId;
      }

      id = R.id.auto_publish_image_view;
      ImageView autoPublishImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (autoPublishImage == null) {
        break missingId;
      }

      id = R.id.guideline6;
      Guideline guideline = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ok_button;
      // A view found under this ID but of the wrong class throws ClassCastException here rather
      // than the missing-view exception.
      Button okButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.warning_image_view;
      ImageView warningImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (warningImage == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout.
      return new FragmentAutoPublishSetupFailedBinding((ConstraintLayout) rootView,
          autoPublishFailedDescription, autoPublishFailedText, autoPublishImage, guideline,
          okButton, warningImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is used for any missing view, with the resource name appended.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
