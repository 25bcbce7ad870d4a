/*
 * Holds the views of the options section layout for callers to use directly. bind searches beneath
 * an inflated root for 59 views by id in a fixed order. Only when every one is found does it pass
 * them, with the root cast to ConstraintLayout, to the private constructor, which stores each in a
 * final field. The first failed lookup ends the search, and bind throws a NullPointerException
 * naming that id, so bind never returns a binding with an unset field. getRoot returns the stored
 * root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import me.draviza.latergramme.R;

/**
 * The included options section of the post composer (location, user tags, first comment, link in bio, cover photo, share to feed).
 */
public final class ContentContainerBinding implements ViewBinding {
  /**
   * Private and typed ConstraintLayout; other code reaches it through getRoot, which returns this
   * same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields typed plain View accept any view class under their id, so only the ImageView, TextView
   * and SwitchCompat fields add a type requirement to the layout.
   */
  @NonNull
  public final View coverPhotoSection;

  /**
   * Each field is its id in camel case: R.id.first_comment_added_container gives
   * firstCommentAddedContainer, which helps when tracing a view between the layout and the code.
   */
  @NonNull
  public final View firstCommentAddedContainer;

  @NonNull
  public final View firstCommentContainer;

  @NonNull
  public final View firstCommentSection;

  /**
   * Icon fields are ImageView; a view of another class under iv_cover_photo makes bind throw
   * ClassCastException, not the named NullPointerException.
   */
  @NonNull
  public final ImageView ivCoverPhoto;

  @NonNull
  public final ImageView ivCoverPhotoArrow;

  @NonNull
  public final ImageView ivFirstComment;

  @NonNull
  public final ImageView ivFirstCommentArrow;

  @NonNull
  public final ImageView ivLinkinBio;

  @NonNull
  public final ImageView ivLinkinBioArrow;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivLocationArrow;

  /**
   * The share-to-feed group has this icon but no arrow field; its extra control is
   * switchShareToFeed.
   */
  @NonNull
  public final ImageView ivShareToFeed;

  @NonNull
  public final ImageView ivUserTag;

  @NonNull
  public final ImageView ivUserTagArrow;

  @NonNull
  public final View linkinBioContainer;

  @NonNull
  public final View linkinBioSection;

  @NonNull
  public final View locationContainer;

  @NonNull
  public final View locationSection;

  /**
   * pinTitleContainer and pinTitleGroup sit in the alphabetical part of the field list, apart from
   * the pin title icon and text fields at the end.
   */
  @NonNull
  public final View pinTitleContainer;

  @NonNull
  public final View pinTitleGroup;

  /**
   * The cover photo group has a section view and a select container, but no plain container field
   * like the other groups.
   */
  @NonNull
  public final View selectCoverPhotoContainer;

  @NonNull
  public final View shareToFeedContainer;

  @NonNull
  public final View shareToFeedSection;

  /**
   * The only SwitchCompat field; the view under switch_share_to_feed has to be that class or a
   * subclass of it.
   */
  @NonNull
  public final SwitchCompat switchShareToFeed;

  @NonNull
  public final TextView tvCoverPhoto;

  @NonNull
  public final TextView tvCoverPhotoHint;

  @NonNull
  public final TextView tvFirstComment;

  /**
   * First comment is the only group with an added container view as well as an added text.
   */
  @NonNull
  public final TextView tvFirstCommentAdded;

  /**
   * First comment, location and user tag each have a disabled-reason, a learn-more and an upgrade
   * text; no other group has these three.
   */
  @NonNull
  public final TextView tvFirstCommentDisabledReason;

  @NonNull
  public final TextView tvFirstCommentLearnMore;

  @NonNull
  public final TextView tvFirstCommentUpgrade;

  @NonNull
  public final TextView tvLinkinBio;

  /**
   * Link in bio has both an added text and a hint text; website link and pin title have only an
   * added text, and cover photo and share to feed only a hint.
   */
  @NonNull
  public final TextView tvLinkinBioAdded;

  @NonNull
  public final TextView tvLinkinBioHint;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvLocationDisabledReason;

  @NonNull
  public final TextView tvLocationLearnMore;

  /**
   * Location is the one group with a separate name text beside its title and status texts.
   */
  @NonNull
  public final TextView tvLocationName;

