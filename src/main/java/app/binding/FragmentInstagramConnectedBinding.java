/*
 * Wraps the views of R.layout.fragment_instagram_connected. These are a done button, a Guideline,
 * two TextViews and an ImageView inside a ConstraintLayout. Only the three-argument inflate is
 * offered, so callers always pass a parent, which may be null, and an attach flag. Both inflate
 * and direct callers go through bind, which looks up every view by ID. bind returns a binding only
 * when each is found and otherwise throws a NullPointerException naming the first missing ID.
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
import androidx.viewbinding.ViewBindings;

import me.draviza.latergramme.R;

public final class FragmentInstagramConnectedBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button doneButton;

  /**
   * Filled from the view with ID guideline5.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView instagramConnectedDescriptionTextView;

  @NonNull
  public final TextView instagramConnectedHeadingTextView;

  @NonNull
  public final ImageView instagramConnectedImageView;

  private FragmentInstagramConnectedBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button doneButton, @NonNull Guideline guideline,
      @NonNull TextView instagramConnectedDescriptionTextView,
      @NonNull TextView instagramConnectedHeadingTextView,
      @NonNull ImageView instagramConnectedImageView) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.guideline = guideline;
    this.instagramConnectedDescriptionTextView = instagramConnectedDescriptionTextView;
    this.instagramConnectedHeadingTextView = instagramConnectedHeadingTextView;
    this.instagramConnectedImageView = instagramConnectedImageView;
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
  public static FragmentInstagramConnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent so layout params apply, but it is attached only by
    // the addView below. With a null parent, attachToParent must be false.
    View root = inflater.inflate(R.layout.fragment_instagram_connected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInstagramConnectedBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order: done button, guideline, description, heading, image. id
    // always holds the ID being looked up, so a break reports the earliest view that was absent.
    missingId: {
      id = R.id.done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.guideline5;
      // This lookup uses R.id.guideline5, which differs from the field name.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.instagram_connected_description_text_view;
      TextView instagramConnectedDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (instagramConnectedDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.instagram_connected_heading_text_view;
      TextView instagramConnectedHeadingTextView = ViewBindings.findChildViewById(rootView, id);
      if (instagramConnectedHeadingTextView == null) {
        break missingId;
      }

      id = R.id.instagram_connected_image_view;
      ImageView instagramConnectedImageView = ViewBindings.findChildViewById(rootView, id);
      if (instagramConnectedImageView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentInstagramConnectedBinding((ConstraintLayout) rootView, doneButton, guideline,
          instagramConnectedDescriptionTextView, instagramConnectedHeadingTextView,
          instagramConnectedImageView);
    }
    // getResourceName converts the ID to "package:id/entry" form for the message, e.g. the entry
    // guideline5 when the guideline is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
