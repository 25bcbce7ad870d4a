/*
 * Holds typed references to the views of one ConstraintLayout-rooted layout, so callers can reach
 * them without repeating id lookups. The static bind method is the only way to build an instance.
 * It searches below the given root for 73 required ids, one after another, and passes every view
 * it finds to the private constructor, which stores each in a public final field. The first lookup
 * that returns null stops the search and becomes a NullPointerException that names that resource.
 * Once built, the object is read-only, and getRoot and getRootLayout both return the root that was
 * passed to bind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

/**
 * Instances are plain holders. No method here changes a field after construction, and none sets a
 * listener, text or visibility, so all behavior of these views is decided by the code that calls
 * bind and then works through the fields. The fields are public and final, so callers read them
 * directly instead of through getters; only the root is private. Keeping a binding alive keeps
 * every referenced view reachable, so a caller that outlives its views should drop the binding
 * when it discards them.
 */
public final class ShareOptionsBinding {
    /**
     * Holds the view that was handed to bind, narrowed to ConstraintLayout by a cast inside bind.
     * It is the same object bind searched, not one of the children found below it. It is private
     * and is reached through getRootLayout, or through getRoot when only a View is needed.
     */
    private final ConstraintLayout rootLayout;

    /**
     * This is the only field typed LinearLayout, so LinearLayout calls such as changing
     * orientation work on it without a cast. Like every other child field, it is non-null once
     * bind returns, because bind builds the object only after every lookup has produced a view.
     */
    public final LinearLayout firstCommentAddedContainer;
    /**
     * Typed as plain View, so only View methods are reachable through this field. bind accepts any
     * view class under this id. Code that needs a more specific type must cast it, and that cast
     * throws ClassCastException if the layout uses a different class.
     */
    public final View firstCommentContainer;
    /**
     * A ConstraintLayout Group. Setting its visibility applies that visibility to each view it
     * references, so one call on this field shows or hides all of them together. A visibility set
     * directly on a referenced view can be overwritten when the group applies its own again, so
     * changes for referenced views should go through the group.
     */
    public final Group firstCommentGroup;
    /**
     * A Guideline draws nothing; other views in the root are placed relative to it. Its id comes
     * from a different R class than every other lookup in bind. Renaming or removing that resource
     * in the other module, not in this one, is therefore what would make bind fail for this field.
     */
    public final Guideline guideline;
    /**
     * Most icon fields come in pairs: an image and a matching field ending in Arrow. The two are
     * separate views, so changing one's drawable, tint or visibility leaves the other untouched,
     * and a caller that wants them to match must update both.
     */
    public final ImageView ivFirstComment;
    /**
     * The Arrow partner of ivFirstComment. bind fetches it right after the icon because
     * iv_first_comment_arrow sorts directly after iv_first_comment. If only the arrow is missing
     * from a layout, the error names iv_first_comment_arrow.
     */
    public final ImageView ivFirstCommentArrow;
    /**
     * The linkin-bio stem has this icon and an arrow, plus a container, a group, and base, Added
     * and Disabled text views. Every one of these is a required id in bind.
     */
    public final ImageView ivLinkinBio;
    public final ImageView ivLinkinBioArrow;
    /**
     * The pin-title icon. Its stem has an arrow, a container, a group, and base and Added text
     * views, but no Disabled text view.
     */
    public final ImageView ivPinTitle;
    public final ImageView ivPinTitleArrow;
    /**
     * The select-cover-photo icon. Its stem has an arrow, a container, a group, and base and
     * Disabled text views, but no Added text view.
     */
    public final ImageView ivSelectCoverPhoto;
    public final ImageView ivSelectCoverPhotoArrow;
    /**
     * Unlike most other icons, this one has no Arrow partner. The share-to-feed stem instead
     * includes a SwitchCompat, swShareToFeed, together with a container, a group, and base and
     * Disabled text views.
     */
    public final ImageView ivShareToFeed;
    /**
     * The tag-location icon and its arrow start a stem that also has a container, a group and five
     * text views. That is the largest set of text variants next to first-comment and tag-user.
     */
    public final ImageView ivTagLocation;
    public final ImageView ivTagLocationArrow;
    /**
     * The tag-user icon and its arrow. Like tag-location, this stem ends up with a container, a
     * group, and base, Added, Disabled, DisabledOther and Other text views.
     */
    public final ImageView ivTagUser;
    public final ImageView ivTagUserArrow;
    /**
     * This icon and the two after it have no Arrow fields. Each stem also appears on a
     * SwitchCompat (swTiktokComments, swTiktokDuets, swTiktokStitch), a container View and a
     * TextView whose name starts with tvAllow.
     */
    public final ImageView ivTiktokComment;
    public final ImageView ivTiktokDuet;
    public final ImageView ivTiktokStitch;
    /**
     * The website-link icon and arrow, the last image pair in bind's order. This stem has a
     * container, a group, and base and Added text views.
     */
    public final ImageView ivWebsiteLink;
    public final ImageView ivWebsiteLinkArrow;
    /**
     * Container fields are typed View, so callers get View APIs such as click handling and
     * visibility, but nothing class-specific. Each of these containers has a separately fetched
     * Group field with the same stem. Hiding the container and hiding the group are different
     * calls on different objects, and one does not imply the other.
     */
    public final View linkinBioContainer;
    /**
     * Fetched right after its container because linkin_bio_group sorts there. If the container id
     * exists but this one does not, the exception names linkin_bio_group.
     */
    public final Group linkinBioGroup;
    /**
     * Container for the pin-title stem. Its group, pinTitleGroup, is fetched immediately
     * afterwards in bind.
     */
    public final View pinTitleContainer;
    public final Group pinTitleGroup;
    /**
     * Container for the select-cover-photo stem. bind fetches it after the pin-title pair and
     * before the share-to-feed pair, following the sorted order of their resource names.
     */
    public final View selectCoverPhotoContainer;
    public final Group selectCoverPhotoGroup;
    /**
     * Container for the share-to-feed stem. Because share_to_feed sorts after select_cover_photo,
     * a layout missing both containers reports select_cover_photo_container first.
     */
    public final View shareToFeedContainer;
    public final Group shareToFeedGroup;
    /**
     * SwitchCompat is the AppCompat switch. Its state is read with isChecked and changed with
     * setChecked. setChecked notifies any registered OnCheckedChangeListener, so code that
     * restores saved state into these switches should do it before attaching listeners, or else
     * guard against the resulting callback.
     */
    public final SwitchCompat swShareToFeed;
    public final SwitchCompat swTiktokComments;
    /**
     * One of three tiktok-prefixed switches. Each is a separate object from the tvAllow text view
     * and the image with the same stem, so enabling or disabling the switch does not carry over to
     * them.
     */
    public final SwitchCompat swTiktokDuets;
    public final SwitchCompat swTiktokStitch;
    /**
     * Container for the tag-location stem. Its group follows immediately in bind, and its icon and
     * text views were or will be fetched in the iv_ and tv_ runs.
     */
    public final View tagLocationContainer;
    public final Group tagLocationGroup;
    /**
     * Container for the tag-user stem. It is fetched after the tag-location container and group
     * because tag_user sorts after tag_location.
     */
    public final View tagUserContainer;
    public final Group tagUserGroup;
    /**
     * This is the only Group whose stem has no container field of the same name. It is looked up
     * just before the three separate tiktok-named containers, because tiktok_options_group sorts
     * ahead of their titok_ resource names.
     */
    public final Group tiktokOptionsGroup;
    /**
     * The field name and the resource it is bound to are spelled differently: bind fills it from
     * titok_comment_container. The same holds for the duet and stitch containers that follow, so
     * searching layouts or error messages for these three views needs the titok_ spelling.
     */
    public final View tiktokCommentContainer;
    /**
     * Bound from titok_duet_container, the second of the three titok_ containers.
     */
    public final View tiktokDuetContainer;
    /**
     * Bound from titok_stitch_container. It is the last view bind fetches before the tv_ text
     * views start.
     */
    public final View tiktokStitchContainer;
    /**
     * A plain TextView, separate from the switch with the matching stem. Changing the switch's
     * checked or enabled state does not change this view, so any visual link between the two has
     * to be kept by the calling code.
     */
    public final TextView tvAllowComment;
    /**
     * Matches the swTiktokDuets stem. It is fetched between tv_allow_comment and tv_allow_stitch
     * in sorted order.
     */
    public final TextView tvAllowDuet;
    /**
     * Matches the swTiktokStitch stem. It is the last of the three tv_allow_ lookups.
     */
    public final TextView tvAllowStitch;
    /**
     * Five TextView fields share the first-comment stem: the base label, Added, Disabled,
     * DisabledOther and Other. Each is an independent view in the root, so showing one variant
     * does not hide the others. Which combination is visible at any time is decided entirely
     * outside this class.
     */
    public final TextView tvFirstComment;
    /**
     * The Added variant is required by bind like every other field. A layout that never shows it
     * must still declare the id tv_first_comment_added, or bind throws.
     */
    public final TextView tvFirstCommentAdded;
    /**
     * The Disabled variant for first-comment. It sits between Added and DisabledOther in the
     * sorted lookup order.
     */
    public final TextView tvFirstCommentDisabled;
    /**
     * tv_first_comment_disabled_other sorts before tv_first_comment_other, because "disabled"
     * comes before "other", so bind fetches this field first.
     */
    public final TextView tvFirstCommentDisabledOther;
    /**
     * Last of the five first-comment text views. Once it is found, bind moves on to the linkin-bio
     * text views.
     */
    public final TextView tvFirstCommentOther;
    /**
     * The linkin-bio stem has base, Added and Disabled text views but no Other variants. By
     * contrast, the first-comment, tag-location and tag-user stems each have five text views.
     */
    public final TextView tvLinkinBio;
    /**
     * The Added variant for linkin-bio. bind fetches it between the base label and the Disabled
     * variant.
     */
    public final TextView tvLinkinBioAdded;
    /**
     * The Disabled variant for linkin-bio, the last of its three text lookups.
     */
    public final TextView tvLinkinBioDisabled;
    /**
     * Pin-title and website-link have only a base and an Added text view, with no Disabled
     * variant. Select-cover-photo and share-to-feed have a base and a Disabled view, with no Added
     * variant.
     */
    public final TextView tvPinTitle;
    /**
     * The Added variant for pin-title. It is the second and last text view for this stem.
     */
    public final TextView tvPinTitleAdded;
    /**
     * Base text view for select-cover-photo. Its only text variant is the Disabled view that
     * follows.
     */
    public final TextView tvSelectCoverPhoto;
    /**
     * The Disabled variant for select-cover-photo, fetched just before the share-to-feed text
     * views.
     */
    public final TextView tvSelectCoverPhotoDisabled;
    /**
     * Base text view for share-to-feed. It sits alongside the switch swShareToFeed, and the two
     * are separate views with separate state.
     */
    public final TextView tvShareToFeed;
    /**
     * The Disabled variant for share-to-feed, the last of its two text lookups.
     */
    public final TextView tvShareToFeedDisabled;
    /**
     * First of five tag-location text views: base, Added, Disabled, DisabledOther and Other,
     * fetched in that order.
     */
    public final TextView tvTagLocation;
    /**
     * The Added variant for tag-location. It is independent of the Disabled variants, so more than
     * one can be visible at once unless the caller prevents it.
     */
    public final TextView tvTagLocationAdded;
    /**
     * The Disabled variant for tag-location, fetched before DisabledOther because of sorted order.
     */
    public final TextView tvTagLocationDisabled;
    /**
     * DisabledOther for tag-location sorts before Other, so bind checks it first.
     */
    public final TextView tvTagLocationDisabledOther;
    /**
     * Last tag-location text view. If it alone is missing, bind has already fetched about two
     * thirds of the ids before it fails here.
     */
    public final TextView tvTagLocationOther;
    /**
     * First of five tag-user text views. They follow the same variant pattern and lookup order as
     * the tag-location set.
     */
    public final TextView tvTagUser;
    /**
     * The Added variant for tag-user.
     */
    public final TextView tvTagUserAdded;
    /**
     * The Disabled variant for tag-user, fetched just before tv_tag_user_disabled_other.
     */
    public final TextView tvTagUserDisabled;
    /**
     * DisabledOther for tag-user. Like the other DisabledOther views, it is a required id even
     * though it is a separate variant.
     */
    public final TextView tvTagUserDisabledOther;
    /**
     * The Other variant for tag-user, the last of its five text lookups.
     */
    public final TextView tvTagUserOther;
    /**
     * Base text view for website-link. It is the next-to-last TextView fetched by bind.
     */
    public final TextView tvWebsiteLink;
    /**
     * The Added variant for website-link, the final tv_ id in the lookup order.
     */
    public final TextView tvWebsiteLinkAdded;
    /**
     * The last container field. bind fetches it second to last, and website_link_container and
     * website_link_group sort after every tv_ id, so a layout missing only these two passes all
     * other checks before failing.
     */
    public final View websiteLinkContainer;
    /**
     * The final id tested in bind. If only this group is missing, all 72 earlier fetches run and
     * succeed first, and the error names website_link_group.
     */
    public final Group websiteLinkGroup;

