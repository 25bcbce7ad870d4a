/*
 * Binds the nine child views of the fragment_connect_fb_page_info layout, rooted at a
 * ConstraintLayout, to final fields: a heading, a description, six step texts and one button.
 * inflate creates the tree and hands it to bind. bind resolves each ID in turn and throws on the
 * first one missing, so an instance is built only when all nine exist. Nothing is changed after
 * construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import me.draviza.latergramme.R;

public final class FbPageInfoBinding {
  /**
   * The root ConstraintLayout, private and returned by getRootView and getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView connectFbHeadingText;

  @NonNull
  public final TextView connectFbPageDescriptionText;

  @NonNull
  public final TextView connectFbPageStepOneText;

  @NonNull
  public final TextView connectFbPageStepThreeText;

  @NonNull
  public final TextView connectFbPageStepTwoText;

  /**
   * The only Button among the fields. The others are all TextViews.
   */
  @NonNull
  public final Button goToInstagramButton;

  /**
   * stepOneText, stepTwoText and stepThreeText use IDs distinct from the three connectFbPageStep
   * fields, so the layout holds six separate step views.
   */
  @NonNull
  public final TextView stepOneText;

  @NonNull
  public final TextView stepThreeText;

  @NonNull
  public final TextView stepTwoText;

  /**
   * Private so that only bind, after checking every view, can create an instance. It only stores
   * the references.
   */
  private FbPageInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView connectFbHeadingText, @NonNull TextView connectFbPageDescriptionText,
      @NonNull TextView connectFbPageStepOneText, @NonNull TextView connectFbPageStepThreeText,
      @NonNull TextView connectFbPageStepTwoText, @NonNull Button goToInstagramButton,
      @NonNull TextView stepOneText, @NonNull TextView stepThreeText,
      @NonNull TextView stepTwoText) {
    this.rootView = rootView;
    this.connectFbHeadingText = connectFbHeadingText;
    this.connectFbPageDescriptionText = connectFbPageDescriptionText;
    this.connectFbPageStepOneText = connectFbPageStepOneText;
    this.connectFbPageStepThreeText = connectFbPageStepThreeText;
    this.connectFbPageStepTwoText = connectFbPageStepTwoText;
    this.goToInstagramButton = goToInstagramButton;
    this.stepOneText = stepOneText;
    this.stepThreeText = stepThreeText;
    this.stepTwoText = stepTwoText;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  /**
   * Returns the root, typed as View.
   */
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  /**
   * No parent-less overload exists here, so callers always pass a parent argument. It may be null
   * only when attachToParent is false.
   */
  @NonNull
  public static FbPageInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_connect_fb_page_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The nine lookups run in the order shown. The first null result ends the labeled block with id
   * naming that view. The cast at the end requires the root to be a ConstraintLayout.
   */
  @NonNull
  public static FbPageInfoBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the return to the exception below. Falling off the end of the block
    // cannot happen, because the block ends in a return.
    missingId: {
      id = R.id.connect_fb_heading_text_view;
      TextView connectFbHeadingText = ViewBindings.findChildViewById(rootView, id);
      if (connectFbHeadingText == null) {
        break missingId;
      }

      id = R.id.connect_fb_page_description_text_view;
      TextView connectFbPageDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (connectFbPageDescriptionText == null) {
        break missingId;
      }

      id = R.id.connect_fb_page_step_one_text_view;
      TextView connectFbPageStepOneText = ViewBindings.findChildViewById(rootView, id);
      if (connectFbPageStepOneText == null) {
        break missingId;
      }

      id = R.id.connect_fb_page_step_three_text_view;
      TextView connectFbPageStepThreeText = ViewBindings.findChildViewById(rootView, id);
      if (connectFbPageStepThreeText == null) {
        break missingId;
      }

      id = R.id.connect_fb_page_step_two_text_view;
      TextView connectFbPageStepTwoText = ViewBindings.findChildViewById(rootView, id);
      if (connectFbPageStepTwoText == null) {
        break missingId;
      }

      id = R.id.go_to_instagram_button;
      Button goToInstagramButton = ViewBindings.findChildViewById(rootView, id);
      if (goToInstagramButton == null) {
        break missingId;
      }

      id = R.id.step_one_text_view;
      TextView stepOneText = ViewBindings.findChildViewById(rootView, id);
      if (stepOneText == null) {
        break missingId;
      }

      id = R.id.step_three_text_view;
      TextView stepThreeText = ViewBindings.findChildViewById(rootView, id);
      if (stepThreeText == null) {
        break missingId;
      }

      id = R.id.step_two_text_view;
      TextView stepTwoText = ViewBindings.findChildViewById(rootView, id);
      if (stepTwoText == null) {
        break missingId;
      }

      // Reached only when all nine views were found.
      return new FbPageInfoBinding((ConstraintLayout) rootView, connectFbHeadingText,
          connectFbPageDescriptionText, connectFbPageStepOneText, connectFbPageStepThreeText,
          connectFbPageStepTwoText, goToInstagramButton, stepOneText, stepThreeText, stepTwoText);
    }
    // Example: with step_two_text_view absent, the first eight lookups succeed and the ninth
    // breaks. The message then ends with that ID's full resource name.
    String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