  @NonNull
  public final TextView tvLocationUpgrade;

  @NonNull
  public final TextView tvShareToFeed;

  @NonNull
  public final TextView tvShareToFeedHint;

  @NonNull
  public final TextView tvUserTag;

  @NonNull
  public final TextView tvUserTagCount;

  @NonNull
  public final TextView tvUserTagDisabledReason;

  @NonNull
  public final TextView tvUserTagLearnMore;

  @NonNull
  public final TextView tvUserTagUpgrade;

  @NonNull
  public final View userTagContainer;

  @NonNull
  public final View userTagSection;

  /**
   * From here the website link fields, and then the pin title icon and texts, follow
   * userTagSection; the declarations, the constructor and bind all use this same order.
   */
  @NonNull
  public final View websiteLinkContainer;

  /**
   * Website link and pin title pair a container with a group view, where the other groups pair it
   * with a section.
   */
  @NonNull
  public final View websiteLinkGroup;

  @NonNull
  public final ImageView ivWebsiteLink;

  @NonNull
  public final ImageView ivWebsiteLinkArrow;

  @NonNull
  public final TextView tvWebsiteLink;

  @NonNull
  public final TextView tvWebsiteLinkAdded;

  @NonNull
  public final ImageView ivPinTitle;

  @NonNull
  public final ImageView ivPinTitleArrow;

  @NonNull
  public final TextView tvPinTitle;

  @NonNull
  public final TextView tvPinTitleAdded;

