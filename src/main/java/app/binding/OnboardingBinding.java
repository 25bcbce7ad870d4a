/*
 * Wraps an already inflated view tree, rooted at a ConstraintLayout, and exposes six of its
 * children: a skip button, a button holder, a button text, a headline, a subtext and an animation
 * view. Only bind is offered, so the caller inflates the layout elsewhere and passes its root in.
 * bind checks the six IDs in order and throws on the first one absent.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import me.draviza.latergramme.R;

public final class OnboardingBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Material components button, resolved from R.id.btn_skip.
   */
  @NonNull
  public final MaterialButton skipButton;

  @NonNull
  public final FrameLayout buttonHolder;

  @NonNull
  public final TextView headlineText;

  /**
   * Resolved from on_board_animation_view and typed as the animation view class from the imported
   * Lottie library.
   */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView subtextText;

  @NonNull
  public final TextView buttonText;

  private OnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton skipButton, @NonNull FrameLayout buttonHolder,
      @NonNull TextView headlineText, @NonNull LottieAnimationView animationView,
      @NonNull TextView subtextText, @NonNull TextView buttonText) {
    this.rootView = rootView;
    this.skipButton = skipButton;
    this.buttonHolder = buttonHolder;
    this.headlineText = headlineText;
    this.animationView = animationView;
    this.subtextText = subtextText;
    this.buttonText = buttonText;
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
   * Even after all six lookups succeed, this method throws a ClassCastException at the final cast
   * if rootView is not a ConstraintLayout.
   */
  @NonNull
  public static OnboardingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_skip;
      MaterialButton skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.button_holder;
      FrameLayout buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      id = R.id.headline_tv;
      TextView headlineText = ViewBindings.findChildViewById(rootView, id);
      if (headlineText == null) {
        break missingId;
      }

      id = R.id.on_board_animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.subtext_tv;
      TextView subtextText = ViewBindings.findChildViewById(rootView, id);
      if (subtextText == null) {
        break missingId;
      }

      id = R.id.tv_btn_text;
      TextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      return new OnboardingBinding((ConstraintLayout) rootView, skipButton, buttonHolder,
          headlineText, animationView, subtextText, buttonText);
    }
    // Example: if tv_btn_text is missing, the first five lookups pass, id is left at
    // R.id.tv_btn_text, and the exception message ends with that ID's resource name.
    String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
