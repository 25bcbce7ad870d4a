/*
 * Runs under Robolectric, so layouts inflate on the JVM against real framework resources without a
 * device. One test walks three name lists: binding class names are loaded by reflection and their
 * static inflate factory is called, plain layout names are resolved to R.layout ids and inflated,
 * and data-binding entries pair a layout with a generated class built on the inflated view. Every
 * step is wrapped so a failure becomes a "name: cause" line instead of stopping the run, and the
 * test asserts the joined report is empty, so one run lists every broken layout.
 */
package app.binding

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingComponent
import me.draviza.latergramme.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.InvocationTargetException

/**
 * Inflates each layout of the app through its binding class (whose bind() looks up every view it
 * names and casts it), or through LayoutInflater where the code has no binding, so a missing view or
 * a view of the wrong class fails here.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LayoutInflationTest {

    /**
     * Material Components widgets require a Material theme to inflate, so every inflation goes
     * through this themed wrapper rather than the bare application context.
     */
    private val context = ContextThemeWrapper(
        RuntimeEnvironment.getApplication(),
        com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar,
    )
    /**
     * One inflater is shared by all three paths, so each layout sees the same themed context.
     */
    private val inflater = LayoutInflater.from(context)

    /**
     * This is a single test rather than one per layout: each failure is caught and reported, so
     * the assertion fails once with every broken name listed.
     */
    @Test
    fun everyLayoutInflatesThroughItsBinding() {
        // The three lists run in order (bindings, plain layouts, data bindings), and each
        // mapNotNull keeps only the non-null failure messages. Class.forName sits inside the
        // lambda, so a binding class that cannot be loaded is reported like an inflation error
        // instead of aborting the test.
        val failures = BINDINGS.mapNotNull { name -> failureOf(name) { inflateBinding(Class.forName(name)) } } +
            LAYOUTS.mapNotNull { name -> failureOf(name) { inflateLayout(name) } } +
            DATA_BINDINGS.mapNotNull { name -> failureOf(name) { bindData(name) } }
        // Comparing with the empty string, rather than asserting the list is empty, makes JUnit
        // print the whole joined report as the actual value when anything fails.
        assertEquals("", failures.joinToString("\n"))
    }

    /**
     * Prefers the three-argument inflate(inflater, parent, attachToParent), then the two-argument
     * form that merge-rooted bindings expose, then inflate(inflater) alone. The factories are
     * static, so invoke receives null as the receiver.
     */
    private fun inflateBinding(type: Class<*>) {
        // A fresh parent per call gives the inflater layout params to build from; it is never
        // attached to a window.
        val parent = FrameLayout(context)
        // Keeps public methods whose name starts with inflate and whose first parameter is a
        // LayoutInflater; the exact overload is then picked by its full parameter list below.
        val methods = type.methods.filter { it.name.startsWith("inflate") && it.parameterTypes[0] == LayoutInflater::class.java }
        // Boolean::class.javaPrimitiveType is the primitive boolean of the generated signature;
        // the boxed java.lang.Boolean would not match.
        val withParent = methods.firstOrNull { it.parameterTypes.contentEquals(arrayOf(LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)) }
        // layouts with a <merge> root inflate straight into their parent
        val merge = methods.firstOrNull { it.parameterTypes.contentEquals(arrayOf(LayoutInflater::class.java, ViewGroup::class.java)) }
        // A binding exposing both the one- and three-argument forms takes the three-argument one
        // with false, so its root is inflated against the parent's layout params but not added to
        // it.
        val binding = when {
            withParent != null -> withParent.invoke(null, inflater, parent, false)
            // Merge bindings must attach, because a merge root has no view of its own to return;
            // their children land in the temporary FrameLayout.
            merge != null -> merge.invoke(null, inflater, parent)
            else -> type.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater)
        }
        // A factory that returns null counts as a failure too; exceptions thrown inside invoke
        // arrive wrapped and are unwrapped in failureOf.
        checkNotNull(binding) { "no binding" }
    }

    /**
     * Plain layouts are looked up by field name in R.layout; a "merge:" prefix marks layouts whose
     * root is merge and that must be inflated into the parent.
     */
    private fun inflateLayout(name: String) {
        // Reflection on R.layout turns the string into the resource id, so a renamed or removed
        // layout fails with NoSuchFieldException, reported under its listed name including any
        // prefix.
        val id = R.layout::class.java.getField(name.removePrefix("merge:")).getInt(null)
        val parent = FrameLayout(context)
        // LayoutInflater throws for a merge root unless given a parent and attachToRoot true;
        // every other layout is inflated detached.
        if (name.startsWith("merge:")) inflater.inflate(id, parent, true) else inflater.inflate(id, parent, false)
    }

    /** Binds a data-binding layout through its generated class, which finds its views by tag and id. */
    private fun bindData(name: String) {
        // Each entry is "layout ClassName" split on one space; for example "item_variant
        // ItemVariantBindingImpl" inflates item_variant and builds
        // app.binding.ItemVariantBindingImpl on it. An entry without a space fails the
        // destructuring and is reported like any other failure.
        val (layout, impl) = name.split(" ")
        // Inflated detached into a throwaway parent, as in the plain-layout path, before any
        // binding class sees the view.
        val view = inflater.inflate(R.layout::class.java.getField(layout).getInt(null), FrameLayout(context), false)
        // The constructor arguments are (DataBindingComponent, View), with null as the component;
        // errors from the constructor's view lookups and casts come wrapped in
        // InvocationTargetException.
        Class.forName("app.binding.$impl").getConstructor(DataBindingComponent::class.java, View::class.java)
            .newInstance(null, view)
    }

    /**
     * Turns any Throwable, errors included, into a "name: cause" line, and a clean run into null
     * so that mapNotNull drops it.
     */
    private fun failureOf(name: String, block: () -> Unit): String? = try {
        block(); null
    } catch (e: Throwable) {
        // Reflective invoke and newInstance wrap whatever the called code threw; unwrapping shows
        // the real inflate or cast error instead of the wrapper.
        val cause = if (e is InvocationTargetException) e.targetException else e
        "$name: $cause"
    }

    /**
     * A layout is only checked if it appears in one of the three lists below, in the form its
     * inflation path expects.
     */
    private companion object {
        // The layouts that host a nav graph (onboarding, connect and refresh Facebook, connect
        // Instagram, auto-publish setup, Facebook profile detail) and those that name their fragment
        // (media note, the media library, the visual planner, link-in-bio settings, the token refresh launcher) inflate in
        // their activity only.
        val BINDINGS = listOf(
            "app.binding.ActivityCropImageBinding",
            "app.binding.AccountViewBinding", "app.binding.ActivityBttpNoIgconectedBinding",
            "app.binding.ActivityCyviNiaBinding",
            "app.binding.ActivityDraraVikSelectMediaBinding", "app.binding.ActivityDraraVikSetupBinding",
            "app.binding.ActivityHashtagSuggestionBinding", "app.binding.ActivityMediaAltTextBinding",
            "app.binding.ActivityMediaFilterBinding",
            "app.binding.ActivityMediaOrderBinding", "app.binding.ActivityPublishStoryBinding",
            "app.binding.ActivityReadyPostsBinding",
            "app.binding.ActivityTelroTraBinding", "app.binding.ActivityUserTagsBinding",
            "app.binding.ActivityWebviewBinding", "app.binding.AddLabelBinding",
            "app.binding.AddLinkBioUrlBinding", "app.binding.AltTextItemBinding",
            "app.binding.FragmentAutoPublishSetupBinding",
            "app.binding.BottomSheetCyviNiaInfoBinding", "app.binding.BottomSheetSelectMediaBinding",
            "app.binding.BottomSheetVariantInfoBinding", "app.binding.BttpAccountBinding",
            "app.binding.BttpAccountsBinding", "app.binding.BttpDateTimePickerBinding",
            "app.binding.ConfirmFbProfileBinding",
            "app.binding.ConnectInstagramBinding",
            "app.binding.DaltaLorDisclaimerBinding", "app.binding.DaltaLorItemBinding",
            "app.binding.DaltaLorWriterBinding", "app.binding.DeleteReasonBinding",
            "app.binding.DialogDraraVikSelectDayBinding", "app.binding.DraraVikProfileSelectBinding",
            "app.binding.DraraVikTimeSlotBinding", "app.binding.FacebookAlreadyTakenBinding",
            "app.binding.FacebookPageItemBinding", "app.binding.FacebookProfileDetailBinding",
            "app.binding.FbPageInfoBinding", "app.binding.FeaturePresentationSheetBinding",
            "app.binding.FragmentAccountDeletedBinding", "app.binding.FragmentAutoPublishSetupFailedBinding",
            "app.binding.FragmentConnectFacebookBinding", "app.binding.FragmentDeleteAccountBinding",
            "app.binding.FragmentEditPostedMediaLinkinbioUrlBinding",
            "app.binding.FragmentEmptySocialProfileBinding",
            "app.binding.FragmentFacebookProfileConnectedBinding",
            "app.binding.FragmentHashtagSuggestionManuallySearchBinding",
            "app.binding.FragmentInstagramAuthBinding", "app.binding.FragmentInstagramConnectedBinding",
            "app.binding.FragmentInstagramProfileTakenBinding",
            "app.binding.FragmentInstagramScheduleGridBinding", "app.binding.FragmentListLabelsBinding",
            "app.binding.FragmentListScheduleBinding", "app.binding.FragmentMultiPostShareBinding",
            "app.binding.FragmentMultiPostStepOneBinding", "app.binding.FragmentMultiPostStepTwoBinding",
            "app.binding.FragmentPostPhotoInstagramBinding", "app.binding.FragmentPostTiktokBinding",
            "app.binding.FragmentPostVideoInstagramBinding", "app.binding.FragmentPreviewBinding",
            "app.binding.FragmentSelectPinterestBoardBinding",
            "app.binding.FragmentStoryTutorialStepOneBinding",
            "app.binding.FragmentStoryTutorialStepTwoBinding", "app.binding.GroupListBottomsheetBinding",
            "app.binding.GroupListItemBinding", "app.binding.HashtagSuggestionBinding",
            "app.binding.HashtagSuggestionItemBinding", "app.binding.HelpBottomSheetBinding",
            "app.binding.InstagramLoginDialogBinding", "app.binding.InstagramProfileDetailBinding",
            "app.binding.ItemAddMediaBinding", "app.binding.ItemAddNewSocialProfileBinding",
            "app.binding.ItemCyviNiaSocialProfileBinding", "app.binding.ItemDaltaLorFooterBinding",
            "app.binding.ItemDeviceBinding", "app.binding.ItemEmptyMediaBinding",
            "app.binding.ItemEmptyScheduledBinding", "app.binding.ItemFailedMediaBinding",
            "app.binding.ItemGifMediaBinding", "app.binding.ItemImageMediaBinding",
            "app.binding.ItemLabelBinding", "app.binding.ItemLocationTagBinding",
            "app.binding.ItemPinterestBoardBinding", "app.binding.ItemPreviewInstagramGridBinding",
            "app.binding.ItemProfileNotificationBinding", "app.binding.ItemReadyDefaultPublishableBinding",
            "app.binding.ItemScheduledPostDefaultBinding", "app.binding.ItemScheduledPostStoryBinding",
            "app.binding.ItemSectionMediaFilterHeaderBinding", "app.binding.ItemSocialSetNumberBinding",
            "app.binding.ItemUserTagBinding", "app.binding.LabelsBinding", "app.binding.ListPostedBinding",
            "app.binding.ListReadyPostsBinding", "app.binding.LocationSearchBinding",
            "app.binding.MainActivityBinding", "app.binding.MediaErrorItemBinding",
            "app.binding.MediaNoteBinding",
            "app.binding.MergeInputLinkUrlBinding", "app.binding.MobileNotificationsBinding",
            "app.binding.MonthlyPostsBinding", "app.binding.MultiPhotoProfileSelectionBinding",
            "app.binding.MultipostItemBinding", "app.binding.NotificationsBinding",
            "app.binding.OnBoardBinding", "app.binding.OnBoardCarouselScreenOneBinding",
            "app.binding.OnBoardCarouselScreenTwoBinding", "app.binding.OnBoardingTourBinding",
            "app.binding.OnboardingAnswerBinding", "app.binding.OnboardingQuestionsBinding",
            "app.binding.PersonalLabelItemBinding", "app.binding.PostedImageItemBinding",
            "app.binding.PostedStoryPublishableBinding", "app.binding.PostedVideoItemBinding",
            "app.binding.PostsLeftItemRvBinding",
            "app.binding.ProfileSelectorHeaderBinding", "app.binding.ProfileSelectorItemBinding",
            "app.binding.ProgressDialogBinding", "app.binding.PublishBinding",
            "app.binding.PublishTutorialBinding", "app.binding.ReadyStoryItemBinding",
            "app.binding.ReadyToPostBinding", "app.binding.RefreshFacebookConnectionBinding",
            "app.binding.ReviewStoryPublishBinding", "app.binding.SavedCaptionBinding",
            "app.binding.SavedCaptionListBinding", "app.binding.ScheduleForBinding",
            "app.binding.ScheduleTourBinding", "app.binding.ScheduledInstagramGridItemBinding",
            "app.binding.ScheduledItemBinding", "app.binding.ScheduledListBinding",
            "app.binding.ScheduledPostItemBinding", "app.binding.SectionEmptyLabelsBinding",
            "app.binding.SectionViewPostedBinding", "app.binding.SelectFacebookPageBinding",
            "app.binding.SelectMediaBottomSheetListItemBinding", "app.binding.SelectVariantSheetBinding",
            "app.binding.SelectedFilterBinding", "app.binding.ShareInstagramPostBinding",
            "app.binding.SocialProfilePictureItemBinding", "app.binding.SocialSetEmptyViewBinding",
            "app.binding.StoryTutorialOnboardingBinding", "app.binding.TelroTraBinding",
            "app.binding.TimeItemBinding", "app.binding.UpgradeAlertSheetBinding",
            "app.binding.VideoMediaItemBinding", "app.binding.VideoTutorialBinding",
            "app.binding.VideoViewBinding", "app.binding.ViewDetailBinding", "app.binding.ViewMediaBinding",
            "app.binding.ViewPostedBinding", "app.binding.ViewScheduleForBinding",
            "app.binding.ViewStoryDetailBinding", "app.binding.WidgetSocialProfileTabBinding",
            "app.databinding.editor.EditTextBinding", "app.databinding.layouts.FrameItemBinding",
            "app.databinding.layouts.ImageContainerBinding", "app.databinding.layouts.ImageTextItemBinding",
            "binding.SelectVariantBottomSheetBinding", "databinding.BottomSheetCanCopyPostBinding",
            "databinding.BottomSheetUpgradePlanBinding", "databinding.DialogPlanUpgradeBinding",
            "databinding.FragmentUserAttributionBinding", "databinding.PostImageViewBinding",
            "databinding.PostVideoViewBinding",
        )
        /**
         * Entries are R.layout field names; the "merge:" prefix is stripped before lookup and
         * selects attach-to-parent inflation.
         */
        val LAYOUTS = listOf(
            "activity_auto_publish_setting", "activity_create_post", "activity_drawing",
            "activity_empty_test", "activity_facebook_login", "activity_help", "activity_linked_profiles",
            "activity_linkinbio_setup", "activity_setup_auto_publish",
            "merge:additional_options_layout",
            "calendar_cluster_entry_view", "calendar_entry_view", "calendar_highlight_view", "calendar_view",
            "chip_item_system_label", "controls_fontselector_item", "controls_shapeselector_item",
            "fragment_auto_pub_setup_launcher", "fragment_create_fb_page_webview", "fragment_create_fbpage",
            "fragment_enable_auto_publish", "fragment_enable_auto_publish_failed",
            "fragment_enable_auto_publish_success", "fragment_item_add_social_profile",
            "fragment_item_no_row", "fragment_item_social_profile", "fragment_link_instagram_fb",
            "fragment_list_social_profiles", "fragment_missing_fb_permissions",
            "fragment_refresh_auto_publish", "fragment_refresh_auto_publish_failed",
            "fragment_select_fb_page_list", "fragment_token_refresh_success", "fragment_view_posted",
            "full_screen_loading_overlay", "history_fragment", "history_item", "include_app_bar_toolbar",
            "include_caption_info", "include_content_container", "include_counter_container_info",
            "include_error_view", "include_image", "include_image_binding_2", "include_image_only",
            "include_image_view", "include_loading_progress", "include_media_select_filter",
            "include_media_usage", "include_onboarding", "include_pin_carousel", "include_pin_igtv",
            "include_pin_notification_container", "include_pin_reel", "include_pin_video",
            "include_post_status_filter", "include_profile_header", "include_profile_image",
            "include_profile_row", "include_progress_bar", "include_radio_status_filter",
            "include_recycler_view", "include_share_options", "include_single_image",
            "include_single_image_binding_2", "include_toolbar_app_bar", "item_calendar_day_column",
            "item_date_header", "item_posted_default_publishable", "item_preview_instagram_carousel",
            "item_preview_instagram_igtv", "item_preview_instagram_photo", "item_preview_instagram_video",
            "item_preview_scheduled_carousel", "item_preview_scheduled_photo", "item_preview_scheduled_video",
            "item_saved_user_tag", "item_schedule_in_preview", "item_select_fb_page",
            "item_setup_auto_publish_business", "item_setup_auto_publish_header",
            "item_setup_auto_publish_non_business", "item_unused_media", "item_used_media",
            "layout_time_column", "merge:linkin_bio_page_layout_button", "list_item_order_media",
            "list_item_profile_selector_header",
            "merge:publish_method_button", "merge:schedule_media_carousel", "merge:schedule_summary_section",
            "tab_layout_calendar", "user_tag_marker", "widget_empty_profile_tab",
        )
        /**
         * Each entry pairs a layout with a class name resolved inside app.binding, so the name
         * carries no package. full_screen_loading_overlay also sits in the plain list, so it is
         * inflated once there and once here with its binding.
         */
        val DATA_BINDINGS = listOf(
            "activity_share_tiktok_post ActivityMediaBindingImpl",
            "bottom_sheet_can_auto_tiktok TikTokHeaderBinding", "bottom_sheet_media_errors HeaderBinding",
            "bottom_sheet_nested_scroll ViewHeaderBinding", "bottom_sheet_quick_schedule DraraVikBinding",
            "bottom_sheet_select_profile OutOfPostAlertBinding", "fragment_saved_caption_detail EditPostBindingImpl",
            "full_screen_loading_overlay ProgressSpinnerBinding", "item_variant ItemVariantBindingImpl",
            "list_item_saved_caption ItemAddBindingImpl",
        )
    }
}