  /**
   * Arguments match by position only, and many share a type, so swapping two View, ImageView or
   * TextView arguments still compiles and binds the wrong views; keep this parameter list in step
   * with the call in bind.
   */
  private ContentContainerBinding(@NonNull ConstraintLayout rootView, @NonNull View coverPhotoSection, @NonNull View firstCommentAddedContainer, @NonNull View firstCommentContainer, @NonNull View firstCommentSection, @NonNull ImageView ivCoverPhoto, @NonNull ImageView ivCoverPhotoArrow, @NonNull ImageView ivFirstComment, @NonNull ImageView ivFirstCommentArrow, @NonNull ImageView ivLinkinBio, @NonNull ImageView ivLinkinBioArrow, @NonNull ImageView ivLocation, @NonNull ImageView ivLocationArrow, @NonNull ImageView ivShareToFeed, @NonNull ImageView ivUserTag, @NonNull ImageView ivUserTagArrow, @NonNull View linkinBioContainer, @NonNull View linkinBioSection, @NonNull View locationContainer, @NonNull View locationSection, @NonNull View pinTitleContainer, @NonNull View pinTitleGroup, @NonNull View selectCoverPhotoContainer, @NonNull View shareToFeedContainer, @NonNull View shareToFeedSection, @NonNull SwitchCompat switchShareToFeed, @NonNull TextView tvCoverPhoto, @NonNull TextView tvCoverPhotoHint, @NonNull TextView tvFirstComment, @NonNull TextView tvFirstCommentAdded, @NonNull TextView tvFirstCommentDisabledReason, @NonNull TextView tvFirstCommentLearnMore, @NonNull TextView tvFirstCommentUpgrade, @NonNull TextView tvLinkinBio, @NonNull TextView tvLinkinBioAdded, @NonNull TextView tvLinkinBioHint, @NonNull TextView tvLocation, @NonNull TextView tvLocationDisabledReason, @NonNull TextView tvLocationLearnMore, @NonNull TextView tvLocationName, @NonNull TextView tvLocationUpgrade, @NonNull TextView tvShareToFeed, @NonNull TextView tvShareToFeedHint, @NonNull TextView tvUserTag, @NonNull TextView tvUserTagCount, @NonNull TextView tvUserTagDisabledReason, @NonNull TextView tvUserTagLearnMore, @NonNull TextView tvUserTagUpgrade, @NonNull View userTagContainer, @NonNull View userTagSection, @NonNull View websiteLinkContainer, @NonNull View websiteLinkGroup, @NonNull ImageView ivWebsiteLink, @NonNull ImageView ivWebsiteLinkArrow, @NonNull TextView tvWebsiteLink, @NonNull TextView tvWebsiteLinkAdded, @NonNull ImageView ivPinTitle, @NonNull ImageView ivPinTitleArrow, @NonNull TextView tvPinTitle, @NonNull TextView tvPinTitleAdded) {
    // Plain stores with no checks; the non-null promise rests on bind, which calls this only after
    // all 59 lookups have returned a view.
    this.rootView = rootView;
    this.coverPhotoSection = coverPhotoSection;
    this.firstCommentAddedContainer = firstCommentAddedContainer;
    this.firstCommentContainer = firstCommentContainer;
    this.firstCommentSection = firstCommentSection;
    this.ivCoverPhoto = ivCoverPhoto;
    this.ivCoverPhotoArrow = ivCoverPhotoArrow;
    this.ivFirstComment = ivFirstComment;
    this.ivFirstCommentArrow = ivFirstCommentArrow;
    this.ivLinkinBio = ivLinkinBio;
    this.ivLinkinBioArrow = ivLinkinBioArrow;
    this.ivLocation = ivLocation;
    this.ivLocationArrow = ivLocationArrow;
    this.ivShareToFeed = ivShareToFeed;
    this.ivUserTag = ivUserTag;
    this.ivUserTagArrow = ivUserTagArrow;
    this.linkinBioContainer = linkinBioContainer;
    this.linkinBioSection = linkinBioSection;
    this.locationContainer = locationContainer;
    this.locationSection = locationSection;
    this.pinTitleContainer = pinTitleContainer;
    this.pinTitleGroup = pinTitleGroup;
    this.selectCoverPhotoContainer = selectCoverPhotoContainer;
    this.shareToFeedContainer = shareToFeedContainer;
    this.shareToFeedSection = shareToFeedSection;
    this.switchShareToFeed = switchShareToFeed;
    this.tvCoverPhoto = tvCoverPhoto;
    this.tvCoverPhotoHint = tvCoverPhotoHint;
    this.tvFirstComment = tvFirstComment;
    this.tvFirstCommentAdded = tvFirstCommentAdded;
    this.tvFirstCommentDisabledReason = tvFirstCommentDisabledReason;
    this.tvFirstCommentLearnMore = tvFirstCommentLearnMore;
    this.tvFirstCommentUpgrade = tvFirstCommentUpgrade;
    this.tvLinkinBio = tvLinkinBio;
    this.tvLinkinBioAdded = tvLinkinBioAdded;
    this.tvLinkinBioHint = tvLinkinBioHint;
    this.tvLocation = tvLocation;
    this.tvLocationDisabledReason = tvLocationDisabledReason;
    this.tvLocationLearnMore = tvLocationLearnMore;
    this.tvLocationName = tvLocationName;
    this.tvLocationUpgrade = tvLocationUpgrade;
    this.tvShareToFeed = tvShareToFeed;
    this.tvShareToFeedHint = tvShareToFeedHint;
    this.tvUserTag = tvUserTag;
    this.tvUserTagCount = tvUserTagCount;
    this.tvUserTagDisabledReason = tvUserTagDisabledReason;
    this.tvUserTagLearnMore = tvUserTagLearnMore;
    this.tvUserTagUpgrade = tvUserTagUpgrade;
    this.userTagContainer = userTagContainer;
    this.userTagSection = userTagSection;
    this.websiteLinkContainer = websiteLinkContainer;
    this.websiteLinkGroup = websiteLinkGroup;
    this.ivWebsiteLink = ivWebsiteLink;
    this.ivWebsiteLinkArrow = ivWebsiteLinkArrow;
    this.tvWebsiteLink = tvWebsiteLink;
    this.tvWebsiteLinkAdded = tvWebsiteLinkAdded;
    this.ivPinTitle = ivPinTitle;
    this.ivPinTitleArrow = ivPinTitleArrow;
    this.tvPinTitle = tvPinTitle;
    // All fields are final, so once built the binding keeps the same views for its whole life.
    this.tvPinTitleAdded = tvPinTitleAdded;
  }

