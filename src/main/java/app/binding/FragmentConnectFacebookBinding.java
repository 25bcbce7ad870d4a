/*
 * Holds typed references to the eight child views of the fragment_connect_facebook layout, whose
 * root is a ConstraintLayout, including a LoginButton. inflate builds the view tree detached,
 * optionally adds it to the parent, and hands it to bind. bind checks each id in a fixed order and
 * either builds the binding with every view present or throws. The constructor is private, so
 * instances come only from these two paths.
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

import com.facebook.login.widget.LoginButton;

import me.draviza.latergramme.R;

public final class FragmentConnectFacebookBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelTextView;

  @NonNull
  public final View connectFacebookBorderLine;

  @NonNull
  public final Button connectFacebookButton;

  @NonNull
  public final TextView connectFacebookDescriptionTextView;

  @NonNull
  public final TextView connectFacebookHeadingTextView;

  @NonNull
  public final ImageView connectFacebookImageView;

  @NonNull
  public final LoginButton fbLoginButton;

  @NonNull
  public final Guideline guideline5;

  /**
   * Every reference is taken as already resolved and non-null; bind checks each one before
   * calling.
   */
  private FragmentConnectFacebookBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelTextView, @NonNull View connectFacebookBorderLine,
      @NonNull Button connectFacebookButton, @NonNull TextView connectFacebookDescriptionTextView,
      @NonNull TextView connectFacebookHeadingTextView, @NonNull ImageView connectFacebookImageView,
      @NonNull LoginButton fbLoginButton, @NonNull Guideline guideline5) {
    this.rootView = rootView;
    this.cancelTextView = cancelTextView;
    this.connectFacebookBorderLine = connectFacebookBorderLine;
    this.connectFacebookButton = connectFacebookButton;
    this.connectFacebookDescriptionTextView = connectFacebookDescriptionTextView;
    this.connectFacebookHeadingTextView = connectFacebookHeadingTextView;
    this.connectFacebookImageView = connectFacebookImageView;
    this.fbLoginButton = fbLoginButton;
    this.guideline5 = guideline5;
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
  public static FragmentConnectFacebookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the returned view is the layout root even when a parent is given; with
    // attach true the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_connect_facebook, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectFacebookBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so that a missing view can be named in the exception.
    int id;
    // Lookups run in field order, so when several views are absent the exception names only the
    // first. For example, cancel_text_view is reported before fb_login_button.
    missingId: {
      id = R.id.cancel_text_view;
      TextView cancelTextView = ViewBindings.findChildViewById(rootView, id);
      if (cancelTextView == null) {
        break missingId;
      }

      id = R.id.connect_facebook_border_line;
      View connectFacebookBorderLine = ViewBindings.findChildViewById(rootView, id);
      if (connectFacebookBorderLine == null) {
        break missingId;
      }

      id = R.id.connect_facebook_button;
      Button connectFacebookButton = ViewBindings.findChildViewById(rootView, id);
      if (connectFacebookButton == null) {
        break missingId;
      }

      id = R.id.connect_facebook_description_text_view;
      TextView connectFacebookDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (connectFacebookDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.connect_facebook_heading_text_view;
      TextView connectFacebookHeadingTextView = ViewBindings.findChildViewById(rootView, id);
      if (connectFacebookHeadingTextView == null) {
        break missingId;
      }

      id = R.id.connect_facebook_image_view;
      ImageView connectFacebookImageView = ViewBindings.findChildViewById(rootView, id);
      if (connectFacebookImageView == null) {
        break missingId;
      }

      id = R.id.fb_login_button;
      LoginButton fbLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (fbLoginButton == null) {
        break missingId;
      }

      // A Guideline draws nothing, yet it is still required; the binding is not created without
      // it.
      id = R.id.guideline5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of any type other than ConstraintLayout throws
      // ClassCastException instead of the missing-view exception.
      return new FragmentConnectFacebookBinding((ConstraintLayout) rootView, cancelTextView,
          connectFacebookBorderLine, connectFacebookButton, connectFacebookDescriptionTextView,
          connectFacebookHeadingTextView, connectFacebookImageView, fbLoginButton, guideline5);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
