/*
 * Wraps an inflated account settings layout whose root must be a CoordinatorLayout, holding one
 * public final reference per required child view so callers reach them without repeated lookups.
 * Callers get an instance through inflate, which builds the layout and hands its root to bind, or
 * by calling bind directly on an existing root. bind looks up each id in a fixed order and returns
 * a populated instance only when every lookup succeeds. The first id that finds no view stops the
 * process and is named in a NullPointerException. Instances hold no other state, and their fields
 * are final, so they never change after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import me.draviza.latergramme.R;

/**
 * The constructor is private, so bind is the only path that creates instances, and every looked-up
 * field is non-null once an object exists.
 */
public final class AccountViewBinding {
  /**
   * Root of the inflated tree, returned by both getRootLayout and getRoot; the coordinatorLayout
   * field refers to this same object.
   */
  private final CoordinatorLayout rootView;

  /**
   * bind requires the view under access_group_button to be a TextView or a subclass of it; any
   * other class fails the cast on assignment.
   */
  public final TextView accessGroupButton;

  public final TextView accountEmailTextView;

  /**
   * Fields declared as plain View accept any view class under their id, so the layout may change
   * their concrete type without touching this class.
   */
  public final View appVersionBackgroundView;

  public final ImageView bttpImageView;

  public final TextView bttpTextView;

  public final TextView deleteAccountTextView;

  public final View groupBackgroundView;

  public final View groupInitialBackground;

  public final TextView groupInitialTextView;

  public final TextView groupNameTextView;

  public final ImageView helpImageView;

  public final TextView helpTextView;

  public final View layoutAppVersion;

  public final View layoutBttp;

  public final View layoutDeleteAccount;

  public final View layoutHelp;

  public final View layoutLinkedProfiles;

  public final View layoutLogout;

  public final View layoutManualPublishTutorial;

  public final View layoutMonthlyPosts;

  public final View layoutNotifications;

  public final View layoutOpenSourceLicenses;

  public final View layoutPrivacyPolicy;

  /**
   * Filled from the view with id layout_quick_schedule, not from an id matching the field name, so
   * renaming either side must keep this pairing in bind.
   */
  public final View layoutDraraVik;

  public final View layoutTermsCondition;

  public final ImageView linkedProfileImageView;

  public final TextView linkedProfileTextView;

  public final ImageView logoutImageView;

  public final TextView logoutTextView;

  /**
   * Same object as rootView: bind casts the root itself rather than looking up a child, so this
   * field exposes the root under a second name.
   */
  public final CoordinatorLayout coordinatorLayout;

  public final ImageView manualPublishTutorialImageView;

  public final TextView manualPublishTutorialTextView;

  public final ImageView monthlyPostImageView;

  public final TextView monthlyPostsTextView;

  public final ImageView notificationsImageView;

  public final TextView notificationsTextView;

  public final TextView numberOfSocialProfileTextView;

  public final TextView openSourceLicensesTextView;

  public final View otherSettingsBackgroundView;

  public final TextView privacyPolicyTextView;

  /**
   * Taken from id quick_schedule_image_view; draraVikTextView below comes from
   * quick_schedule_text_view, so the same pairing rule applies to both.
   */
  public final ImageView draraVikImageView;

  public final TextView draraVikTextView;

  public final View settingsBackgroundView;

  public final View switchAccessGroupBackgroundView;

  public final View switchAccessGroupDivider;

  public final TextView termsTextView;

  /**
   * Found through the app's own textview_settings_title id, which is a different lookup from
   * titleTextView; that one uses the title id of another R class.
   */
  public final TextView textviewSettingsTitle;

  public final TextView titleTextView;

  public final TextView versionTextView;