    /**
     * Private, so bind is the only way to create an instance, and that is what guarantees every
     * argument has already been checked for null. The parameter order mirrors the field order and
     * bind's lookup order. Many neighboring parameters share a type, so swapping two of the same
     * type would still compile and silently wire a field to the wrong view. Any edit must keep all
     * three orders in step.
     */
    private ShareOptionsBinding(ConstraintLayout rootLayout,
                                LinearLayout firstCommentAddedContainer,
                                View firstCommentContainer,
                                Group firstCommentGroup,
                                Guideline guideline,
                                ImageView ivFirstComment,
                                ImageView ivFirstCommentArrow,
                                ImageView ivLinkinBio,
                                ImageView ivLinkinBioArrow,
                                ImageView ivPinTitle,
                                ImageView ivPinTitleArrow,
                                ImageView ivSelectCoverPhoto,
                                ImageView ivSelectCoverPhotoArrow,
                                ImageView ivShareToFeed,
                                ImageView ivTagLocation,
                                ImageView ivTagLocationArrow,
                                ImageView ivTagUser,
                                ImageView ivTagUserArrow,
                                ImageView ivTiktokComment,
                                ImageView ivTiktokDuet,
                                ImageView ivTiktokStitch,
                                ImageView ivWebsiteLink,
                                ImageView ivWebsiteLinkArrow,
                                View linkinBioContainer,
                                Group linkinBioGroup,
                                View pinTitleContainer,
                                Group pinTitleGroup,
                                View selectCoverPhotoContainer,
                                Group selectCoverPhotoGroup,
                                View shareToFeedContainer,
                                Group shareToFeedGroup,
                                SwitchCompat swShareToFeed,
                                SwitchCompat swTiktokComments,
                                SwitchCompat swTiktokDuets,
                                SwitchCompat swTiktokStitch,
                                View tagLocationContainer,
                                Group tagLocationGroup,
                                View tagUserContainer,
                                Group tagUserGroup,
                                Group tiktokOptionsGroup,
                                View tiktokCommentContainer,
                                View tiktokDuetContainer,
                                View tiktokStitchContainer,
                                TextView tvAllowComment,
                                TextView tvAllowDuet,
                                TextView tvAllowStitch,
                                TextView tvFirstComment,
                                TextView tvFirstCommentAdded,
                                TextView tvFirstCommentDisabled,
                                TextView tvFirstCommentDisabledOther,
                                TextView tvFirstCommentOther,
                                TextView tvLinkinBio,
                                TextView tvLinkinBioAdded,
                                TextView tvLinkinBioDisabled,
                                TextView tvPinTitle,
                                TextView tvPinTitleAdded,
                                TextView tvSelectCoverPhoto,
                                TextView tvSelectCoverPhotoDisabled,
                                TextView tvShareToFeed,
                                TextView tvShareToFeedDisabled,
                                TextView tvTagLocation,
                                TextView tvTagLocationAdded,
                                TextView tvTagLocationDisabled,
                                TextView tvTagLocationDisabledOther,
                                TextView tvTagLocationOther,
                                TextView tvTagUser,
                                TextView tvTagUserAdded,
                                TextView tvTagUserDisabled,
                                TextView tvTagUserDisabledOther,
                                TextView tvTagUserOther,
                                TextView tvWebsiteLink,
                                TextView tvWebsiteLinkAdded,
                                View websiteLinkContainer,
                                Group websiteLinkGroup) {
        // The root is stored apart from the children because it is the view bind was given, not
        // the result of a lookup, and it stays private behind the two getters.
        this.rootLayout = rootLayout;

        // The remaining assignments copy each argument into the public field of the same name, one
        // to one, with no checks or transformations. A null here is ruled out only by the tests in
        // bind, not by this constructor.
        this.firstCommentAddedContainer = firstCommentAddedContainer;
        this.firstCommentContainer = firstCommentContainer;
        this.firstCommentGroup = firstCommentGroup;
        // The guideline reference is stored like the others, even though its id came from a
        // different resources class during lookup.
        this.guideline = guideline;
        this.ivFirstComment = ivFirstComment;
        this.ivFirstCommentArrow = ivFirstCommentArrow;
        this.ivLinkinBio = ivLinkinBio;
        this.ivLinkinBioArrow = ivLinkinBioArrow;
        this.ivPinTitle = ivPinTitle;
        this.ivPinTitleArrow = ivPinTitleArrow;
        this.ivSelectCoverPhoto = ivSelectCoverPhoto;
        this.ivSelectCoverPhotoArrow = ivSelectCoverPhotoArrow;
        this.ivShareToFeed = ivShareToFeed;
        this.ivTagLocation = ivTagLocation;
        this.ivTagLocationArrow = ivTagLocationArrow;
        this.ivTagUser = ivTagUser;
        this.ivTagUserArrow = ivTagUserArrow;
        this.ivTiktokComment = ivTiktokComment;
        this.ivTiktokDuet = ivTiktokDuet;
        this.ivTiktokStitch = ivTiktokStitch;
        this.ivWebsiteLink = ivWebsiteLink;
        this.ivWebsiteLinkArrow = ivWebsiteLinkArrow;
        this.linkinBioContainer = linkinBioContainer;
        this.linkinBioGroup = linkinBioGroup;
        this.pinTitleContainer = pinTitleContainer;
        this.pinTitleGroup = pinTitleGroup;
        this.selectCoverPhotoContainer = selectCoverPhotoContainer;
        this.selectCoverPhotoGroup = selectCoverPhotoGroup;
        this.shareToFeedContainer = shareToFeedContainer;
        this.shareToFeedGroup = shareToFeedGroup;
        this.swShareToFeed = swShareToFeed;
        this.swTiktokComments = swTiktokComments;
        this.swTiktokDuets = swTiktokDuets;
        this.swTiktokStitch = swTiktokStitch;
        this.tagLocationContainer = tagLocationContainer;
        this.tagLocationGroup = tagLocationGroup;
        this.tagUserContainer = tagUserContainer;
        this.tagUserGroup = tagUserGroup;
        this.tiktokOptionsGroup = tiktokOptionsGroup;
        this.tiktokCommentContainer = tiktokCommentContainer;
        this.tiktokDuetContainer = tiktokDuetContainer;
        this.tiktokStitchContainer = tiktokStitchContainer;
        this.tvAllowComment = tvAllowComment;
        this.tvAllowDuet = tvAllowDuet;
        this.tvAllowStitch = tvAllowStitch;
        this.tvFirstComment = tvFirstComment;
        this.tvFirstCommentAdded = tvFirstCommentAdded;
        this.tvFirstCommentDisabled = tvFirstCommentDisabled;
        this.tvFirstCommentDisabledOther = tvFirstCommentDisabledOther;
        this.tvFirstCommentOther = tvFirstCommentOther;
        this.tvLinkinBio = tvLinkinBio;
        this.tvLinkinBioAdded = tvLinkinBioAdded;
        this.tvLinkinBioDisabled = tvLinkinBioDisabled;
        this.tvPinTitle = tvPinTitle;
        this.tvPinTitleAdded = tvPinTitleAdded;
        this.tvSelectCoverPhoto = tvSelectCoverPhoto;
        this.tvSelectCoverPhotoDisabled = tvSelectCoverPhotoDisabled;
        this.tvShareToFeed = tvShareToFeed;
        this.tvShareToFeedDisabled = tvShareToFeedDisabled;
        this.tvTagLocation = tvTagLocation;
        this.tvTagLocationAdded = tvTagLocationAdded;
        this.tvTagLocationDisabled = tvTagLocationDisabled;
        this.tvTagLocationDisabledOther = tvTagLocationDisabledOther;
        this.tvTagLocationOther = tvTagLocationOther;
        this.tvTagUser = tvTagUser;
        this.tvTagUserAdded = tvTagUserAdded;
        this.tvTagUserDisabled = tvTagUserDisabled;
        this.tvTagUserDisabledOther = tvTagUserDisabledOther;
        this.tvTagUserOther = tvTagUserOther;
        this.tvWebsiteLink = tvWebsiteLink;
        this.tvWebsiteLinkAdded = tvWebsiteLinkAdded;
        this.websiteLinkContainer = websiteLinkContainer;
        // Java requires each final field to be assigned exactly once in the constructor. Adding a
        // field therefore means adding a parameter and an assignment here, and a lookup in bind,
        // or the class will not compile or will never fill the field.
        this.websiteLinkGroup = websiteLinkGroup;
    }

