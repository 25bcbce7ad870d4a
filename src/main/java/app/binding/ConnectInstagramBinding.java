/*
 * Holds typed references to the views of a fragment layout: texts, a button, an image, a guideline
 * and the root layout itself. inflate creates the views from the layout resource and defers to
 * bind. bind checks seven child IDs one by one and stops at the first missing one, naming it in a
 * NullPointerException. The container field needs no lookup because it is the root.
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
import androidx.viewbinding.ViewBindings;

public final class ConnectInstagramBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final Button connectButton;

  @NonNull
  public final TextView headingText;

  @NonNull
  public final ImageView image;

  /**
   * This is the same object as the root view. bind fills it from a cast of the root rather than
   * from a child lookup, so it can never be reported as missing.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Guideline is a ConstraintLayout positioning helper that draws nothing. It is still required
   * like any visible view, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView personalDescriptionText;

  private ConnectInstagramBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionText, @NonNull TextView cancelText, @NonNull Button connectButton,
      @NonNull TextView headingText, @NonNull ImageView image, @NonNull ConstraintLayout container,
      @NonNull Guideline guideline, @NonNull TextView personalDescriptionText) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.cancelText = cancelText;
    this.connectButton = connectButton;
    this.headingText = headingText;
    this.image = image;
    this.container = container;
    this.guideline = guideline;
    this.personalDescriptionText = personalDescriptionText;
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
   * Only the three-argument form exists. Callers supply the parent whose layout parameters the
   * root should get. Passing attachToParent true with a null parent throws on addView.
   */
  @NonNull
  public static ConnectInstagramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_connect_instagram, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectInstagramBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    missingId: {
      id = R.id.autopublish_description_text_view;
      TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.cancel_text_view;
      TextView cancelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.connect_instagram_button;
      Button connectButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (connectButton == null) {
        break missingId;
      }

      id = R.id.connect_instagram_heading_text_view;
      TextView headingText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headingText == null) {
        break missingId;
      }

      id = R.id.connect_instagram_image_view;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // There is no lookup and no failure path here, since the root itself serves as the
      // container. id keeps the previous image ID until the guideline step overwrites it.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.guideline5;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.personal_profile_description_text_view;
      TextView personalDescriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (personalDescriptionText == null) {
        break missingId;
      }

      return new ConnectInstagramBinding((ConstraintLayout) rootView, descriptionText, cancelText,
          connectButton, headingText, image, container, guideline, personalDescriptionText);
    }
    // This is reachable only through a break, and id then names the view whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