  /**
   * Parameters are positional and many share a type, so swapping two TextView or View arguments
   * still compiles but binds the wrong view. Keep this list, the field list and the call at the
   * end of bind in the same order.
   */
  private AccountViewBinding(CoordinatorLayout rootView,
      TextView accessGroupButton, TextView accountEmailTextView,
      View appVersionBackgroundView, ImageView bttpImageView,
      TextView bttpTextView, TextView deleteAccountTextView,
      View groupBackgroundView, View groupInitialBackground,
      TextView groupInitialTextView, TextView groupNameTextView,
      ImageView helpImageView, TextView helpTextView,
      View layoutAppVersion, View layoutBttp, View layoutDeleteAccount,
      View layoutHelp, View layoutLinkedProfiles, View layoutLogout,
      View layoutManualPublishTutorial, View layoutMonthlyPosts,
      View layoutNotifications, View layoutOpenSourceLicenses,
      View layoutPrivacyPolicy, View layoutDraraVik,
      View layoutTermsCondition, ImageView linkedProfileImageView,
      TextView linkedProfileTextView, ImageView logoutImageView,
      TextView logoutTextView, CoordinatorLayout coordinatorLayout,
      ImageView manualPublishTutorialImageView,
      TextView manualPublishTutorialTextView, ImageView monthlyPostImageView,
      TextView monthlyPostsTextView, ImageView notificationsImageView,
      TextView notificationsTextView, TextView numberOfSocialProfileTextView,
      TextView openSourceLicensesTextView, View otherSettingsBackgroundView,
      TextView privacyPolicyTextView, ImageView draraVikImageView,
      TextView draraVikTextView, View settingsBackgroundView,
      View switchAccessGroupBackgroundView, View switchAccessGroupDivider,
      TextView termsTextView, TextView textviewSettingsTitle,
      TextView titleTextView, TextView versionTextView) {
    // Plain assignments with no checks; non-null values depend on bind having verified each lookup
    // before calling here.
    this.rootView = rootView;
    this.accessGroupButton = accessGroupButton;
    this.accountEmailTextView = accountEmailTextView;
    this.appVersionBackgroundView = appVersionBackgroundView;
    this.bttpImageView = bttpImageView;
    this.bttpTextView = bttpTextView;
    this.deleteAccountTextView = deleteAccountTextView;
    this.groupBackgroundView = groupBackgroundView;
    this.groupInitialBackground = groupInitialBackground;
    this.groupInitialTextView = groupInitialTextView;
    this.groupNameTextView = groupNameTextView;
    this.helpImageView = helpImageView;
    this.helpTextView = helpTextView;
    this.layoutAppVersion = layoutAppVersion;
    this.layoutBttp = layoutBttp;
    this.layoutDeleteAccount = layoutDeleteAccount;
    this.layoutHelp = layoutHelp;
    this.layoutLinkedProfiles = layoutLinkedProfiles;
    this.layoutLogout = layoutLogout;
    this.layoutManualPublishTutorial = layoutManualPublishTutorial;
    this.layoutMonthlyPosts = layoutMonthlyPosts;
    this.layoutNotifications = layoutNotifications;
    this.layoutOpenSourceLicenses = layoutOpenSourceLicenses;
    this.layoutPrivacyPolicy = layoutPrivacyPolicy;
    this.layoutDraraVik = layoutDraraVik;
    this.layoutTermsCondition = layoutTermsCondition;
    this.linkedProfileImageView = linkedProfileImageView;
    this.linkedProfileTextView = linkedProfileTextView;
    this.logoutImageView = logoutImageView;
    this.logoutTextView = logoutTextView;
    this.coordinatorLayout = coordinatorLayout;
    this.manualPublishTutorialImageView = manualPublishTutorialImageView;
    this.manualPublishTutorialTextView = manualPublishTutorialTextView;
    this.monthlyPostImageView = monthlyPostImageView;
    this.monthlyPostsTextView = monthlyPostsTextView;
    this.notificationsImageView = notificationsImageView;
    this.notificationsTextView = notificationsTextView;
    this.numberOfSocialProfileTextView = numberOfSocialProfileTextView;
    this.openSourceLicensesTextView = openSourceLicensesTextView;
    this.otherSettingsBackgroundView = otherSettingsBackgroundView;
    this.privacyPolicyTextView = privacyPolicyTextView;
    this.draraVikImageView = draraVikImageView;
    this.draraVikTextView = draraVikTextView;
    this.settingsBackgroundView = settingsBackgroundView;
    this.switchAccessGroupBackgroundView = switchAccessGroupBackgroundView;
    this.switchAccessGroupDivider = switchAccessGroupDivider;
    this.termsTextView = termsTextView;
    this.textviewSettingsTitle = textviewSettingsTitle;
    this.titleTextView = titleTextView;
    this.versionTextView = versionTextView;
  }

