/*
 * Binds the fragment_facebook_profile_connected layout: a ConstraintLayout root with six required
 * children, each exposed as a typed final field. inflate creates the tree and hands it to bind.
 * bind resolves the children in a fixed order and returns a binding whose fields are all set. If a
 * child is absent, it throws a NullPointerException with the first missing id's resource name.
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

public final class FragmentFacebookProfileConnectedBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the id connect_facebook_border_line; the field name and the id differ, so search
   * the layout for that id.
   */
  @NonNull
  public final View connectBorderLine;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final TextView facebookConnectedDescriptionTextView;

  @NonNull
  public final TextView facebookConnectedHeadingTextView;

  @NonNull
  public final ImageView facebookConnectedImageView;

  /**
   * Filled from the id guideline5, whose name differs from the field's.
   */
  @NonNull
  public final Guideline guideline;

  private FragmentFacebookProfileConnectedBinding(@NonNull ConstraintLayout rootView,
      @NonNull View connectBorderLine, @NonNull Button doneButton,
      @NonNull TextView facebookConnectedDescriptionTextView,
      @NonNull TextView facebookConnectedHeadingTextView,
      @NonNull ImageView facebookConnectedImageView, @NonNull Guideline guideline) {
    this.rootView = rootView;
    this.connectBorderLine = connectBorderLine;
    this.doneButton = doneButton;
    this.facebookConnectedDescriptionTextView = facebookConnectedDescriptionTextView;
    this.facebookConnectedHeadingTextView = facebookConnectedHeadingTextView;
    this.facebookConnectedImageView = facebookConnectedImageView;
    this.guideline = guideline;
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
  public static FragmentFacebookProfileConnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives layout params that match the parent without attaching it
    // yet.
    View root = inflater.inflate(R.layout.fragment_facebook_profile_connected, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFacebookProfileConnectedBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // Each id is set before its lookup. With connect_facebook_border_line present but
      // done_button absent, the block exits at done_button and the message names done_button.
      id = R.id.connect_facebook_border_line;
      View connectBorderLine = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (connectBorderLine == null) {
        break missingId;
      }

      id = R.id.done_button;
      Button doneButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.facebook_connected_description_text_view;
      TextView facebookConnectedDescriptionTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (facebookConnectedDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.facebook_connected_heading_text_view;
      TextView facebookConnectedHeadingTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (facebookConnectedHeadingTextView == null) {
        break missingId;
      }

      id = R.id.facebook_connected_image_view;
      ImageView facebookConnectedImageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (facebookConnectedImageView == null) {
        break missingId;
      }

      id = R.id.guideline5;
      // The view with this id must be a ConstraintLayout Guideline, else the cast throws
      // ClassCastException.
      Guideline guideline = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      return new FragmentFacebookProfileConnectedBinding((ConstraintLayout) rootView,
          connectBorderLine, doneButton, facebookConnectedDescriptionTextView,
          facebookConnectedHeadingTextView, facebookConnectedImageView, guideline);
    }
    // getResourceName turns the id of the failed lookup into its full name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