  /**
   * Returns the stored root with its ConstraintLayout type, narrower than the View declared by
   * ViewBinding, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Works on a root inflated elsewhere and inflates nothing itself. Lookups run one at a time, and
   * the first that returns null ends the block, so when two views are absent only the earlier one
   * in this order is reported.
   */
  @NonNull
  public static ContentContainerBinding bind(@NonNull View rootView) {
    // The id of each view is kept in id, so a missing view is named in the exception below.
    int id;
    // The label missingId and the String missingId below live in separate Java namespaces, so they
    // do not clash; break missingId skips the return and lands on the throw.
    missingId: {
      // For example, if cover_photo_section is absent, the break leaves id equal to
      // R.id.cover_photo_section, and the message carries that resource name.
      id = R.id.cover_photo_section;
      // A null here means no view with this id was found beneath rootView.
      View coverPhotoSection = ViewBindings.findChildViewById(rootView, id);
      if (coverPhotoSection == null) {
        break missingId;
      }

      // Locals from earlier successful lookups are dropped if any later step breaks out, so no
      // partly filled binding is built.
      id = R.id.first_comment_added_container;
      View firstCommentAddedContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstCommentAddedContainer == null) {
        break missingId;
      }

      id = R.id.first_comment_container;
      View firstCommentContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstCommentContainer == null) {
        break missingId;
      }

      id = R.id.first_comment_section;
      View firstCommentSection = ViewBindings.findChildViewById(rootView, id);
      if (firstCommentSection == null) {
        break missingId;
      }