  /**
   * Typed accessor for the root, giving CoordinatorLayout methods without a cast at the call site.
   */
  public CoordinatorLayout getRootLayout() {
    return rootView;
  }

  /**
   * Returns the very object getRootLayout returns, widened to View for code that only needs a
   * generic root.
   */
  public View getRoot() {
    return getRootLayout();
  }

  /**
   * Inflates the layout and binds it. When attachToParent is true, parent must be non-null, or
   * parent.addView throws a NullPointerException.
   */
  public static AccountViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout parameters
    // from it without adding the view. Attaching happens separately below, so bind always receives
    // the new layout's root rather than the parent, which an attaching inflate would return.
    View root = inflater.inflate(R.layout.fragment_account_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A layout missing any required id fails here with bind's exception, even though the view was
    // already added to parent when attachToParent was true.
    return bind(root);
  }

  /**
   * Accepts any root view, but it must be a CoordinatorLayout containing every required id;
   * otherwise it throws a NullPointerException for a missing id or a ClassCastException for a
   * wrong root type.
   */
  public static AccountViewBinding bind(View rootView) {
    // The id of the last lookup names the missing view when one is not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the reporting code after it; only a
    // pass with every view present reaches the return inside.
    missingId: {
      id = R.id.access_group_button;
      // findChildViewById is generic, so the result is cast to the local's declared type. A view
      // of another class under this id throws ClassCastException instead of taking the null path.
      TextView accessGroupButton = ViewBindings.findChildViewById(rootView, id);
      if (accessGroupButton == null) {
        break missingId;
      }

      id = R.id.account_email_text_view;
      TextView accountEmailTextView = ViewBindings.findChildViewById(rootView, id);
      if (accountEmailTextView == null) {
        break missingId;
      }

      id = R.id.app_version_background_view;
      View appVersionBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (appVersionBackgroundView == null) {
        break missingId;
      }

      id = R.id.bttp_image_view;
      ImageView bttpImageView = ViewBindings.findChildViewById(rootView, id);
      if (bttpImageView == null) {
        break missingId;
      }

      id = R.id.bttp_text_view;
      TextView bttpTextView = ViewBindings.findChildViewById(rootView, id);
      if (bttpTextView == null) {
        break missingId;
      }

      id = R.id.delete_account_text_view;
      TextView deleteAccountTextView = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountTextView == null) {
        break missingId;
      }

      id = R.id.group_background_view;
      View groupBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (groupBackgroundView == null) {
        break missingId;
      }

      id = R.id.group_initial_background;
      View groupInitialBackground = ViewBindings.findChildViewById(rootView, id);
      if (groupInitialBackground == null) {
        break missingId;
      }

      id = R.id.group_initial_text_view;
      TextView groupInitialTextView = ViewBindings.findChildViewById(rootView, id);
      if (groupInitialTextView == null) {
        break missingId;
      }

      id = R.id.group_name_text_view;
      TextView groupNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (groupNameTextView == null) {
        break missingId;
      }

      id = R.id.help_image_view;
      ImageView helpImageView = ViewBindings.findChildViewById(rootView, id);
      if (helpImageView == null) {
        break missingId;
      }

      id = R.id.help_text_view;
      TextView helpTextView = ViewBindings.findChildViewById(rootView, id);
      if (helpTextView == null) {
        break missingId;
      }

      id = R.id.layout_app_version;
      View layoutAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppVersion == null) {
        break missingId;
      }

      id = R.id.layout_bttp;
      View layoutBttp = ViewBindings.findChildViewById(rootView, id);
      if (layoutBttp == null) {
        break missingId;
      }

