/*
 * Collects the twenty-five child views of the activity_instagram_profile_detail layout, plus its
 * ConstraintLayout root, into final fields. inflate creates the layout and passes the root to
 * bind, and bind may also be called on a root inflated elsewhere. bind resolves each child by id
 * in one fixed sequence. It stops at the first absent child and throws a NullPointerException that
 * names it, and builds the object only once all are found. Two of the ids come from the
 * com.ralbelia.android.core resource class rather than the app's own.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import me.draviza.latergramme.R;

public final class InstagramProfileDetailBinding {
  /**
   * Reachable only through getRootLayout and getRoot; unlike the children, it is not a public
   * field.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView autoPublishDescriptionTextView;

  @NonNull
  public final View autoPublishDivider;

  @NonNull
  public final View autoPublishSettingBackground;

  @NonNull
  public final TextView autoPublishSettingsTextView;

  @NonNull
  public final View emptyView;

  @NonNull
  public final Button enableButton;

  /**
   * A ConstraintLayout Guideline is a layout helper that positions other views and draws no
   * content of its own.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView profileIndustryTextView;

  @NonNull
  public final View profileViewBackground;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View progressBarBackground;

  /**
   * A ConstraintLayout Group applies its visibility and elevation to the views it references, so
   * changing this field shows or hides several views at once.
   */
  @NonNull
  public final Group progressBarContainer;

  @NonNull
  public final ImageView refreshButtonImageView;

  @NonNull
  public final View removeProfileContainer;

  @NonNull
  public final TextView removeProfileTextView;

  @NonNull
  public final View removeProfilerBottomDivider;

  @NonNull
  public final View removeProfilerTopDivider;

  @NonNull
  public final TextView socialProfileDisplayNameTextView;

  @NonNull
  public final ImageView socialProfileImageView;

  @NonNull
  public final ImageView socialProfileTypeImageView;

  @NonNull
  public final TextView socialProfileTypeTextView;

  @NonNull
  public final TextView statusHeadingTextView;

  @NonNull
  public final TextView statusTextView;

  @NonNull
  public final TextView switchToBusinessTextView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Assigns each argument to the field of the same name. Many parameters share the types View and
   * TextView, so a swapped pair in bind's call would still compile and would bind the wrong views
   * without any error.
   */
  private InstagramProfileDetailBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView autoPublishDescriptionTextView, @NonNull View autoPublishDivider,
      @NonNull View autoPublishSettingBackground, @NonNull TextView autoPublishSettingsTextView,
      @NonNull View emptyView, @NonNull Button enableButton, @NonNull Guideline guideline,
      @NonNull TextView profileIndustryTextView, @NonNull View profileViewBackground,
      @NonNull ProgressBar progressBar, @NonNull View progressBarBackground,
      @NonNull Group progressBarContainer, @NonNull ImageView refreshButtonImageView,
      @NonNull View removeProfileContainer, @NonNull TextView removeProfileTextView,
      @NonNull View removeProfilerBottomDivider, @NonNull View removeProfilerTopDivider,
      @NonNull TextView socialProfileDisplayNameTextView, @NonNull ImageView socialProfileImageView,
      @NonNull ImageView socialProfileTypeImageView, @NonNull TextView socialProfileTypeTextView,
      @NonNull TextView statusHeadingTextView, @NonNull TextView statusTextView,
      @NonNull TextView switchToBusinessTextView, @NonNull Toolbar toolbar) {
    this.rootLayout = rootLayout;
    this.autoPublishDescriptionTextView = autoPublishDescriptionTextView;
    this.autoPublishDivider = autoPublishDivider;
    this.autoPublishSettingBackground = autoPublishSettingBackground;
    this.autoPublishSettingsTextView = autoPublishSettingsTextView;
    this.emptyView = emptyView;
    this.enableButton = enableButton;
    this.guideline = guideline;
    this.profileIndustryTextView = profileIndustryTextView;
    this.profileViewBackground = profileViewBackground;
    this.progressBar = progressBar;
    this.progressBarBackground = progressBarBackground;
    this.progressBarContainer = progressBarContainer;
    this.refreshButtonImageView = refreshButtonImageView;
    this.removeProfileContainer = removeProfileContainer;
    this.removeProfileTextView = removeProfileTextView;
    this.removeProfilerBottomDivider = removeProfilerBottomDivider;
    this.removeProfilerTopDivider = removeProfilerTopDivider;
    this.socialProfileDisplayNameTextView = socialProfileDisplayNameTextView;
    this.socialProfileImageView = socialProfileImageView;
    this.socialProfileTypeImageView = socialProfileTypeImageView;
    this.socialProfileTypeTextView = socialProfileTypeTextView;
    this.statusHeadingTextView = statusHeadingTextView;
    this.statusTextView = statusTextView;
    this.switchToBusinessTextView = switchToBusinessTextView;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public View getRoot() {
    // Returns the same object as getRootLayout, typed as View for callers that only need a plain
    // view.
    return getRootLayout();
  }

  @NonNull
  public static InstagramProfileDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params for the root, so the root has none
    // until something adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstagramProfileDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, and parent is used only to build the root's
    // layout params. addView attaches afterwards when attachToParent is true, which requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.activity_instagram_profile_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstagramProfileDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step stores the id in id before the lookup, so a break leaves id on the view that was
    // not found. For example, if only refresh_button_image_view is absent, the twelve earlier
    // lookups succeed and the message names that id.
    missingId: {
      id = R.id.auto_publish_description_text_view;
      // findChildViewById is generic in its return type, so a view found under the id but of
      // another class fails with ClassCastException at the assignment, not with the missing-view
      // message.
      TextView autoPublishDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (autoPublishDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.auto_publish_divider;
      View autoPublishDivider = ViewBindings.findChildViewById(rootView, id);
      if (autoPublishDivider == null) {
        break missingId;
      }

      id = R.id.auto_publish_setting_background;
      View autoPublishSettingBackground = ViewBindings.findChildViewById(rootView, id);
      if (autoPublishSettingBackground == null) {
        break missingId;
      }

      id = R.id.auto_publish_settings_text_view;
      TextView autoPublishSettingsTextView = ViewBindings.findChildViewById(rootView, id);
      if (autoPublishSettingsTextView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.enable_button;
      Button enableButton = ViewBindings.findChildViewById(rootView, id);
      if (enableButton == null) {
        break missingId;
      }

      // This id belongs to the com.ralbelia.android.core resource class, so the layout must use
      // that library's guideline id for the lookup to succeed.
      id = com.ralbelia.android.core.R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.profile_industry_text_view;
      TextView profileIndustryTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileIndustryTextView == null) {
        break missingId;
      }

      id = R.id.profile_view_background;
      View profileViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (profileViewBackground == null) {
        break missingId;
      }

      // This id also comes from the core library's ids, like guideline, and the view under it must
      // be a ProgressBar or a subclass of it.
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
      // A Group is itself a view in the hierarchy, so it is found by id like the other children.
      Group progressBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressBarContainer == null) {
        break missingId;
      }

      id = R.id.refresh_button_image_view;
      ImageView refreshButtonImageView = ViewBindings.findChildViewById(rootView, id);
      if (refreshButtonImageView == null) {
        break missingId;
      }

      id = R.id.remove_profile_container;
      View removeProfileContainer = ViewBindings.findChildViewById(rootView, id);
      if (removeProfileContainer == null) {
        break missingId;
      }

      id = R.id.remove_profile_text_view;
      TextView removeProfileTextView = ViewBindings.findChildViewById(rootView, id);
      if (removeProfileTextView == null) {
        break missingId;
      }

      id = R.id.remove_profiler_bottom_divider;
      View removeProfilerBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (removeProfilerBottomDivider == null) {
        break missingId;
      }

      id = R.id.remove_profiler_top_divider;
      View removeProfilerTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (removeProfilerTopDivider == null) {
        break missingId;
      }

      id = R.id.social_profile_display_name_text_view;
      TextView socialProfileDisplayNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (socialProfileDisplayNameTextView == null) {
        break missingId;
      }

      id = R.id.social_profile_image_view;
      ImageView socialProfileImageView = ViewBindings.findChildViewById(rootView, id);
      if (socialProfileImageView == null) {
        break missingId;
      }

      // Uses the app's own social_profile_type_image_view id, the same id the account item binding
      // resolves.
      id = R.id.social_profile_type_image_view;
      ImageView socialProfileTypeImageView = ViewBindings.findChildViewById(rootView, id);
      if (socialProfileTypeImageView == null) {
        break missingId;
      }

      id = R.id.social_profile_type_text_view;
      TextView socialProfileTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (socialProfileTypeTextView == null) {
        break missingId;
      }

      id = R.id.status_heading_text_view;
      TextView statusHeadingTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusHeadingTextView == null) {
        break missingId;
      }

      id = R.id.status_text_view;
      TextView statusTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusTextView == null) {
        break missingId;
      }

      id = R.id.switch_to_business_text_view;
      TextView switchToBusinessTextView = ViewBindings.findChildViewById(rootView, id);
      if (switchToBusinessTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Typed as the androidx.appcompat Toolbar, so a platform android.widget.Toolbar under this
      // id would fail the cast.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only here, after every child has been found. A root that is not a
      // ConstraintLayout but has all its children fails with ClassCastException, while a root with
      // a missing child reports the missing id first.
      return new InstagramProfileDetailBinding((ConstraintLayout) rootView,
          autoPublishDescriptionTextView, autoPublishDivider, autoPublishSettingBackground,
          autoPublishSettingsTextView, emptyView, enableButton, guideline, profileIndustryTextView,
          profileViewBackground, progressBar, progressBarBackground, progressBarContainer,
          refreshButtonImageView, removeProfileContainer, removeProfileTextView,
          removeProfilerBottomDivider, removeProfilerTopDivider, socialProfileDisplayNameTextView,
          socialProfileImageView, socialProfileTypeImageView, socialProfileTypeTextView,
          statusHeadingTextView, statusTextView, switchToBusinessTextView, toolbar);
    }
    // getResourceName gives a full name such as package:id/status_text_view, which is added after
    // the fixed start of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
