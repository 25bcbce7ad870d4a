/*
 * Wraps the inflated confirm-profile fragment layout and holds typed references to its 25 child
 * views, so callers reach them through fields instead of repeated lookups. A binding is made
 * through inflate, which inflates the layout and hands the root to bind, or through bind directly
 * on a root that is already inflated. bind looks up every child by resource id in a fixed order
 * and throws on the first one missing, so a constructed binding never holds a null view. The root
 * must be a ConstraintLayout, because bind casts it before calling the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import me.draviza.latergramme.R;

/**
 * Every public view field is final and set once by the constructor, so the references stay fixed
 * for the binding's lifetime.
 */
public final class ConfirmFbProfileBinding {
  /**
   * Root of the inflated layout; getRootLayout returns it as a ConstraintLayout and getRoot
   * returns it as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView changeFbStepOneText;

  @NonNull
  public final TextView changeFbStepThreeText;

  @NonNull
  public final TextView changeFbStepTwoText;

  @NonNull
  public final Button confirmAccountButton;

  @NonNull
  public final TextView confirmFbDescriptionText;

  @NonNull
  public final TextView confirmFbText;

  @NonNull
  public final View container;

  @NonNull
  public final View dashedLine;

  @NonNull
  public final TextView displayNameText;

  @NonNull
  public final ImageView facebookProfileImage;

  /**
   * Guidelines are layout-only anchors; guideline takes its id from the core R class, while
   * guideline2 and guideline3 take theirs from the app's own R.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final View linkIconContainer;

  @NonNull
  public final ImageView linkIconImage;

  @NonNull
  public final Button okButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View progressBarBackground;

  /**
   * A ConstraintLayout Group applies visibility to all the views it references at once; it is not
   * a container that holds them.
   */
  @NonNull
  public final Group progressBarContainer;

  @NonNull
  public final ImageView socialProfileTypeImage;

  @NonNull
  public final TextView stepOneText;

  @NonNull
  public final TextView stepThreeText;

  @NonNull
  public final TextView stepTwoText;

  @NonNull
  public final TextView userEmailIdText;

  @NonNull
  public final TextView usernameText;