      id = R.id.layout_delete_account;
      View layoutDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeleteAccount == null) {
        break missingId;
      }

      id = R.id.layout_help;
      View layoutHelp = ViewBindings.findChildViewById(rootView, id);
      if (layoutHelp == null) {
        break missingId;
      }

      id = R.id.layout_linked_profiles;
      View layoutLinkedProfiles = ViewBindings.findChildViewById(rootView, id);
      if (layoutLinkedProfiles == null) {
        break missingId;
      }

      id = R.id.layout_logout;
      View layoutLogout = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogout == null) {
        break missingId;
      }

      id = R.id.layout_manual_publish_tutorial;
      View layoutManualPublishTutorial = ViewBindings.findChildViewById(rootView, id);
      if (layoutManualPublishTutorial == null) {
        break missingId;
      }

      id = R.id.layout_monthly_posts;
      View layoutMonthlyPosts = ViewBindings.findChildViewById(rootView, id);
      if (layoutMonthlyPosts == null) {
        break missingId;
      }

      id = R.id.layout_notifications;
      View layoutNotifications = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotifications == null) {
        break missingId;
      }

      id = R.id.layout_open_source_licenses;
      View layoutOpenSourceLicenses = ViewBindings.findChildViewById(rootView, id);
      if (layoutOpenSourceLicenses == null) {
        break missingId;
      }

      id = R.id.layout_privacy_policy;
      View layoutPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivacyPolicy == null) {
        break missingId;
      }

      // Lookup order decides which id is reported when several are missing. If both
      // layout_quick_schedule and version_text_view are absent, this break fires first and the
      // message names layout_quick_schedule.
      id = R.id.layout_quick_schedule;
      View layoutDraraVik = ViewBindings.findChildViewById(rootView, id);
      if (layoutDraraVik == null) {
        break missingId;
      }

      id = R.id.layout_terms_condition;
      View layoutTermsCondition = ViewBindings.findChildViewById(rootView, id);
      if (layoutTermsCondition == null) {
        break missingId;
      }

      id = R.id.linked_profile_image_view;
      ImageView linkedProfileImageView = ViewBindings.findChildViewById(rootView, id);
      if (linkedProfileImageView == null) {
        break missingId;
      }

      id = R.id.linked_profile_text_view;
      TextView linkedProfileTextView = ViewBindings.findChildViewById(rootView, id);
      if (linkedProfileTextView == null) {
        break missingId;
      }

      id = R.id.logout_image_view;
      ImageView logoutImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoutImageView == null) {
        break missingId;
      }

      id = R.id.logout_text_view;
      TextView logoutTextView = ViewBindings.findChildViewById(rootView, id);
      if (logoutTextView == null) {
        break missingId;
      }

      // The root itself is cast here rather than looked up, so no id applies. A root that is not a
      // CoordinatorLayout throws ClassCastException here, but only after every earlier lookup has
      // succeeded, so a missing earlier view is reported first.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.manual_publish_tutorial_image_view;
      ImageView manualPublishTutorialImageView = ViewBindings.findChildViewById(rootView, id);
      if (manualPublishTutorialImageView == null) {
        break missingId;
      }

      id = R.id.manual_publish_tutorial_text_view;
      TextView manualPublishTutorialTextView = ViewBindings.findChildViewById(rootView, id);
      if (manualPublishTutorialTextView == null) {
        break missingId;
      }

      id = R.id.monthly_post_image_view;
      ImageView monthlyPostImageView = ViewBindings.findChildViewById(rootView, id);
      if (monthlyPostImageView == null) {
        break missingId;
      }

      id = R.id.monthly_posts_text_view;
      TextView monthlyPostsTextView = ViewBindings.findChildViewById(rootView, id);
      if (monthlyPostsTextView == null) {
        break missingId;
      }

      id = R.id.notifications_image_view;
      ImageView notificationsImageView = ViewBindings.findChildViewById(rootView, id);
      if (notificationsImageView == null) {
        break missingId;
      }

      id = R.id.notifications_text_view;
      TextView notificationsTextView = ViewBindings.findChildViewById(rootView, id);
      if (notificationsTextView == null) {
        break missingId;
      }

      id = R.id.number_of_social_profile_text_view;
      TextView numberOfSocialProfileTextView = ViewBindings.findChildViewById(rootView, id);
      if (numberOfSocialProfileTextView == null) {
        break missingId;
      }

      id = R.id.open_source_licenses_text_view;
      TextView openSourceLicensesTextView = ViewBindings.findChildViewById(rootView, id);
      if (openSourceLicensesTextView == null) {
        break missingId;
      }

      id = R.id.other_settings_background_view;
      View otherSettingsBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (otherSettingsBackgroundView == null) {
        break missingId;
      }

      id = R.id.privacy_policy_text_view;
      TextView privacyPolicyTextView = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyTextView == null) {
        break missingId;
      }

      id = R.id.quick_schedule_image_view;
      ImageView draraVikImageView = ViewBindings.findChildViewById(rootView, id);
      if (draraVikImageView == null) {
        break missingId;
      }

      id = R.id.quick_schedule_text_view;
      TextView draraVikTextView = ViewBindings.findChildViewById(rootView, id);
      if (draraVikTextView == null) {
        break missingId;
      }

      id = R.id.settings_background_view;
      View settingsBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (settingsBackgroundView == null) {
        break missingId;
      }

      id = R.id.switch_access_group_background_view;
      View switchAccessGroupBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (switchAccessGroupBackgroundView == null) {
        break missingId;
      }

      id = R.id.switch_access_group_divider;
      View switchAccessGroupDivider = ViewBindings.findChildViewById(rootView, id);
      if (switchAccessGroupDivider == null) {
        break missingId;
      }

      id = R.id.terms_text_view;
      TextView termsTextView = ViewBindings.findChildViewById(rootView, id);
      if (termsTextView == null) {
        break missingId;
      }

      id = R.id.textview_settings_title;
      TextView textviewSettingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewSettingsTitle == null) {
        break missingId;
      }

      // This id comes from com.ralbelia.android.core.R, not from the app's R. Renaming an app id
      // therefore leaves this lookup untouched. A failure here names the resource from that other
      // R class.
      id = com.ralbelia.android.core.R.id.title;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Last required lookup; once it succeeds, every local passed to the constructor below is
      // non-null.
      id = R.id.version_text_view;
      TextView versionTextView = ViewBindings.findChildViewById(rootView, id);
      if (versionTextView == null) {
        break missingId;
      }

      // rootView is cast a second time. Because the earlier cast for coordinatorLayout already
      // passed, this one cannot fail, and both fields end up holding the same object.
      return new AccountViewBinding((CoordinatorLayout) rootView, accessGroupButton,
          accountEmailTextView, appVersionBackgroundView, bttpImageView, bttpTextView,
          deleteAccountTextView, groupBackgroundView, groupInitialBackground, groupInitialTextView,
          groupNameTextView, helpImageView, helpTextView, layoutAppVersion, layoutBttp,
          layoutDeleteAccount, layoutHelp, layoutLinkedProfiles, layoutLogout,
          layoutManualPublishTutorial, layoutMonthlyPosts, layoutNotifications,
          layoutOpenSourceLicenses, layoutPrivacyPolicy, layoutDraraVik,
          layoutTermsCondition, linkedProfileImageView, linkedProfileTextView, logoutImageView,
          logoutTextView, coordinatorLayout, manualPublishTutorialImageView,
          manualPublishTutorialTextView, monthlyPostImageView, monthlyPostsTextView,
          notificationsImageView, notificationsTextView, numberOfSocialProfileTextView,
          openSourceLicensesTextView, otherSettingsBackgroundView, privacyPolicyTextView,
          draraVikImageView, draraVikTextView, settingsBackgroundView,
          switchAccessGroupBackgroundView, switchAccessGroupDivider, termsTextView,
          textviewSettingsTitle, titleTextView, versionTextView);
    }
    // Reached only through a break, when id holds the lookup that returned null. getResourceName
    // turns it into a full name of the form package:type/entry, so a missing logout text view
    // yields a name ending in id/logout_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is carried by a NullPointerException even though nothing was dereferenced, so
    // code catching by exception type must expect this type for a layout that lacks a required
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