      id = R.id.iv_cover_photo;
      // The declared ImageView type fixes the generic result, so a view of another class under
      // iv_cover_photo fails the cast at this assignment before the null check runs.
      ImageView ivCoverPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverPhoto == null) {
        break missingId;
      }

      // An arrow is looked up right after its group's icon, so a missing arrow is reported only
      // once iv_cover_photo is present.
      id = R.id.iv_cover_photo_arrow;
      ImageView ivCoverPhotoArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverPhotoArrow == null) {
        break missingId;
      }

      id = R.id.iv_first_comment;
      ImageView ivFirstComment = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstComment == null) {
        break missingId;
      }

      id = R.id.iv_first_comment_arrow;
      ImageView ivFirstCommentArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstCommentArrow == null) {
        break missingId;
      }

      id = R.id.iv_linkin_bio;
      ImageView ivLinkinBio = ViewBindings.findChildViewById(rootView, id);
      if (ivLinkinBio == null) {
        break missingId;
      }

      id = R.id.iv_linkin_bio_arrow;
      ImageView ivLinkinBioArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivLinkinBioArrow == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.iv_location_arrow;
      ImageView ivLocationArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivLocationArrow == null) {
        break missingId;
      }

      // Up to user_tag_section the lookups run in alphabetical id order; the order matters only
      // for which absent view the exception names.
      id = R.id.iv_share_to_feed;
      ImageView ivShareToFeed = ViewBindings.findChildViewById(rootView, id);
      if (ivShareToFeed == null) {
        break missingId;
      }

      // iv_user_tag is followed by its arrow, as are the cover photo, first comment, link in bio
      // and location icons; only share to feed breaks that pairing.
      id = R.id.iv_user_tag;
      ImageView ivUserTag = ViewBindings.findChildViewById(rootView, id);
      if (ivUserTag == null) {
        break missingId;
      }

      id = R.id.iv_user_tag_arrow;
      ImageView ivUserTagArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivUserTagArrow == null) {
        break missingId;
      }

      id = R.id.linkin_bio_container;
      View linkinBioContainer = ViewBindings.findChildViewById(rootView, id);
      if (linkinBioContainer == null) {
        break missingId;
      }

      id = R.id.linkin_bio_section;
      View linkinBioSection = ViewBindings.findChildViewById(rootView, id);
      if (linkinBioSection == null) {
        break missingId;
      }

      id = R.id.location_container;
      View locationContainer = ViewBindings.findChildViewById(rootView, id);
      if (locationContainer == null) {
        break missingId;
      }

      id = R.id.location_section;
      View locationSection = ViewBindings.findChildViewById(rootView, id);
      if (locationSection == null) {
        break missingId;
      }

      // The pin title container and group are looked up here in their alphabetical place, while
      // the pin title icon and texts wait until the end.
      id = R.id.pin_title_container;
      View pinTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (pinTitleContainer == null) {
        break missingId;
      }

      id = R.id.pin_title_group;
      View pinTitleGroup = ViewBindings.findChildViewById(rootView, id);
      if (pinTitleGroup == null) {
        break missingId;
      }

      id = R.id.select_cover_photo_container;
      View selectCoverPhotoContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectCoverPhotoContainer == null) {
        break missingId;
      }

      id = R.id.share_to_feed_container;
      View shareToFeedContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareToFeedContainer == null) {
        break missingId;
      }

      id = R.id.share_to_feed_section;
      View shareToFeedSection = ViewBindings.findChildViewById(rootView, id);
      if (shareToFeedSection == null) {
        break missingId;
      }

      // A view under this id that is not a SwitchCompat fails the cast on assignment, giving a
      // ClassCastException rather than the missing-view message.
      id = R.id.switch_share_to_feed;
      SwitchCompat switchShareToFeed = ViewBindings.findChildViewById(rootView, id);
      if (switchShareToFeed == null) {
        break missingId;
      }

      id = R.id.tv_cover_photo;
      TextView tvCoverPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvCoverPhoto == null) {
        break missingId;
      }

      id = R.id.tv_cover_photo_hint;
      TextView tvCoverPhotoHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCoverPhotoHint == null) {
        break missingId;
      }

      id = R.id.tv_first_comment;
      TextView tvFirstComment = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstComment == null) {
        break missingId;
      }

      id = R.id.tv_first_comment_added;
      TextView tvFirstCommentAdded = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstCommentAdded == null) {
        break missingId;
      }

      // The three first-comment status texts are required like every other view here; a layout
      // without them cannot be bound by this method.
      id = R.id.tv_first_comment_disabled_reason;
      TextView tvFirstCommentDisabledReason = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstCommentDisabledReason == null) {
        break missingId;
      }

      id = R.id.tv_first_comment_learn_more;
      TextView tvFirstCommentLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstCommentLearnMore == null) {
        break missingId;
      }

      id = R.id.tv_first_comment_upgrade;
      TextView tvFirstCommentUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstCommentUpgrade == null) {
        break missingId;
      }

      id = R.id.tv_linkin_bio;
      TextView tvLinkinBio = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkinBio == null) {
        break missingId;
      }

      id = R.id.tv_linkin_bio_added;
      TextView tvLinkinBioAdded = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkinBioAdded == null) {
        break missingId;
      }

      id = R.id.tv_linkin_bio_hint;
      TextView tvLinkinBioHint = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkinBioHint == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_location_disabled_reason;
      TextView tvLocationDisabledReason = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationDisabledReason == null) {
        break missingId;
      }

      id = R.id.tv_location_learn_more;
      TextView tvLocationLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationLearnMore == null) {
        break missingId;
      }

      id = R.id.tv_location_name;
      TextView tvLocationName = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationName == null) {
        break missingId;
      }

      id = R.id.tv_location_upgrade;
      TextView tvLocationUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationUpgrade == null) {
        break missingId;
      }

      id = R.id.tv_share_to_feed;
      TextView tvShareToFeed = ViewBindings.findChildViewById(rootView, id);
      if (tvShareToFeed == null) {
        break missingId;
      }

      id = R.id.tv_share_to_feed_hint;
      TextView tvShareToFeedHint = ViewBindings.findChildViewById(rootView, id);
      if (tvShareToFeedHint == null) {
        break missingId;
      }

      // The user tag group adds a count text to its title and three status texts, so all five
      // user-tag TextViews must be present.
      id = R.id.tv_user_tag;
      TextView tvUserTag = ViewBindings.findChildViewById(rootView, id);
      if (tvUserTag == null) {
        break missingId;
      }

      id = R.id.tv_user_tag_count;
      TextView tvUserTagCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUserTagCount == null) {
        break missingId;
      }

      id = R.id.tv_user_tag_disabled_reason;
      TextView tvUserTagDisabledReason = ViewBindings.findChildViewById(rootView, id);
      if (tvUserTagDisabledReason == null) {
        break missingId;
      }

      id = R.id.tv_user_tag_learn_more;
      TextView tvUserTagLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (tvUserTagLearnMore == null) {
        break missingId;
      }

      id = R.id.tv_user_tag_upgrade;
      TextView tvUserTagUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvUserTagUpgrade == null) {
        break missingId;
      }

      // The end of the alphabetical run; website_link_container and website_link_group, which come
      // next, still fit that order.
      id = R.id.user_tag_container;
      View userTagContainer = ViewBindings.findChildViewById(rootView, id);
      if (userTagContainer == null) {
        break missingId;
      }

      id = R.id.user_tag_section;
      View userTagSection = ViewBindings.findChildViewById(rootView, id);
      if (userTagSection == null) {
        break missingId;
      }

      id = R.id.website_link_container;
      View websiteLinkContainer = ViewBindings.findChildViewById(rootView, id);
      if (websiteLinkContainer == null) {
        break missingId;
      }

      id = R.id.website_link_group;
      View websiteLinkGroup = ViewBindings.findChildViewById(rootView, id);
      if (websiteLinkGroup == null) {
        break missingId;
      }

      // Alphabetical order ends here: the website link icon, arrow and texts, then the pin title
      // ones, come last, so their absence is reported only after all earlier views exist.
      id = R.id.iv_website_link;
      ImageView ivWebsiteLink = ViewBindings.findChildViewById(rootView, id);
      if (ivWebsiteLink == null) {
        break missingId;
      }

      id = R.id.iv_website_link_arrow;
      ImageView ivWebsiteLinkArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivWebsiteLinkArrow == null) {
        break missingId;
      }

      id = R.id.tv_website_link;
      TextView tvWebsiteLink = ViewBindings.findChildViewById(rootView, id);
      if (tvWebsiteLink == null) {
        break missingId;
      }

      id = R.id.tv_website_link_added;
      TextView tvWebsiteLinkAdded = ViewBindings.findChildViewById(rootView, id);
      if (tvWebsiteLinkAdded == null) {
        break missingId;
      }

      id = R.id.iv_pin_title;
      ImageView ivPinTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivPinTitle == null) {
        break missingId;
      }

      id = R.id.iv_pin_title_arrow;
      ImageView ivPinTitleArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivPinTitleArrow == null) {
        break missingId;
      }

      id = R.id.tv_pin_title;
      TextView tvPinTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPinTitle == null) {
        break missingId;
      }

      // The last lookup; once it passes, all 59 locals are non-null, which is what the
      // constructor's @NonNull parameters rely on.
      id = R.id.tv_pin_title_added;
      TextView tvPinTitleAdded = ViewBindings.findChildViewById(rootView, id);
      if (tvPinTitleAdded == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes only after every lookup passes, so a root of another
      // class throws ClassCastException, never the missing-view exception.
      return new ContentContainerBinding((ConstraintLayout) rootView, coverPhotoSection, firstCommentAddedContainer, firstCommentContainer, firstCommentSection, ivCoverPhoto, ivCoverPhotoArrow, ivFirstComment, ivFirstCommentArrow, ivLinkinBio, ivLinkinBioArrow, ivLocation, ivLocationArrow, ivShareToFeed, ivUserTag, ivUserTagArrow, linkinBioContainer, linkinBioSection, locationContainer, locationSection, pinTitleContainer, pinTitleGroup, selectCoverPhotoContainer, shareToFeedContainer, shareToFeedSection, switchShareToFeed, tvCoverPhoto, tvCoverPhotoHint, tvFirstComment, tvFirstCommentAdded, tvFirstCommentDisabledReason, tvFirstCommentLearnMore, tvFirstCommentUpgrade, tvLinkinBio, tvLinkinBioAdded, tvLinkinBioHint, tvLocation, tvLocationDisabledReason, tvLocationLearnMore, tvLocationName, tvLocationUpgrade, tvShareToFeed, tvShareToFeedHint, tvUserTag, tvUserTagCount, tvUserTagDisabledReason, tvUserTagLearnMore, tvUserTagUpgrade, userTagContainer, userTagSection, websiteLinkContainer, websiteLinkGroup, ivWebsiteLink, ivWebsiteLinkArrow, tvWebsiteLink, tvWebsiteLinkAdded, ivPinTitle, ivPinTitleArrow, tvPinTitle, tvPinTitleAdded);
    }
    // Reached only through break missingId, with id still holding the failed lookup;
    // getResourceName gives the package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException although nothing was dereferenced, so a
    // caller catching it around bind is catching this missing-view case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