  /**
   * Each parameter is stored in the field of the same name, and callers must match this exact
   * order, in which the three changeFb texts go one, three, two, as bind does.
   */
  private ConfirmFbProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView changeFbStepOneText, @NonNull TextView changeFbStepThreeText,
      @NonNull TextView changeFbStepTwoText, @NonNull Button confirmAccountButton,
      @NonNull TextView confirmFbDescriptionText, @NonNull TextView confirmFbText,
      @NonNull View container, @NonNull View dashedLine, @NonNull TextView displayNameText,
      @NonNull ImageView facebookProfileImage, @NonNull Guideline guideline,
      @NonNull Guideline guideline2, @NonNull Guideline guideline3,
      @NonNull View linkIconContainer, @NonNull ImageView linkIconImage, @NonNull Button okButton,
      @NonNull ProgressBar progressBar, @NonNull View progressBarBackground,
      @NonNull Group progressBarContainer, @NonNull ImageView socialProfileTypeImage,
      @NonNull TextView stepOneText, @NonNull TextView stepThreeText,
      @NonNull TextView stepTwoText, @NonNull TextView userEmailIdText,
      @NonNull TextView usernameText) {
    this.rootView = rootView;
    this.changeFbStepOneText = changeFbStepOneText;
    this.changeFbStepThreeText = changeFbStepThreeText;
    this.changeFbStepTwoText = changeFbStepTwoText;
    this.confirmAccountButton = confirmAccountButton;
    this.confirmFbDescriptionText = confirmFbDescriptionText;
    this.confirmFbText = confirmFbText;
    this.container = container;
    this.dashedLine = dashedLine;
    this.displayNameText = displayNameText;
    this.facebookProfileImage = facebookProfileImage;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.linkIconContainer = linkIconContainer;
    this.linkIconImage = linkIconImage;
    this.okButton = okButton;
    this.progressBar = progressBar;
    this.progressBarBackground = progressBarBackground;
    this.progressBarContainer = progressBarContainer;
    this.socialProfileTypeImage = socialProfileTypeImage;
    this.stepOneText = stepOneText;
    this.stepThreeText = stepThreeText;
    this.stepTwoText = stepTwoText;
    this.userEmailIdText = userEmailIdText;
    this.usernameText = usernameText;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public View getRoot() {
    // Returns the same object as getRootLayout, widened to View for callers that only need a View.
    return getRootLayout();
  }

  @NonNull
  public static ConfirmFbProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching, because inflate with attach true returns the
    // parent rather than the new root, and bind needs the root; passing parent still gives the
    // root layout params from it.
    View root = inflater.inflate(R.layout.fragment_confirm_fb_profile, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmFbProfileBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that was not found.
    int id;
    // Each lookup below sets id first, then breaks out of this labelled block if no descendant of
    // rootView has that id, so after the block id names the first missing view. For example, if
    // the first three text views are found but confirm_account_button is not, id still holds
    // R.id.confirm_account_button when the block is left, and that is the name in the exception.
    // Views later in the order are never looked up in that case, even if they are missing too.
    missingId: {
      id = R.id.change_fb_account_step_one_text_view;
      TextView changeFbStepOneText = ViewBindings.findChildViewById(rootView, id);
      if (changeFbStepOneText == null) {
        break missingId;
      }

      id = R.id.change_fb_account_step_three_text_view;
      TextView changeFbStepThreeText = ViewBindings.findChildViewById(rootView, id);
      if (changeFbStepThreeText == null) {
        break missingId;
      }

      id = R.id.change_fb_account_step_two_text_view;
      TextView changeFbStepTwoText = ViewBindings.findChildViewById(rootView, id);
      if (changeFbStepTwoText == null) {
        break missingId;
      }

      id = R.id.confirm_account_button;
      Button confirmAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmAccountButton == null) {
        break missingId;
      }

      id = R.id.confirm_fb_account_description_text_view;
      TextView confirmFbDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (confirmFbDescriptionText == null) {
        break missingId;
      }

      id = R.id.confirm_fb_account_text_view;
      TextView confirmFbText = ViewBindings.findChildViewById(rootView, id);
      if (confirmFbText == null) {
        break missingId;
      }

      // container, guideline and progress_bar take their ids from the core R class, not the app's
      // own R, so the layout must use those ids for these lookups to succeed.
      id = com.ralbelia.android.core.R.id.container;
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.dashed_line;
      View dashedLine = ViewBindings.findChildViewById(rootView, id);
      if (dashedLine == null) {
        break missingId;
      }

      id = R.id.display_name_text_view;
      TextView displayNameText = ViewBindings.findChildViewById(rootView, id);
      if (displayNameText == null) {
        break missingId;
      }

      id = R.id.facebook_profile_image_view;
      ImageView facebookProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (facebookProfileImage == null) {
        break missingId;
      }

      id = com.ralbelia.android.core.R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.link_icon_container;
      View linkIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (linkIconContainer == null) {
        break missingId;
      }

      id = R.id.link_icon_image_view;
      ImageView linkIconImage = ViewBindings.findChildViewById(rootView, id);
      if (linkIconImage == null) {
        break missingId;
      }

      id = R.id.okButton;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = com.ralbelia.android.core.R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar_background;
      View progressBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (progressBarBackground == null) {
        break missingId;
      }

      id = R.id.progress_bar_container;
      Group progressBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressBarContainer == null) {
        break missingId;
      }

      id = R.id.social_profile_type_image_view;
      ImageView socialProfileTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (socialProfileTypeImage == null) {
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

      id = R.id.user_email_id_text_view;
      TextView userEmailIdText = ViewBindings.findChildViewById(rootView, id);
      if (userEmailIdText == null) {
        break missingId;
      }

      id = R.id.username_text_view;
      TextView usernameText = ViewBindings.findChildViewById(rootView, id);
      if (usernameText == null) {
        break missingId;
      }

      // Reached only when all 25 lookups have succeeded; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ConfirmFbProfileBinding((ConstraintLayout) rootView, changeFbStepOneText,
          changeFbStepThreeText, changeFbStepTwoText, confirmAccountButton,
          confirmFbDescriptionText, confirmFbText, container, dashedLine, displayNameText,
          facebookProfileImage, guideline, guideline2, guideline3, linkIconContainer,
          linkIconImage, okButton, progressBar, progressBarBackground, progressBarContainer,
          socialProfileTypeImage, stepOneText, stepThreeText, stepTwoText, userEmailIdText,
          usernameText);
    }
    // getResourceName gives the full resource name of the missing id, so the message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
