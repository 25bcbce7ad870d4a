/*
 * Binds the auto-publish setup screen. Its ConstraintLayout root holds two texts, an image, a
 * LoginButton, a plain login button, a skip button, and a progress bar with its background and
 * Group. inflate builds the view tree from the layout and passes the root to bind. bind looks up
 * every child in a fixed order and stops at the first one that is absent, throwing an exception
 * that names its id. On success every public field holds a non-null view, and getRootView returns
 * the root that was bound.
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

import com.facebook.login.widget.LoginButton;

import me.draviza.latergramme.R;

public final class FragmentAutoPublishSetupBinding {
  private final ConstraintLayout rootView;

  public final TextView autoPublishSetupDescriptionTextView;

  public final TextView autoPublishSetupTextView;

  public final LoginButton fbLoginButton;

  public final Guideline guideline6;

  public final ImageView imageView;

  public final Button loginFacebookButton;

  public final ProgressBar progressBar;

  public final View progressBarBackground;

  /**
   * A ConstraintLayout Group, found by id the same way as the drawn views.
   */
  public final Group progressBarContainer;

  /**
   * Looked up under the id skip_button_text_view, so a missing-view error names that id rather
   * than one matching the field name.
   */
  public final Button skipButton;

  private FragmentAutoPublishSetupBinding(ConstraintLayout rootView,
      TextView autoPublishSetupDescriptionTextView, TextView autoPublishSetupTextView,
      LoginButton fbLoginButton, Guideline guideline6, ImageView imageView,
      Button loginFacebookButton, ProgressBar progressBar, View progressBarBackground,
      Group progressBarContainer, Button skipButton) {
    this.rootView = rootView;
    this.autoPublishSetupDescriptionTextView = autoPublishSetupDescriptionTextView;
    this.autoPublishSetupTextView = autoPublishSetupTextView;
    this.fbLoginButton = fbLoginButton;
    this.guideline6 = guideline6;
    this.imageView = imageView;
    this.loginFacebookButton = loginFacebookButton;
    this.progressBar = progressBar;
    this.progressBarBackground = progressBarBackground;
    this.progressBarContainer = progressBarContainer;
    this.skipButton = skipButton;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static FragmentAutoPublishSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params from the
    // parent without adding the view to it. Adding is done in the next step, and only when
    // requested.
    View root = inflater.inflate(R.layout.fragment_auto_publish_setup, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly. With false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView. If a required child is missing, the exception is thrown while
    // the root is already inside the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentAutoPublishSetupBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each lookup assigns id before searching. When a search returns null, the break leaves the
    // block with id still naming that view. The first missing id in this order is the one
    // reported, even if later ones are missing too.
    missingId: {
      id = R.id.auto_publish_setup_description_text_view;
      TextView autoPublishSetupDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (autoPublishSetupDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.auto_publish_setup_text_view;
      TextView autoPublishSetupTextView = ViewBindings.findChildViewById(rootView, id);
      if (autoPublishSetupTextView == null) {
        break missingId;
      }

      id = R.id.fb_login_button;
      LoginButton fbLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (fbLoginButton == null) {
        break missingId;
      }

      id = R.id.guideline6;
      // Assigning the generic result to a Guideline casts it, so a view with this id of another
      // type throws ClassCastException instead of the missing-view exception.
      Guideline guideline6 = ViewBindings.findChildViewById(rootView, id);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.login_facebook_button;
      Button loginFacebookButton = ViewBindings.findChildViewById(rootView, id);
      if (loginFacebookButton == null) {
        break missingId;
      }

      // Unlike every other lookup here, this id is taken from another package's id constants, not
      // from the app's own.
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

      id = R.id.skip_button_text_view;
      Button skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all ten lookups. A root of another
      // type fails with ClassCastException only when every child was found.
      return new FragmentAutoPublishSetupBinding((ConstraintLayout) rootView,
          autoPublishSetupDescriptionTextView, autoPublishSetupTextView, fbLoginButton, guideline6,
          imageView, loginFacebookButton, progressBar, progressBarBackground, progressBarContainer,
          skipButton);
    }
    // getResourceName gives the full package:type/name form of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