    /**
     * Builds the binding for a layout root that has already been inflated; this method does not
     * inflate or change any view. Each required id is fetched from below view with
     * ViewBindings.findChildViewById and tested before the next fetch, so each id adds one nested
     * if. The return sits in the innermost branch and runs only when every lookup produced a view.
     * Any null skips the remaining lookups and falls through to the error code at the end.
     */
    public static ShareOptionsBinding bind(View view) {
        // id always holds the resource currently being looked up, and it is set before each fetch,
        // so when a test fails it still names the missing view. For example, if only tv_allow_duet
        // is absent, id is set to tv_allow_duet, the fetch returns null, the test fails, and the
        // error reports that id rather than a neighbor.
        int id = me.draviza.latergramme.R.id.first_comment_added_container;
        // findChildViewById returns whatever type the variable declares, and the actual cast
        // happens at this assignment. A view with the right id but a class other than LinearLayout
        // therefore throws ClassCastException here instead of producing the missing-view message.
        LinearLayout firstCommentAddedContainer =
                ViewBindings.findChildViewById(view, me.draviza.latergramme.R.id.first_comment_added_container);
        // A null result means no view below the root carries this id. The if then skips the whole
        // nested chain, and control drops to the error code after it.
        if (firstCommentAddedContainer != null) {
            // Lookups run in alphabetical order of resource name, which is also the order the
            // fields are declared in. A new required view belongs at its sorted position, and the
            // first missing id in that order is the one reported, even if later ones are missing
            // too.
            id = me.draviza.latergramme.R.id.first_comment_container;
            // Fetched as plain View, so any view class in the layout satisfies this lookup; only a
            // missing id can fail it.
            View firstCommentContainer = ViewBindings.findChildViewById(view, me.draviza.latergramme.R.id.first_comment_container);
            if (firstCommentContainer != null) {
                id = me.draviza.latergramme.R.id.first_comment_group;
                // A Group is found like any other view because it is a View subclass placed in the
                // layout. A layout that drops the Group fails bind even if all the views it used
                // to reference are present.
                Group firstCommentGroup = ViewBindings.findChildViewById(view, me.draviza.latergramme.R.id.first_comment_group);
                if (firstCommentGroup != null) {
                    // Unlike its neighbors, this id comes from another module's R class. Assigning
                    // it to id still keeps the error path accurate, because the message is built
                    // from whatever id holds when a test fails.
                    id = com.ralbelia.android.core.R.id.guideline;
                    // The Guideline type is checked by the cast at this assignment, so a different
                    // helper view under this id fails with ClassCastException rather than the
                    // missing-view message.
                    Guideline guideline = ViewBindings.findChildViewById(view, com.ralbelia.android.core.R.id.guideline);
                    if (guideline != null) {
                        // The image lookups that follow run from iv_first_comment through
                        // iv_website_link_arrow, eighteen in all. Each is typed ImageView, so the
                        // layout may use any ImageView subclass for these ids, but not an
                        // unrelated view class.
                        id = me.draviza.latergramme.R.id.iv_first_comment;
                        ImageView ivFirstComment =
                                ViewBindings.findChildViewById(view, me.draviza.latergramme.R.id.iv_first_comment);
                        if (ivFirstComment != null) {
                            id = me.draviza.latergramme.R.id.iv_first_comment_arrow;
                            ImageView ivFirstCommentArrow =
                                    ViewBindings.findChildViewById(view, me.draviza.latergramme.R.id.iv_first_comment_arrow);
                            if (ivFirstCommentArrow != null) {
                                id = me.draviza.latergramme.R.id.iv_linkin_bio;
                                ImageView ivLinkinBio =
                                        ViewBindings.findChildViewById(view, me.draviza.latergramme.R.id.iv_linkin_bio);
                                if (ivLinkinBio != null) {
                                    id = me.draviza.latergramme.R.id.iv_linkin_bio_arrow;
                                    ImageView ivLinkinBioArrow =
                                            ViewBindings.findChildViewById(view, me.draviza.latergramme.R.id.iv_linkin_bio_arrow);
                                    if (ivLinkinBioArrow != null) {
                                        id = me.draviza.latergramme.R.id.iv_pin_title;
                                        ImageView ivPinTitle =
                                                ViewBindings.findChildViewById(view, me.draviza.latergramme.R.id.iv_pin_title);
                                        if (ivPinTitle != null) {
                                            id = me.draviza.latergramme.R.id.iv_pin_title_arrow;
                                            ImageView ivPinTitleArrow =
                                                    ViewBindings.findChildViewById(view, me.draviza.latergramme.R.id.iv_pin_title_arrow);
                                            if (ivPinTitleArrow != null) {
                                                // iv_select_cover_photo sorts before
                                                // iv_share_to_feed because "select" comes before
                                                // "share", so these icons are fetched in that order
                                                // even though their fields are declared far apart
                                                // from their containers.
                                                id = me.draviza.latergramme.R.id.iv_select_cover_photo;
                                                ImageView ivSelectCoverPhoto =
                                                        ViewBindings.findChildViewById(view, me.draviza.latergramme.R.id.iv_select_cover_photo);
                                                if (ivSelectCoverPhoto != null) {
                                                    id = me.draviza.latergramme.R.id.iv_select_cover_photo_arrow;
                                                    ImageView ivSelectCoverPhotoArrow =
                                                            ViewBindings.findChildViewById(view, me.draviza.latergramme.R.id.iv_select_cover_photo_arrow);
                                                    if (ivSelectCoverPhotoArrow != null) {
                                                        id = me.draviza.latergramme.R.id.iv_share_to_feed;
                                                        ImageView ivShareToFeed =
                                                                ViewBindings.findChildViewById(view, me.draviza.latergramme.R.id.iv_share_to_feed);
                                                        if (ivShareToFeed != null) {
                                                            id = me.draviza.latergramme.R.id.iv_tag_location;
                                                            ImageView ivTagLocation =
                                                                    ViewBindings.findChildViewById(view, me.draviza.latergramme.R.id.iv_tag_location);
                                                            if (ivTagLocation != null) {
                                                                id = me.draviza.latergramme.R.id.iv_tag_location_arrow;
                                                                ImageView ivTagLocationArrow =
                                                                        ViewBindings.findChildViewById(view, me.draviza.latergramme.R.id.iv_tag_location_arrow);
                                                                if (ivTagLocationArrow != null) {
                                                                    id = me.draviza.latergramme.R.id.iv_tag_user;
                                                                    ImageView ivTagUser =
                                                                            ViewBindings.findChildViewById(view, me.draviza.latergramme.R.id.iv_tag_user);
                                                                    if (ivTagUser != null) {
                                                                        id = me.draviza.latergramme.R.id.iv_tag_user_arrow;
                                                                        ImageView ivTagUserArrow =
                                                                                ViewBindings.findChildViewById(view, me.draviza.latergramme.R.id.iv_tag_user_arrow);
                                                                        if (ivTagUserArrow != null) {
                                                                            // The three iv_tiktok_ icons are fetched here, well
                                                                            // before the matching containers. The containers use
                                                                            // titok_ resource names, which sort after
                                                                            // tiktok_options_group, so they land much later in
                                                                            // the chain.
                                                                            id = me.draviza.latergramme.R.id.iv_tiktok_comment;
                                                                            ImageView ivTiktokComment =
                                                                                    ViewBindings.findChildViewById(view, me.draviza.latergramme.R.id.iv_tiktok_comment);
                                                                            if (ivTiktokComment != null) {
                                                                                id = me.draviza.latergramme.R.id.iv_tiktok_duet;
                                                                                ImageView ivTiktokDuet =
                                                                                        ViewBindings.findChildViewById(view, me.draviza.latergramme.R.id.iv_tiktok_duet);
                                                                                if (ivTiktokDuet != null) {
                                                                                    id = me.draviza.latergramme.R.id.iv_tiktok_stitch;
                                                                                    ImageView ivTiktokStitch =
                                                                                            ViewBindings.findChildViewById(view, me.draviza.latergramme.R.id.iv_tiktok_stitch);
                                                                                    if (ivTiktokStitch != null) {
                                                                                        id = me.draviza.latergramme.R.id.iv_website_link;
                                                                                        ImageView ivWebsiteLink =
                                                                                                ViewBindings.findChildViewById(view, me.draviza.latergramme.R.id.iv_website_link);
                                                                                        if (ivWebsiteLink != null) {
                                                                                            id = me.draviza.latergramme.R.id.iv_website_link_arrow;
                                                                                            ImageView ivWebsiteLinkArrow =
                                                                                                    ViewBindings.findChildViewById(view, me.draviza.latergramme.R.id.iv_website_link_arrow);
                                                                                            if (ivWebsiteLinkArrow != null) {
                                                                                                // From here on come the container and group pairs.
                                                                                                // Each container is fetched as plain View, and each
                                                                                                // group as a Group, in pairs sorted by stem.
                                                                                                id = me.draviza.latergramme.R.id.linkin_bio_container;
                                                                                                View linkinBioContainer = ViewBindings.findChildViewById(view, me.draviza.latergramme.R.id.linkin_bio_container);
                                                                                                if (linkinBioContainer != null) {
                                                                                                    // If a Group id exists in the layout but its view is
                                                                                                    // some other class, the assignment here throws
                                                                                                    // ClassCastException, because the cast happens where
                                                                                                    // the result is stored.
                                                                                                    id = me.draviza.latergramme.R.id.linkin_bio_group;
                                                                                                    Group linkinBioGroup =
                                                                                                            ViewBindings.findChildViewById(view, me.draviza.latergramme.R.id.linkin_bio_group);
                                                                                                    if (linkinBioGroup != null) {
                                                                                                        id = me.draviza.latergramme.R.id.pin_title_container;
                                                                                                        View pinTitleContainer = ViewBindings.findChildViewById(view, me.draviza.latergramme.R.id.pin_title_container);
                                                                                                        if (pinTitleContainer != null) {
                                                                                                            id = me.draviza.latergramme.R.id.pin_title_group;
                                                                                                            Group pinTitleGroup =
                                                                                                                    ViewBindings.findChildViewById(view, me.draviza.latergramme.R.id.pin_title_group);
                                                                                                            if (pinTitleGroup != null) {
                                                                                                                id = me.draviza.latergramme.R.id.select_cover_photo_container;
                                                                                                                View selectCoverPhotoContainer = ViewBindings.findChildViewById(view, me.draviza.latergramme.R.id.select_cover_photo_container);
                                                                                                                if (selectCoverPhotoContainer != null) {
                                                                                                                    id = me.draviza.latergramme.R.id.select_cover_photo_group;
                                                                                                                    Group selectCoverPhotoGroup =
                                                                                                                            ViewBindings.findChildViewById(view, me.draviza.latergramme.R.id.select_cover_photo_group);
                                                                                                                    if (selectCoverPhotoGroup != null) {
                                                                                                                        id = me.draviza.latergramme.R.id.share_to_feed_container;
                                                                                                                        View shareToFeedContainer = ViewBindings.findChildViewById(view, me.draviza.latergramme.R.id.share_to_feed_container);
                                                                                                                        if (shareToFeedContainer != null) {
                                                                                                                            id = me.draviza.latergramme.R.id.share_to_feed_group;
                                                                                                                            Group shareToFeedGroup =
                                                                                                                                    ViewBindings.findChildViewById(view, me.draviza.latergramme.R.id.share_to_feed_group);
                                                                                                                            if (shareToFeedGroup != null) {
                                                                                                                                // The four switches are typed SwitchCompat. A layout
                                                                                                                                // that uses the platform Switch for one of these ids
                                                                                                                                // would fail with ClassCastException at this
                                                                                                                                // assignment, because the platform Switch is not a
                                                                                                                                // SwitchCompat.
                                                                                                                                id = me.draviza.latergramme.R.id.sw_share_to_feed;
                                                                                                                                SwitchCompat swShareToFeed =
                                                                                                                                        ViewBindings.findChildViewById(view, me.draviza.latergramme.R.id.sw_share_to_feed);
                                                                                                                                if (swShareToFeed != null) {
                                                                                                                                    id = me.draviza.latergramme.R.id.sw_tiktok_comments;
                                                                                                                                    SwitchCompat swTiktokComments =
                                                                                                                                            ViewBindings.findChildViewById(view, me.draviza.latergramme.R.id.sw_tiktok_comments);
                                                                                                                                    if (swTiktokComments != null) {
                                                                                                                                        id = me.draviza.latergramme.R.id.sw_tiktok_duets;
                                                                                                                                        SwitchCompat swTiktokDuets =
                                                                                                                                                ViewBindings.findChildViewById(view, me.draviza.latergramme.R.id.sw_tiktok_duets);
                                                                                                                                        if (swTiktokDuets != null) {
                                                                                                                                            id = me.draviza.latergramme.R.id.sw_tiktok_stitch;
                                                                                                                                            SwitchCompat swTiktokStitch =
                                                                                                                                                    ViewBindings.findChildViewById(view, me.draviza.latergramme.R.id.sw_tiktok_stitch);
                                                                                                                                            if (swTiktokStitch != null) {
                                                                                                                                                // Tag-location and tag-user each contribute a
                                                                                                                                                // container and a group here, while their icons and
                                                                                                                                                // text views are fetched in the iv_ and tv_ runs. A
                                                                                                                                                // layout error for one feature can therefore surface
                                                                                                                                                // at any of three points in the chain.
                                                                                                                                                id = me.draviza.latergramme.R.id.tag_location_container;
                                                                                                                                                View tagLocationContainer = ViewBindings.findChildViewById(view, me.draviza.latergramme.R.id.tag_location_container);
                                                                                                                                                if (tagLocationContainer != null) {
                                                                                                                                                    id = me.draviza.latergramme.R.id.tag_location_group;
                                                                                                                                                    Group tagLocationGroup =
                                                                                                                                                            ViewBindings.findChildViewById(view, me.draviza.latergramme.R.id.tag_location_group);
                                                                                                                                                    if (tagLocationGroup != null) {
                                                                                                                                                        id = me.draviza.latergramme.R.id.tag_user_container;
                                                                                                                                                        View tagUserContainer = ViewBindings.findChildViewById(view, me.draviza.latergramme.R.id.tag_user_container);
                                                                                                                                                        if (tagUserContainer != null) {
                                                                                                                                                            id = me.draviza.latergramme.R.id.tag_user_group;
                                                                                                                                                            Group tagUserGroup =
                                                                                                                                                                    ViewBindings.findChildViewById(view, me.draviza.latergramme.R.id.tag_user_group);
                                                                                                                                                            if (tagUserGroup != null) {
                                                                                                                                                                // Fetched before the three containers below because
                                                                                                                                                                // tiktok_options_group sorts ahead of
                                                                                                                                                                // titok_comment_container.
                                                                                                                                                                id = me.draviza.latergramme.R.id.tiktok_options_group;
                                                                                                                                                                Group tiktokOptionsGroup =
                                                                                                                                                                        ViewBindings.findChildViewById(view, me.draviza.latergramme.R.id.tiktok_options_group);
                                                                                                                                                                if (tiktokOptionsGroup != null) {
                                                                                                                                                                    // The resource looked up here is
                                                                                                                                                                    // titok_comment_container, while the variable is
                                                                                                                                                                    // tiktokCommentContainer. If this view is missing,
                                                                                                                                                                    // the exception message carries the titok_ name.
                                                                                                                                                                    id = me.draviza.latergramme.R.id.titok_comment_container;
                                                                                                                                                                    View tiktokCommentContainer = ViewBindings.findChildViewById(view, me.draviza.latergramme.R.id.titok_comment_container);
                                                                                                                                                                    if (tiktokCommentContainer != null) {
                                                                                                                                                                        id = me.draviza.latergramme.R.id.titok_duet_container;
                                                                                                                                                                        View tiktokDuetContainer = ViewBindings.findChildViewById(view, me.draviza.latergramme.R.id.titok_duet_container);
                                                                                                                                                                        if (tiktokDuetContainer != null) {
                                                                                                                                                                            id = me.draviza.latergramme.R.id.titok_stitch_container;
                                                                                                                                                                            View tiktokStitchContainer = ViewBindings.findChildViewById(view, me.draviza.latergramme.R.id.titok_stitch_container);
                                                                                                                                                                            if (tiktokStitchContainer != null) {
                                                                                                                                                                                // The tv_ run, with twenty-nine text lookups, is the
                                                                                                                                                                                // longest stretch in bind. Each lookup must find a
                                                                                                                                                                                // TextView or a subclass of it.
                                                                                                                                                                                id = me.draviza.latergramme.R.id.tv_allow_comment;
                                                                                                                                                                                TextView tvAllowComment =
                                                                                                                                                                                        ViewBindings.findChildViewById(view, me.draviza.latergramme.R.id.tv_allow_comment);
                                                                                                                                                                                if (tvAllowComment != null) {
                                                                                                                                                                                    id = me.draviza.latergramme.R.id.tv_allow_duet;
                                                                                                                                                                                    TextView tvAllowDuet =
                                                                                                                                                                                            ViewBindings.findChildViewById(view, me.draviza.latergramme.R.id.tv_allow_duet);
                                                                                                                                                                                    if (tvAllowDuet != null) {
                                                                                                                                                                                        id = me.draviza.latergramme.R.id.tv_allow_stitch;
                                                                                                                                                                                        TextView tvAllowStitch =
                                                                                                                                                                                                ViewBindings.findChildViewById(view, me.draviza.latergramme.R.id.tv_allow_stitch);
                                                                                                                                                                                        if (tvAllowStitch != null) {
                                                                                                                                                                                            id = me.draviza.latergramme.R.id.tv_first_comment;
                                                                                                                                                                                            TextView tvFirstComment =
                                                                                                                                                                                                    ViewBindings.findChildViewById(view, me.draviza.latergramme.R.id.tv_first_comment);
                                                                                                                                                                                            if (tvFirstComment != null) {
                                                                                                                                                                                                id = me.draviza.latergramme.R.id.tv_first_comment_added;
                                                                                                                                                                                                TextView tvFirstCommentAdded =
                                                                                                                                                                                                        ViewBindings.findChildViewById(view, me.draviza.latergramme.R.id.tv_first_comment_added);
                                                                                                                                                                                                if (tvFirstCommentAdded != null) {
                                                                                                                                                                                                    // Disabled and Other variants are separate required
                                                                                                                                                                                                    // ids. A layout that omits any one of them, even one
                                                                                                                                                                                                    // that is never shown, makes bind fail.
                                                                                                                                                                                                    id = me.draviza.latergramme.R.id.tv_first_comment_disabled;
                                                                                                                                                                                                    TextView tvFirstCommentDisabled =
                                                                                                                                                                                                            ViewBindings.findChildViewById(view, me.draviza.latergramme.R.id.tv_first_comment_disabled);
                                                                                                                                                                                                    if (tvFirstCommentDisabled != null) {
                                                                                                                                                                                                        id = me.draviza.latergramme.R.id.tv_first_comment_disabled_other;
                                                                                                                                                                                                        TextView tvFirstCommentDisabledOther =
                                                                                                                                                                                                                ViewBindings.findChildViewById(view, me.draviza.latergramme.R.id.tv_first_comment_disabled_other);
                                                                                                                                                                                                        if (tvFirstCommentDisabledOther != null) {
                                                                                                                                                                                                            id = me.draviza.latergramme.R.id.tv_first_comment_other;
                                                                                                                                                                                                            TextView tvFirstCommentOther =
                                                                                                                                                                                                                    ViewBindings.findChildViewById(view, me.draviza.latergramme.R.id.tv_first_comment_other);
                                                                                                                                                                                                            if (tvFirstCommentOther != null) {
                                                                                                                                                                                                                id = me.draviza.latergramme.R.id.tv_linkin_bio;
                                                                                                                                                                                                                TextView tvLinkinBio =
                                                                                                                                                                                                                        ViewBindings.findChildViewById(view, me.draviza.latergramme.R.id.tv_linkin_bio);
                                                                                                                                                                                                                if (tvLinkinBio != null) {
                                                                                                                                                                                                                    id = me.draviza.latergramme.R.id.tv_linkin_bio_added;
                                                                                                                                                                                                                    TextView tvLinkinBioAdded =
                                                                                                                                                                                                                            ViewBindings.findChildViewById(view, me.draviza.latergramme.R.id.tv_linkin_bio_added);
                                                                                                                                                                                                                    if (tvLinkinBioAdded != null) {
                                                                                                                                                                                                                        id = me.draviza.latergramme.R.id.tv_linkin_bio_disabled;
                                                                                                                                                                                                                        TextView tvLinkinBioDisabled =
                                                                                                                                                                                                                                ViewBindings.findChildViewById(view, me.draviza.latergramme.R.id.tv_linkin_bio_disabled);
                                                                                                                                                                                                                        if (tvLinkinBioDisabled != null) {
                                                                                                                                                                                                                            id = me.draviza.latergramme.R.id.tv_pin_title;
                                                                                                                                                                                                                            TextView tvPinTitle =
                                                                                                                                                                                                                                    ViewBindings.findChildViewById(view, me.draviza.latergramme.R.id.tv_pin_title);
                                                                                                                                                                                                                            if (tvPinTitle != null) {
                                                                                                                                                                                                                                id = me.draviza.latergramme.R.id.tv_pin_title_added;
                                                                                                                                                                                                                                TextView tvPinTitleAdded =
                                                                                                                                                                                                                                        ViewBindings.findChildViewById(view, me.draviza.latergramme.R.id.tv_pin_title_added);
                                                                                                                                                                                                                                if (tvPinTitleAdded != null) {
                                                                                                                                                                                                                                    id = me.draviza.latergramme.R.id.tv_select_cover_photo;
                                                                                                                                                                                                                                    TextView tvSelectCoverPhoto =
                                                                                                                                                                                                                                            ViewBindings.findChildViewById(view, me.draviza.latergramme.R.id.tv_select_cover_photo);
                                                                                                                                                                                                                                    if (tvSelectCoverPhoto != null) {
                                                                                                                                                                                                                                        id = me.draviza.latergramme.R.id.tv_select_cover_photo_disabled;
                                                                                                                                                                                                                                        TextView tvSelectCoverPhotoDisabled =
                                                                                                                                                                                                                                                ViewBindings.findChildViewById(view, me.draviza.latergramme.R.id.tv_select_cover_photo_disabled);
                                                                                                                                                                                                                                        if (tvSelectCoverPhotoDisabled != null) {
                                                                                                                                                                                                                                            id = me.draviza.latergramme.R.id.tv_share_to_feed;
                                                                                                                                                                                                                                            TextView tvShareToFeed =
                                                                                                                                                                                                                                                    ViewBindings.findChildViewById(view, me.draviza.latergramme.R.id.tv_share_to_feed);
                                                                                                                                                                                                                                            if (tvShareToFeed != null) {
                                                                                                                                                                                                                                                id = me.draviza.latergramme.R.id.tv_share_to_feed_disabled;
                                                                                                                                                                                                                                                TextView tvShareToFeedDisabled =
                                                                                                                                                                                                                                                        ViewBindings.findChildViewById(view, me.draviza.latergramme.R.id.tv_share_to_feed_disabled);
                                                                                                                                                                                                                                                if (tvShareToFeedDisabled != null) {
                                                                                                                                                                                                                                                    id = me.draviza.latergramme.R.id.tv_tag_location;
                                                                                                                                                                                                                                                    TextView tvTagLocation =
                                                                                                                                                                                                                                                            ViewBindings.findChildViewById(view, me.draviza.latergramme.R.id.tv_tag_location);
                                                                                                                                                                                                                                                    if (tvTagLocation != null) {
                                                                                                                                                                                                                                                        id = me.draviza.latergramme.R.id.tv_tag_location_added;
                                                                                                                                                                                                                                                        TextView tvTagLocationAdded =
                                                                                                                                                                                                                                                                ViewBindings.findChildViewById(view, me.draviza.latergramme.R.id.tv_tag_location_added);
                                                                                                                                                                                                                                                        if (tvTagLocationAdded != null) {
                                                                                                                                                                                                                                                            id = me.draviza.latergramme.R.id.tv_tag_location_disabled;
                                                                                                                                                                                                                                                            TextView tvTagLocationDisabled =
                                                                                                                                                                                                                                                                    ViewBindings.findChildViewById(view, me.draviza.latergramme.R.id.tv_tag_location_disabled);
                                                                                                                                                                                                                                                            if (tvTagLocationDisabled != null) {
                                                                                                                                                                                                                                                                id = me.draviza.latergramme.R.id.tv_tag_location_disabled_other;
                                                                                                                                                                                                                                                                TextView tvTagLocationDisabledOther =
                                                                                                                                                                                                                                                                        ViewBindings.findChildViewById(view, me.draviza.latergramme.R.id.tv_tag_location_disabled_other);
                                                                                                                                                                                                                                                                if (tvTagLocationDisabledOther != null) {
                                                                                                                                                                                                                                                                    id = me.draviza.latergramme.R.id.tv_tag_location_other;
                                                                                                                                                                                                                                                                    TextView tvTagLocationOther =
                                                                                                                                                                                                                                                                            ViewBindings.findChildViewById(view, me.draviza.latergramme.R.id.tv_tag_location_other);
                                                                                                                                                                                                                                                                    if (tvTagLocationOther != null) {
                                                                                                                                                                                                                                                                        id = me.draviza.latergramme.R.id.tv_tag_user;
                                                                                                                                                                                                                                                                        TextView tvTagUser =
                                                                                                                                                                                                                                                                                ViewBindings.findChildViewById(view, me.draviza.latergramme.R.id.tv_tag_user);
                                                                                                                                                                                                                                                                        if (tvTagUser != null) {
                                                                                                                                                                                                                                                                            id = me.draviza.latergramme.R.id.tv_tag_user_added;
                                                                                                                                                                                                                                                                            TextView tvTagUserAdded =
                                                                                                                                                                                                                                                                                    ViewBindings.findChildViewById(view, me.draviza.latergramme.R.id.tv_tag_user_added);
                                                                                                                                                                                                                                                                            if (tvTagUserAdded != null) {
                                                                                                                                                                                                                                                                                id = me.draviza.latergramme.R.id.tv_tag_user_disabled;
                                                                                                                                                                                                                                                                                TextView tvTagUserDisabled =
                                                                                                                                                                                                                                                                                        ViewBindings.findChildViewById(view, me.draviza.latergramme.R.id.tv_tag_user_disabled);
                                                                                                                                                                                                                                                                                if (tvTagUserDisabled != null) {
                                                                                                                                                                                                                                                                                    id = me.draviza.latergramme.R.id.tv_tag_user_disabled_other;
                                                                                                                                                                                                                                                                                    TextView tvTagUserDisabledOther =
                                                                                                                                                                                                                                                                                            ViewBindings.findChildViewById(view, me.draviza.latergramme.R.id.tv_tag_user_disabled_other);
                                                                                                                                                                                                                                                                                    if (tvTagUserDisabledOther != null) {
                                                                                                                                                                                                                                                                                        id = me.draviza.latergramme.R.id.tv_tag_user_other;
                                                                                                                                                                                                                                                                                        TextView tvTagUserOther =
                                                                                                                                                                                                                                                                                                ViewBindings.findChildViewById(view, me.draviza.latergramme.R.id.tv_tag_user_other);
                                                                                                                                                                                                                                                                                        if (tvTagUserOther != null) {
                                                                                                                                                                                                                                                                                            id = me.draviza.latergramme.R.id.tv_website_link;
                                                                                                                                                                                                                                                                                            TextView tvWebsiteLink =
                                                                                                                                                                                                                                                                                                    ViewBindings.findChildViewById(view, me.draviza.latergramme.R.id.tv_website_link);
                                                                                                                                                                                                                                                                                            if (tvWebsiteLink != null) {
                                                                                                                                                                                                                                                                                                id = me.draviza.latergramme.R.id.tv_website_link_added;
                                                                                                                                                                                                                                                                                                TextView tvWebsiteLinkAdded =
                                                                                                                                                                                                                                                                                                        ViewBindings.findChildViewById(view, me.draviza.latergramme.R.id.tv_website_link_added);
                                                                                                                                                                                                                                                                                                if (tvWebsiteLinkAdded != null) {
                                                                                                                                                                                                                                                                                                    // Only the two website-link layout views remain
                                                                                                                                                                                                                                                                                                    // after this point. Every earlier field has already
                                                                                                                                                                                                                                                                                                    // been found and its test passed.
                                                                                                                                                                                                                                                                                                    id = me.draviza.latergramme.R.id.website_link_container;
                                                                                                                                                                                                                                                                                                    View websiteLinkContainer = ViewBindings.findChildViewById(view, me.draviza.latergramme.R.id.website_link_container);
                                                                                                                                                                                                                                                                                                    if (websiteLinkContainer != null) {
                                                                                                                                                                                                                                                                                                        id = me.draviza.latergramme.R.id.website_link_group;
                                                                                                                                                                                                                                                                                                        Group websiteLinkGroup =
                                                                                                                                                                                                                                                                                                                ViewBindings.findChildViewById(view, me.draviza.latergramme.R.id.website_link_group);
                                                                                                                                                                                                                                                                                                        // Reaching inside this test means all 73 children
                                                                                                                                                                                                                                                                                                        // were found and none is null.
                                                                                                                                                                                                                                                                                                        if (websiteLinkGroup != null) {

                                                                                                                                                                                                                                                                                                            // The root itself is cast to ConstraintLayout only
                                                                                                                                                                                                                                                                                                            // now, after all the lookups. If view is another
                                                                                                                                                                                                                                                                                                            // class, this throws ClassCastException even though
                                                                                                                                                                                                                                                                                                            // every child was found. The arguments must match
                                                                                                                                                                                                                                                                                                            // the constructor's parameter order exactly, because
                                                                                                                                                                                                                                                                                                            // several neighbors share a type and the compiler
                                                                                                                                                                                                                                                                                                            // would not catch a swap.
                                                                                                                                                                                                                                                                                                            return new ShareOptionsBinding(
                                                                                                                                                                                                                                                                                                                    (ConstraintLayout) view,
                                                                                                                                                                                                                                                                                                                    firstCommentAddedContainer,
                                                                                                                                                                                                                                                                                                                    firstCommentContainer,
                                                                                                                                                                                                                                                                                                                    firstCommentGroup,
                                                                                                                                                                                                                                                                                                                    guideline,
                                                                                                                                                                                                                                                                                                                    ivFirstComment, ivFirstCommentArrow,
                                                                                                                                                                                                                                                                                                                    ivLinkinBio, ivLinkinBioArrow,
                                                                                                                                                                                                                                                                                                                    ivPinTitle, ivPinTitleArrow,
                                                                                                                                                                                                                                                                                                                    ivSelectCoverPhoto, ivSelectCoverPhotoArrow,
                                                                                                                                                                                                                                                                                                                    ivShareToFeed,
                                                                                                                                                                                                                                                                                                                    ivTagLocation, ivTagLocationArrow,
                                                                                                                                                                                                                                                                                                                    ivTagUser, ivTagUserArrow,
                                                                                                                                                                                                                                                                                                                    ivTiktokComment, ivTiktokDuet, ivTiktokStitch,
                                                                                                                                                                                                                                                                                                                    ivWebsiteLink, ivWebsiteLinkArrow,
                                                                                                                                                                                                                                                                                                                    linkinBioContainer, linkinBioGroup,
                                                                                                                                                                                                                                                                                                                    pinTitleContainer, pinTitleGroup,
                                                                                                                                                                                                                                                                                                                    selectCoverPhotoContainer, selectCoverPhotoGroup,
                                                                                                                                                                                                                                                                                                                    shareToFeedContainer, shareToFeedGroup,
                                                                                                                                                                                                                                                                                                                    swShareToFeed, swTiktokComments, swTiktokDuets, swTiktokStitch,
                                                                                                                                                                                                                                                                                                                    tagLocationContainer, tagLocationGroup,
                                                                                                                                                                                                                                                                                                                    tagUserContainer, tagUserGroup,
                                                                                                                                                                                                                                                                                                                    tiktokOptionsGroup,
                                                                                                                                                                                                                                                                                                                    tiktokCommentContainer, tiktokDuetContainer, tiktokStitchContainer,
                                                                                                                                                                                                                                                                                                                    tvAllowComment, tvAllowDuet, tvAllowStitch,
                                                                                                                                                                                                                                                                                                                    tvFirstComment, tvFirstCommentAdded, tvFirstCommentDisabled, tvFirstCommentDisabledOther, tvFirstCommentOther,
                                                                                                                                                                                                                                                                                                                    tvLinkinBio, tvLinkinBioAdded, tvLinkinBioDisabled,
                                                                                                                                                                                                                                                                                                                    tvPinTitle, tvPinTitleAdded,
                                                                                                                                                                                                                                                                                                                    tvSelectCoverPhoto, tvSelectCoverPhotoDisabled,
                                                                                                                                                                                                                                                                                                                    tvShareToFeed, tvShareToFeedDisabled,
                                                                                                                                                                                                                                                                                                                    tvTagLocation, tvTagLocationAdded, tvTagLocationDisabled, tvTagLocationDisabledOther, tvTagLocationOther,
                                                                                                                                                                                                                                                                                                                    tvTagUser, tvTagUserAdded, tvTagUserDisabled, tvTagUserDisabledOther, tvTagUserOther,
                                                                                                                                                                                                                                                                                                                    tvWebsiteLink, tvWebsiteLinkAdded,
                                                                                                                                                                                                                                                                                                                    websiteLinkContainer, websiteLinkGroup
                                                                                                                                                                                                                                                                                                            );
                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                }
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, and id then holds that lookup's resource.
        // getResourceName returns the full name in package:type/entry form, for example
        // <package>:id/tv_allow_duet. If the id cannot be resolved, it throws
        // Resources.NotFoundException, which takes the place of the exception below.
        String missingId = view.getResources().getResourceName(id);
        // bind reports a missing view by throwing instead of returning null. Callers therefore get
        // either a complete binding or an exception, never a partial object with some fields
        // unset.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the same root object on every call, typed as ConstraintLayout so
     * ConstraintLayout-specific calls need no cast.
     */
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Returns the same object as getRootLayout, widened to View for callers that only need a View.
     */
    public View getRoot() {
        return getRootLayout();
    }
}
