/*
 * Holds typed references to the seventeen child views of the social profile detail screen: profile
 * header, login button, progress overlay, refresh control, remove-profile row and toolbar. inflate
 * creates the layout and passes its root to bind. bind resolves each view by id in sequence,
 * mixing ids from the app's R class and the core library's R class, and throws a
 * NullPointerException naming the first absent id. The binding is built only after all lookups
 * succeed, so every public field is non-null, and the root view must be a ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import me.draviza.latergramme.R;

public final class FacebookProfileDetailBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView displayNameText;

  @NonNull
  public final View emptyView;

  @NonNull
  public final com.facebook.login.widget.LoginButton facebookLoginButton;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final View profileBackground;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View progressBarBackground;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references in the
   * layout, so those views can be shown or hidden together.
   */
  @NonNull
  public final Group progressBarContainer;

  @NonNull
  public final ImageView profileTypeImage;

  @NonNull
  public final View removeProfileBottomDivider;

  @NonNull
  public final View removeProfileContainer;

  @NonNull
  public final TextView profileTypeText;

  @NonNull
  public final TextView removeProfileText;

  @NonNull
  public final ImageView refreshButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View removeProfileTopDivider;

  /**
   * Private; instances come only from bind. The parameter order differs from the lookup order in
   * bind, so the final constructor call is where the two must be matched.
   */
  private FacebookProfileDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView displayNameText, @NonNull View emptyView,
      @NonNull com.facebook.login.widget.LoginButton facebookLoginButton,
      @NonNull Guideline guideline, @NonNull View profileBackground, @NonNull ImageView profileImage,
      @NonNull ProgressBar progressBar, @NonNull View progressBarBackground,
      @NonNull Group progressBarContainer, @NonNull ImageView profileTypeImage,
      @NonNull View removeProfileBottomDivider, @NonNull View removeProfileContainer,
      @NonNull TextView profileTypeText, @NonNull TextView removeProfileText,
      @NonNull ImageView refreshButton, @NonNull Toolbar toolbar,
      @NonNull View removeProfileTopDivider) {
    this.rootView = rootView;
    this.displayNameText = displayNameText;
    this.emptyView = emptyView;
    this.facebookLoginButton = facebookLoginButton;
    this.guideline = guideline;
    this.profileBackground = profileBackground;
    this.profileImage = profileImage;
    this.progressBar = progressBar;
    this.progressBarBackground = progressBarBackground;
    this.progressBarContainer = progressBarContainer;
    this.profileTypeImage = profileTypeImage;
    this.removeProfileBottomDivider = removeProfileBottomDivider;
    this.removeProfileContainer = removeProfileContainer;
    this.profileTypeText = profileTypeText;
    this.removeProfileText = removeProfileText;
    this.refreshButton = refreshButton;
    this.toolbar = toolbar;
    this.removeProfileTopDivider = removeProfileTopDivider;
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
  public static FacebookProfileDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is the layout root that bind casts; the addView
    // afterwards needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_facebook_profile_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FacebookProfileDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in id-name order, not field order. Each failed lookup breaks out with id still
    // set to that lookup's id, so only the first missing view is reported and later ids are never
    // checked.
    missingId: {
      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.fb_login_button;
      // findChildViewById is generic and typed by the assignment target, so a view with this id
      // but of another class fails here with ClassCastException rather than being reported as
      // missing.
      com.facebook.login.widget.LoginButton facebookLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookLoginButton == null) {
        break missingId;
      }

      // guideline and progress_bar must exist in com.ralbelia.android.core.R. Every other id here
      // comes from the app's R.
      id = com.ralbelia.android.core.R.id.guideline;
      // A Guideline draws nothing but is still required: removing it from the layout makes bind
      // throw.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.profile_view_background;
      View profileBackground = ViewBindings.findChildViewById(rootView, id);
      if (profileBackground == null) {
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

      id = R.id.refresh_button_image_view;
      ImageView refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.remove_profile_container;
      View removeProfileContainer = ViewBindings.findChildViewById(rootView, id);
      if (removeProfileContainer == null) {
        break missingId;
      }

      id = R.id.remove_profile_text_view;
      TextView removeProfileText = ViewBindings.findChildViewById(rootView, id);
      if (removeProfileText == null) {
        break missingId;
      }

      id = R.id.remove_profiler_bottom_divider;
      View removeProfileBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (removeProfileBottomDivider == null) {
        break missingId;
      }

      id = R.id.remove_profiler_top_divider;
      View removeProfileTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (removeProfileTopDivider == null) {
        break missingId;
      }

      id = R.id.social_profile_display_name_text_view;
      TextView displayNameText = ViewBindings.findChildViewById(rootView, id);
      if (displayNameText == null) {
        break missingId;
      }

      id = R.id.social_profile_image_view;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.social_profile_type_image_view;
      ImageView profileTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (profileTypeImage == null) {
        break missingId;
      }

      id = R.id.social_profile_type_text_view;
      TextView profileTypeText = ViewBindings.findChildViewById(rootView, id);
      if (profileTypeText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout passes every lookup and then throws
      // ClassCastException at this cast.
      return new FacebookProfileDetailBinding((ConstraintLayout) rootView, displayNameText,
          emptyView, facebookLoginButton, guideline, profileBackground, profileImage, progressBar,
          progressBarBackground, progressBarContainer, profileTypeImage, removeProfileBottomDivider,
          removeProfileContainer, profileTypeText, removeProfileText, refreshButton, toolbar,
          removeProfileTopDivider);
    }
    // getResourceName returns the package:id/entry form; if, say, refresh_button_image_view is
    // absent, the message ends in id/refresh_button_image_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
