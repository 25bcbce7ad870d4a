/*
 * Gives typed access to the views of the activity_post_compose layout, so callers use fields
 * instead of searching the view tree again and again. A caller either calls inflate, which
 * inflates the layout and hands the new root to bind, or passes an already inflated root straight
 * to bind. bind looks up each required view under that root in a fixed sequence, wraps three
 * sub-layouts in their own binding objects, and passes every reference to the private constructor,
 * which only stores them. If a lookup returns null, bind stops at that point and throws with the
 * missing ID's resource name, so a binding that bind returns never holds a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import me.draviza.latergramme.R;

/**
 * Instances come only from the static bind or inflate because the constructor is private. Every
 * field is final, so each reference is fixed for the life of the binding and always points at the
 * view found when bind ran.
 */
public final class ActivityTelroTraBinding {
    @NonNull
    public final TextView bannerErrorBody;
    @NonNull
    public final TextView bannerErrorTitle;
    /**
     * Looked up under an ID from the resource class of the com.ralbelia.android.core package, not
     * this module's R, so the layout must use that shared ID for the lookup in bind to succeed.
     */
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final TextView btnGotIt;
    @NonNull
    public final TextView btnGotItInfo;
    @NonNull
    public final Button btnPublishNow;
    @NonNull
    public final Button btnReschedule;
    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final ImageView btnViewMore;
    /**
     * Fields typed as plain View, like this one, give only View methods without a cast, because
     * bind stores them as whatever findChildViewById returns under that type.
     */
    @NonNull
    public final View captionDivider;
    /**
     * Not found by ID: bind fills this with the root view itself, cast to ConstraintLayout, so it
     * is the same object that getRootLayout and getRoot return.
     */
    @NonNull
    public final ConstraintLayout constraintRoot;
    /**
     * A nested binding that ContentContainerBinding.bind builds from the child with ID
     * content_container. Views inside that sub-layout are reached through this object's own
     * fields, not through this class.
     */
    @NonNull
    public final ContentContainerBinding contentContainer;
    /**
     * A nested binding from CaptionInfoBinding.bind over the child with ID counter_container_info.
     * The field name follows that ID, not the binding's class name.
     */
    @NonNull
    public final CaptionInfoBinding counterContainerInfo;
    @NonNull
    public final TextView displayNameTextView;
    @NonNull
    public final View divider;
    @NonNull
    public final ConstraintLayout errorHandlingBanner;
    @NonNull
    public final ConstraintLayout infoBanner;
    @NonNull
    public final TextView infoBannerBody;
    @NonNull
    public final TextView infoBannerTitle;
    @NonNull
    public final LinearLayout inlineMediaError;
    @NonNull
    public final View instagramSelectVariantContainer;
    /**
     * Bound to the view whose ID is iv_ai_caption. The field name and the ID differ, so search the
     * layout by that ID when tracing this view.
     */
    @NonNull
    public final ImageView ivDaltaLor;
    @NonNull
    public final ImageView ivClock;
    @NonNull
    public final ImageView ivHashtagSuggestion;
    @NonNull
    public final ImageView ivPinBoard;
    @NonNull
    public final ImageView ivPinBoardIcon;
    @NonNull
    public final ImageView ivProfileAvatar;
    @NonNull
    public final View ivProfileIconBackground;
    @NonNull
    public final ImageView ivPublishMethod;
    @NonNull
    public final ImageView ivSavedCaption;
    @NonNull
    public final ImageView ivSelectBoardArrow;
    @NonNull
    public final ImageView ivSelectProfileMore;
    @NonNull
    public final ImageView ivSelectVariantArrow;
    @NonNull
    public final ImageView ivSocialType;
    @NonNull
    public final ImageView ivVariantIcon;
    @NonNull
    public final FrameLayout loadingScrim;
    @NonNull
    public final TextView numOfProfiles;
    @NonNull
    public final FrameLayout numOfProfilesContainer;
    @NonNull
    public final TextView numberOfProfileSelected;
    @NonNull
    public final View pinterestBoardDivider;
    @NonNull
    public final View pinterestSelectBoardContainer;
    @NonNull
    public final ConstraintLayout profileInfo;
    /**
     * Like barrier, its ID comes from the core package's resource class rather than this module's
     * R.
     */
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ConstraintLayout publishContainer;
    @NonNull
    public final View publishDivider;
    /**
     * A ConstraintLayout Group. Setting its visibility changes the visibility of every view it
     * references, so it can show or hide a set of views with one call.
     */
    @NonNull
    public final Group publishMethodGroup;
    @NonNull
    public final RecyclerView rvPostMedia;
    @NonNull
    public final Group selectBoardGroup;
    @NonNull
    public final Group selectVariantGroup;
    @NonNull
    public final Group setTimeGroup;
    @NonNull
    public final View settingsBackground;
    @NonNull
    public final View socialProfileDivider;
    @NonNull
    public final TextView socialProfileNameTextView;
    @NonNull
    public final NestedScrollView svPostDetails;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvCaption;
    @NonNull
    public final TextView tvMediaError;
    @NonNull
    public final TextView tvMoreOptions;
    @NonNull
    public final TextView tvPinBoard;
    @NonNull
    public final TextView tvPublishMethod;
    @NonNull
    public final TextView tvPublishMethodChange;
    @NonNull
    public final TextView tvSetTime;
    @NonNull
    public final TextView tvSetTimeChange;
    @NonNull
    public final TextView tvTapCrop;
    @NonNull
    public final TextView tvVariant;
    /**
     * Unlike barrier, this Barrier's ID comes from this module's own R.
     */
    @NonNull
    public final Barrier variantBarrier;
    @NonNull
    public final View variantDivider;
    @NonNull
    public final View publishMethodContainer;
    @NonNull
    public final ImageView ivPublishMethodArrow;
    @NonNull
    public final View publishMethodInfo;
    @NonNull
    public final View postOptionsContainer;
    @NonNull
    public final View otherOptionsContainer;
    /**
     * The third nested binding, built by TiktokOptionsBinding.bind over the child with ID
     * tiktok_options. It is found and wrapped last in bind.
     */
    @NonNull
    public final TiktokOptionsBinding tiktokOptions;
    /**
     * Private and exposed only through getRootLayout and getRoot. bind passes the same cast root
     * here that it stores in constraintRoot.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Stores each argument in its matching field with no checks; the non-null guarantee comes from
     * bind, which passes only views it has already found. The arguments are positional and many
     * neighbours share a type, such as runs of TextView or ImageView, so a swap would still
     * compile but would bind views to the wrong fields.
     */
    private ActivityTelroTraBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView bannerErrorBody,
            @NonNull TextView bannerErrorTitle, @NonNull Barrier barrier, @NonNull TextView btnGotIt,
            @NonNull TextView btnGotItInfo, @NonNull Button btnPublishNow, @NonNull Button btnReschedule,
            @NonNull Button btnSubmit, @NonNull ImageView btnViewMore, @NonNull View captionDivider,
            @NonNull ConstraintLayout constraintRoot, @NonNull ContentContainerBinding contentContainer,
            @NonNull CaptionInfoBinding counterContainerInfo, @NonNull TextView displayNameTextView,
            @NonNull View divider, @NonNull ConstraintLayout errorHandlingBanner,
            @NonNull ConstraintLayout infoBanner, @NonNull TextView infoBannerBody,
            @NonNull TextView infoBannerTitle, @NonNull LinearLayout inlineMediaError,
            @NonNull View instagramSelectVariantContainer, @NonNull ImageView ivDaltaLor,
            @NonNull ImageView ivClock, @NonNull ImageView ivHashtagSuggestion, @NonNull ImageView ivPinBoard,
            @NonNull ImageView ivPinBoardIcon, @NonNull ImageView ivProfileAvatar,
            @NonNull View ivProfileIconBackground, @NonNull ImageView ivPublishMethod,
            @NonNull ImageView ivSavedCaption, @NonNull ImageView ivSelectBoardArrow,
            @NonNull ImageView ivSelectProfileMore, @NonNull ImageView ivSelectVariantArrow,
            @NonNull ImageView ivSocialType, @NonNull ImageView ivVariantIcon,
            @NonNull FrameLayout loadingScrim, @NonNull TextView numOfProfiles,
            @NonNull FrameLayout numOfProfilesContainer, @NonNull TextView numberOfProfileSelected,
            @NonNull View pinterestBoardDivider, @NonNull View pinterestSelectBoardContainer,
            @NonNull ConstraintLayout profileInfo, @NonNull ProgressBar progressBar,
            @NonNull ConstraintLayout publishContainer, @NonNull View publishDivider,
            @NonNull Group publishMethodGroup, @NonNull RecyclerView rvPostMedia,
            @NonNull Group selectBoardGroup, @NonNull Group selectVariantGroup,
            @NonNull Group setTimeGroup, @NonNull View settingsBackground,
            @NonNull View socialProfileDivider, @NonNull TextView socialProfileNameTextView,
            @NonNull NestedScrollView svPostDetails, @NonNull Toolbar toolbar,
            @NonNull TextView tvCaption, @NonNull TextView tvMediaError, @NonNull TextView tvMoreOptions,
            @NonNull TextView tvPinBoard, @NonNull TextView tvPublishMethod,
            @NonNull TextView tvPublishMethodChange, @NonNull TextView tvSetTime,
            @NonNull TextView tvSetTimeChange, @NonNull TextView tvTapCrop, @NonNull TextView tvVariant,
            @NonNull Barrier variantBarrier, @NonNull View variantDivider,
            @NonNull View publishMethodContainer, @NonNull ImageView ivPublishMethodArrow, @NonNull View publishMethodInfo, @NonNull View postOptionsContainer, @NonNull View otherOptionsContainer,
            @NonNull TiktokOptionsBinding tiktokOptions) {
        // rootLayout comes first, ahead of the fields in their declaration order, and bind passes
        // the cast root in that first slot.
        this.rootLayout = rootLayout;
        this.bannerErrorBody = bannerErrorBody;
        this.bannerErrorTitle = bannerErrorTitle;
        this.barrier = barrier;
        this.btnGotIt = btnGotIt;
        this.btnGotItInfo = btnGotItInfo;
        this.btnPublishNow = btnPublishNow;
        this.btnReschedule = btnReschedule;
        this.btnSubmit = btnSubmit;
        this.btnViewMore = btnViewMore;
        this.captionDivider = captionDivider;
        // Receives the same object as rootLayout; see bind, which passes the root twice.
        this.constraintRoot = constraintRoot;
        this.contentContainer = contentContainer;
        this.counterContainerInfo = counterContainerInfo;
        this.displayNameTextView = displayNameTextView;
        this.divider = divider;
        this.errorHandlingBanner = errorHandlingBanner;
        this.infoBanner = infoBanner;
        this.infoBannerBody = infoBannerBody;
        this.infoBannerTitle = infoBannerTitle;
        this.inlineMediaError = inlineMediaError;
        this.instagramSelectVariantContainer = instagramSelectVariantContainer;
        this.ivDaltaLor = ivDaltaLor;
        this.ivClock = ivClock;
        this.ivHashtagSuggestion = ivHashtagSuggestion;
        this.ivPinBoard = ivPinBoard;
        this.ivPinBoardIcon = ivPinBoardIcon;
        this.ivProfileAvatar = ivProfileAvatar;
        this.ivProfileIconBackground = ivProfileIconBackground;
        this.ivPublishMethod = ivPublishMethod;
        this.ivSavedCaption = ivSavedCaption;
        this.ivSelectBoardArrow = ivSelectBoardArrow;
        this.ivSelectProfileMore = ivSelectProfileMore;
        this.ivSelectVariantArrow = ivSelectVariantArrow;
        this.ivSocialType = ivSocialType;
        this.ivVariantIcon = ivVariantIcon;
        this.loadingScrim = loadingScrim;
        this.numOfProfiles = numOfProfiles;
        this.numOfProfilesContainer = numOfProfilesContainer;
        this.numberOfProfileSelected = numberOfProfileSelected;
        this.pinterestBoardDivider = pinterestBoardDivider;
        this.pinterestSelectBoardContainer = pinterestSelectBoardContainer;
        this.profileInfo = profileInfo;
        this.progressBar = progressBar;
        this.publishContainer = publishContainer;
        this.publishDivider = publishDivider;
        this.publishMethodGroup = publishMethodGroup;
        this.rvPostMedia = rvPostMedia;
        this.selectBoardGroup = selectBoardGroup;
        this.selectVariantGroup = selectVariantGroup;
        this.setTimeGroup = setTimeGroup;
        this.settingsBackground = settingsBackground;
        this.socialProfileDivider = socialProfileDivider;
        this.socialProfileNameTextView = socialProfileNameTextView;
        this.svPostDetails = svPostDetails;
        this.toolbar = toolbar;
        this.tvCaption = tvCaption;
        this.tvMediaError = tvMediaError;
        this.tvMoreOptions = tvMoreOptions;
        this.tvPinBoard = tvPinBoard;
        this.tvPublishMethod = tvPublishMethod;
        this.tvPublishMethodChange = tvPublishMethodChange;
        this.tvSetTime = tvSetTime;
        this.tvSetTimeChange = tvSetTimeChange;
        this.tvTapCrop = tvTapCrop;
        this.tvVariant = tvVariant;
        this.variantBarrier = variantBarrier;
        this.variantDivider = variantDivider;
        // The last six parameters come after variantDivider and outside the alphabetical run of
        // the others; bind passes them in this same order.
        this.publishMethodContainer = publishMethodContainer;
        this.ivPublishMethodArrow = ivPublishMethodArrow;
        this.publishMethodInfo = publishMethodInfo;
        this.postOptionsContainer = postOptionsContainer;
        this.otherOptionsContainer = otherOptionsContainer;
        this.tiktokOptions = tiktokOptions;
    }

    /**
     * Returns the root typed as ConstraintLayout, for callers that need layout-specific methods.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Returns the same object as getRootLayout, widened to View, the type that hosts such as
     * Activity.setContentView accept.
     */
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    /**
     * Inflates activity_post_compose and binds the result. attachToRoot is always false in the
     * inflater call; a non-null parent still lets the inflater take layout parameters from it,
     * while attaching is done separately below.
     */
    @NonNull
    public static ActivityTelroTraBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_post_compose, parent, false);
        // Attaching is done by hand after inflation, so parent is dereferenced here and must be
        // non-null when attachToParent is true. With false, parent may be null and the root comes
        // back detached.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind throws if a required ID is absent, so inflate either returns a complete binding or
        // ends in that exception.
        return bind(root);
    }

    /**
     * Finds each required view with ViewBindings.findChildViewById, which searches beneath
     * rootView, and stops at the first one not found. Works on any root inflated from this layout,
     * for example a view an activity already holds, as well as on roots that inflate produces.
     */
    @NonNull
    public static ActivityTelroTraBinding bind(@NonNull View rootView) {
        // Holds the ID of the latest lookup. When a lookup fails it still holds that ID, which the
        // code after the block turns into the error message.
        int id;
        // A labeled block: each break missingId jumps past the return straight to the throw, so
        // reaching the return means every lookup succeeded. The label shares its name with the
        // String declared after the block, which Java allows because labels and variables live in
        // separate namespaces.
        missingId: {
        // Lookups run in a fixed order, and only the first missing ID is reported. If several IDs
        // are absent, a fixed one shows up in each failure, and the others only after that one is
        // restored.
        id = R.id.banner_error_body;
        TextView bannerErrorBody = ViewBindings.findChildViewById(rootView, id);
        if (bannerErrorBody == null) {
            break missingId;
        }

        id = R.id.banner_error_title;
        TextView bannerErrorTitle = ViewBindings.findChildViewById(rootView, id);
        if (bannerErrorTitle == null) {
            break missingId;
        }

        // The ID comes from the core package's resource class; it must match the ID used in the
        // layout, or this lookup returns null.
        id = com.ralbelia.android.core.R.id.barrier;
        Barrier barrier = ViewBindings.findChildViewById(rootView, id);
        if (barrier == null) {
            break missingId;
        }

        id = R.id.btn_got_it;
        TextView btnGotIt = ViewBindings.findChildViewById(rootView, id);
        if (btnGotIt == null) {
            break missingId;
        }

        id = R.id.btn_got_it_info;
        TextView btnGotItInfo = ViewBindings.findChildViewById(rootView, id);
        if (btnGotItInfo == null) {
            break missingId;
        }

        id = R.id.btn_publish_now;
        Button btnPublishNow = ViewBindings.findChildViewById(rootView, id);
        if (btnPublishNow == null) {
            break missingId;
        }

        id = R.id.btn_reschedule;
        Button btnReschedule = ViewBindings.findChildViewById(rootView, id);
        if (btnReschedule == null) {
            break missingId;
        }

        // Worked case: if the layout lacks btn_submit, the seven lookups before it succeed, this
        // one returns null, id still holds R.id.btn_submit, and the exception message names that
        // resource.
        id = R.id.btn_submit;
        Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
        if (btnSubmit == null) {
            break missingId;
        }

        id = R.id.btn_view_more;
        ImageView btnViewMore = ViewBindings.findChildViewById(rootView, id);
        if (btnViewMore == null) {
            break missingId;
        }

        id = R.id.caption_divider;
        View captionDivider = ViewBindings.findChildViewById(rootView, id);
        if (captionDivider == null) {
            break missingId;
        }

        // The root is cast here with no lookup. A root that is not a ConstraintLayout therefore
        // fails with ClassCastException, not the missing-ID error, and only after the ten lookups
        // above have passed.
        ConstraintLayout constraintRoot = (ConstraintLayout) rootView;

        // The container is first found as a plain View so that its null check matches the others;
        // only a non-null view reaches ContentContainerBinding.bind below.
        id = R.id.content_container;
        View view_contentContainer = ViewBindings.findChildViewById(rootView, id);
        if (view_contentContainer == null) {
            break missingId;
        }
        // The nested binding, not this class, gives access to the views inside content_container.
        ContentContainerBinding contentContainer = ContentContainerBinding.bind(view_contentContainer);

        id = R.id.counter_container_info;
        View view_counterContainerInfo = ViewBindings.findChildViewById(rootView, id);
        if (view_counterContainerInfo == null) {
            break missingId;
        }
        // Same two-step pattern as content_container: find the child as a View, check for null,
        // then wrap it in its own binding.
        CaptionInfoBinding counterContainerInfo = CaptionInfoBinding.bind(view_counterContainerInfo);

        id = R.id.display_name_text_view;
        TextView displayNameTextView = ViewBindings.findChildViewById(rootView, id);
        if (displayNameTextView == null) {
            break missingId;
        }

        id = R.id.divider;
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider == null) {
            break missingId;
        }

        id = R.id.error_handling_banner;
        ConstraintLayout errorHandlingBanner = ViewBindings.findChildViewById(rootView, id);
        if (errorHandlingBanner == null) {
            break missingId;
        }

        id = R.id.info_banner;
        ConstraintLayout infoBanner = ViewBindings.findChildViewById(rootView, id);
        if (infoBanner == null) {
            break missingId;
        }

        id = R.id.info_banner_body;
        TextView infoBannerBody = ViewBindings.findChildViewById(rootView, id);
        if (infoBannerBody == null) {
            break missingId;
        }

        id = R.id.info_banner_title;
        TextView infoBannerTitle = ViewBindings.findChildViewById(rootView, id);
        if (infoBannerTitle == null) {
            break missingId;
        }

        id = R.id.inline_media_error;
        LinearLayout inlineMediaError = ViewBindings.findChildViewById(rootView, id);
        if (inlineMediaError == null) {
            break missingId;
        }

        id = R.id.instagram_select_variant_container;
        View instagramSelectVariantContainer = ViewBindings.findChildViewById(rootView, id);
        if (instagramSelectVariantContainer == null) {
            break missingId;
        }

        // The local name and the ID differ here; a missing iv_ai_caption is reported under that
        // ID, not under the field name.
        id = R.id.iv_ai_caption;
        ImageView ivDaltaLor = ViewBindings.findChildViewById(rootView, id);
        if (ivDaltaLor == null) {
            break missingId;
        }

        id = R.id.iv_clock;
        ImageView ivClock = ViewBindings.findChildViewById(rootView, id);
        if (ivClock == null) {
            break missingId;
        }

        id = R.id.iv_hashtag_suggestion;
        ImageView ivHashtagSuggestion = ViewBindings.findChildViewById(rootView, id);
        if (ivHashtagSuggestion == null) {
            break missingId;
        }

        id = R.id.iv_pin_board;
        ImageView ivPinBoard = ViewBindings.findChildViewById(rootView, id);
        if (ivPinBoard == null) {
            break missingId;
        }

        id = R.id.iv_pin_board_icon;
        ImageView ivPinBoardIcon = ViewBindings.findChildViewById(rootView, id);
        if (ivPinBoardIcon == null) {
            break missingId;
        }

        id = R.id.iv_profile_avatar;
        ImageView ivProfileAvatar = ViewBindings.findChildViewById(rootView, id);
        if (ivProfileAvatar == null) {
            break missingId;
        }

        id = R.id.iv_profile_icon_background;
        View ivProfileIconBackground = ViewBindings.findChildViewById(rootView, id);
        if (ivProfileIconBackground == null) {
            break missingId;
        }

        id = R.id.iv_publish_method;
        ImageView ivPublishMethod = ViewBindings.findChildViewById(rootView, id);
        if (ivPublishMethod == null) {
            break missingId;
        }

        id = R.id.iv_saved_caption;
        ImageView ivSavedCaption = ViewBindings.findChildViewById(rootView, id);
        if (ivSavedCaption == null) {
            break missingId;
        }

        id = R.id.iv_select_board_arrow;
        ImageView ivSelectBoardArrow = ViewBindings.findChildViewById(rootView, id);
        if (ivSelectBoardArrow == null) {
            break missingId;
        }

        id = R.id.iv_select_profile_more;
        ImageView ivSelectProfileMore = ViewBindings.findChildViewById(rootView, id);
        if (ivSelectProfileMore == null) {
            break missingId;
        }

        id = R.id.iv_select_variant_arrow;
        ImageView ivSelectVariantArrow = ViewBindings.findChildViewById(rootView, id);
        if (ivSelectVariantArrow == null) {
            break missingId;
        }

        id = R.id.iv_social_type;
        ImageView ivSocialType = ViewBindings.findChildViewById(rootView, id);
        if (ivSocialType == null) {
            break missingId;
        }

        id = R.id.iv_variant_icon;
        ImageView ivVariantIcon = ViewBindings.findChildViewById(rootView, id);
        if (ivVariantIcon == null) {
            break missingId;
        }

        id = R.id.loading_scrim;
        FrameLayout loadingScrim = ViewBindings.findChildViewById(rootView, id);
        if (loadingScrim == null) {
            break missingId;
        }

        id = R.id.num_of_profiles;
        TextView numOfProfiles = ViewBindings.findChildViewById(rootView, id);
        if (numOfProfiles == null) {
            break missingId;
        }

        id = R.id.num_of_profiles_container;
        FrameLayout numOfProfilesContainer = ViewBindings.findChildViewById(rootView, id);
        if (numOfProfilesContainer == null) {
            break missingId;
        }

        id = R.id.number_of_profile_selected;
        TextView numberOfProfileSelected = ViewBindings.findChildViewById(rootView, id);
        if (numberOfProfileSelected == null) {
            break missingId;
        }

        id = R.id.pinterest_board_divider;
        View pinterestBoardDivider = ViewBindings.findChildViewById(rootView, id);
        if (pinterestBoardDivider == null) {
            break missingId;
        }

        id = R.id.pinterest_select_board_container;
        View pinterestSelectBoardContainer = ViewBindings.findChildViewById(rootView, id);
        if (pinterestSelectBoardContainer == null) {
            break missingId;
        }

        id = R.id.profile_info;
        ConstraintLayout profileInfo = ViewBindings.findChildViewById(rootView, id);
        if (profileInfo == null) {
            break missingId;
        }

        // Second lookup whose ID comes from the core package's resource class instead of this
        // module's R.
        id = com.ralbelia.android.core.R.id.progress_bar;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
            break missingId;
        }

        id = R.id.publish_container;
        ConstraintLayout publishContainer = ViewBindings.findChildViewById(rootView, id);
        if (publishContainer == null) {
            break missingId;
        }

        id = R.id.publish_divider;
        View publishDivider = ViewBindings.findChildViewById(rootView, id);
        if (publishDivider == null) {
            break missingId;
        }

        // Groups and Barriers are found like any other view, because findChildViewById matches
        // them by ID in the hierarchy the same way.
        id = R.id.publish_method_group;
        Group publishMethodGroup = ViewBindings.findChildViewById(rootView, id);
        if (publishMethodGroup == null) {
            break missingId;
        }

        id = R.id.rv_post_media;
        RecyclerView rvPostMedia = ViewBindings.findChildViewById(rootView, id);
        if (rvPostMedia == null) {
            break missingId;
        }

        id = R.id.select_board_group;
        Group selectBoardGroup = ViewBindings.findChildViewById(rootView, id);
        if (selectBoardGroup == null) {
            break missingId;
        }

        id = R.id.select_variant_group;
        Group selectVariantGroup = ViewBindings.findChildViewById(rootView, id);
        if (selectVariantGroup == null) {
            break missingId;
        }

        id = R.id.set_time_group;
        Group setTimeGroup = ViewBindings.findChildViewById(rootView, id);
        if (setTimeGroup == null) {
            break missingId;
        }

        id = R.id.settings_background;
        View settingsBackground = ViewBindings.findChildViewById(rootView, id);
        if (settingsBackground == null) {
            break missingId;
        }

        id = R.id.social_profile_divider;
        View socialProfileDivider = ViewBindings.findChildViewById(rootView, id);
        if (socialProfileDivider == null) {
            break missingId;
        }

        id = R.id.social_profile_name_text_view;
        TextView socialProfileNameTextView = ViewBindings.findChildViewById(rootView, id);
        if (socialProfileNameTextView == null) {
            break missingId;
        }

        id = R.id.sv_post_details;
        NestedScrollView svPostDetails = ViewBindings.findChildViewById(rootView, id);
        if (svPostDetails == null) {
            break missingId;
        }

        id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            break missingId;
        }

        id = R.id.tv_caption;
        TextView tvCaption = ViewBindings.findChildViewById(rootView, id);
        if (tvCaption == null) {
            break missingId;
        }

        id = R.id.tv_media_error;
        TextView tvMediaError = ViewBindings.findChildViewById(rootView, id);
        if (tvMediaError == null) {
            break missingId;
        }

        id = R.id.tv_more_options;
        TextView tvMoreOptions = ViewBindings.findChildViewById(rootView, id);
        if (tvMoreOptions == null) {
            break missingId;
        }

        id = R.id.tv_pin_board;
        TextView tvPinBoard = ViewBindings.findChildViewById(rootView, id);
        if (tvPinBoard == null) {
            break missingId;
        }

        id = R.id.tv_publish_method;
        TextView tvPublishMethod = ViewBindings.findChildViewById(rootView, id);
        if (tvPublishMethod == null) {
            break missingId;
        }

        id = R.id.tv_publish_method_change;
        TextView tvPublishMethodChange = ViewBindings.findChildViewById(rootView, id);
        if (tvPublishMethodChange == null) {
            break missingId;
        }

        id = R.id.tv_set_time;
        TextView tvSetTime = ViewBindings.findChildViewById(rootView, id);
        if (tvSetTime == null) {
            break missingId;
        }

        id = R.id.tv_set_time_change;
        TextView tvSetTimeChange = ViewBindings.findChildViewById(rootView, id);
        if (tvSetTimeChange == null) {
            break missingId;
        }

        id = R.id.tv_tap_crop;
        TextView tvTapCrop = ViewBindings.findChildViewById(rootView, id);
        if (tvTapCrop == null) {
            break missingId;
        }

        id = R.id.tv_variant;
        TextView tvVariant = ViewBindings.findChildViewById(rootView, id);
        if (tvVariant == null) {
            break missingId;
        }

        // Resolved through this module's R, unlike the barrier lookup earlier.
        id = R.id.variant_barrier;
        Barrier variantBarrier = ViewBindings.findChildViewById(rootView, id);
        if (variantBarrier == null) {
            break missingId;
        }

        id = R.id.variant_divider;
        View variantDivider = ViewBindings.findChildViewById(rootView, id);
        if (variantDivider == null) {
            break missingId;
        }

        // From here the IDs no longer follow the alphabetical order used above. Order matters only
        // for which ID is reported when more than one is missing.
        id = R.id.publish_method_container;
        View publishMethodContainer = ViewBindings.findChildViewById(rootView, id);
        if (publishMethodContainer == null) {
            break missingId;
        }

        id = R.id.iv_publish_method_arrow;
        ImageView ivPublishMethodArrow = ViewBindings.findChildViewById(rootView, id);
        if (ivPublishMethodArrow == null) {
            break missingId;
        }

        id = R.id.publish_method_info;
        View publishMethodInfo = ViewBindings.findChildViewById(rootView, id);
        if (publishMethodInfo == null) {
            break missingId;
        }

        id = R.id.post_options_container;
        View postOptionsContainer = ViewBindings.findChildViewById(rootView, id);
        if (postOptionsContainer == null) {
            break missingId;
        }

        id = R.id.other_options_container;
        View otherOptionsContainer = ViewBindings.findChildViewById(rootView, id);
        if (otherOptionsContainer == null) {
            break missingId;
        }

        // The last lookup, and the third sub-layout wrapped in its own binding.
        id = R.id.tiktok_options;
        View view_tiktokOptions = ViewBindings.findChildViewById(rootView, id);
        if (view_tiktokOptions == null) {
            break missingId;
        }
        // This runs only after every lookup above has succeeded, so the three sub-binding calls
        // see a root that contains all the views this class requires.
        TiktokOptionsBinding tiktokOptions = TiktokOptionsBinding.bind(view_tiktokOptions);

        // rootView is passed twice, once here as the root and once as constraintRoot, so both hold
        // the same object. Arguments must line up with the constructor's parameters.
        return new ActivityTelroTraBinding((ConstraintLayout) rootView, bannerErrorBody, bannerErrorTitle,
                barrier, btnGotIt, btnGotItInfo, btnPublishNow, btnReschedule, btnSubmit, btnViewMore,
                captionDivider, constraintRoot, contentContainer, counterContainerInfo, displayNameTextView,
                divider, errorHandlingBanner, infoBanner, infoBannerBody, infoBannerTitle, inlineMediaError,
                instagramSelectVariantContainer, ivDaltaLor, ivClock, ivHashtagSuggestion, ivPinBoard,
                ivPinBoardIcon, ivProfileAvatar, ivProfileIconBackground, ivPublishMethod, ivSavedCaption,
                ivSelectBoardArrow, ivSelectProfileMore, ivSelectVariantArrow, ivSocialType, ivVariantIcon,
                loadingScrim, numOfProfiles, numOfProfilesContainer, numberOfProfileSelected,
                pinterestBoardDivider, pinterestSelectBoardContainer, profileInfo, progressBar,
                publishContainer, publishDivider, publishMethodGroup, rvPostMedia, selectBoardGroup,
                selectVariantGroup, setTimeGroup, settingsBackground, socialProfileDivider,
                socialProfileNameTextView, svPostDetails, toolbar, tvCaption, tvMediaError, tvMoreOptions,
                tvPinBoard, tvPublishMethod, tvPublishMethodChange, tvSetTime, tvSetTimeChange, tvTapCrop,
                tvVariant, variantBarrier, variantDivider, publishMethodContainer, ivPublishMethodArrow, publishMethodInfo, postOptionsContainer, otherOptionsContainer,
                tiktokOptions);
        }
        // Reached only through a break. id holds the ID whose lookup returned null, and
        // getResourceName turns it into its package:type/name form for the message. If id is not a
        // known resource, getResourceName itself throws Resources.NotFoundException.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked NullPointerException, so callers need not catch it. A layout missing a
        // required view fails here at bind time instead of later, when a field would be read.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
