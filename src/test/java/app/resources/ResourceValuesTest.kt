/*
 * Guards resource values that the app formats or loads at run time. Each listed string is
 * formatted with numbered arguments and must show all of them, the one plural must show its
 * quantity, and every font id in FontRes must load through FontCache. Both tests read resources
 * through the Robolectric application.
 */
package app.resources

import android.app.Application
import org.robolectric.RuntimeEnvironment
import app.graphics.FontCache
import k9.FontRes
import me.draviza.latergramme.R
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourceValuesTest {

    private val context: Application = RuntimeEnvironment.getApplication()

    /** Each string shows every argument the code passes to it, in its place. */
    @Test
    fun formattedStringsShowEveryArgumentTheCodePasses() {
        // Maps each string id to the number of arguments the app passes when formatting it. A new
        // formatted string belongs here with its callers' count, and a format that drops or
        // misnumbers an argument then fails.
        val argumentCounts = mapOf(
            R.string.alt_text_social_profile_restriction to 2,
            R.string.app_version_label to 1,
            R.string.append_hashtag to 1,
            R.string.body_token_refresh_no_need to 1,
            R.string.caption_threshold_warning to 2,
            R.string.character_limit_error_alt_text to 2,
            R.string.copy_copy_caption_educate_text_2 to 1,
            R.string.dialog_message_create_auto_publish to 1,
            R.string.download_status_message to 2,
            R.string.duplicate_time_slot to 4,
            R.string.error_handling_plural_error_item to 1,
            R.string.error_user_tag_duplicate_user_name to 1,
            R.string.error_user_tag_name_too_long to 1,
            R.string.error_user_tag_name_too_many to 1,
            R.string.error_user_tag_name_too_short to 1,
            R.string.exceed_char_count_save_error to 1,
            R.string.facebook_profile_taken_description to 1,
            R.string.fb_connection_expired_message to 1,
            R.string.fb_connection_expired_subheading to 1,
            R.string.fetch_posts_error to 1,
            R.string.hash_tag_exceeded_snack_msg to 1,
            R.string.hashtag_label to 1,
            R.string.hashtag_suggestion_limited_search_error_text to 1,
            R.string.insert_hashtag_multiple_dynamic to 1,
            R.string.instagram_caption_threshold_warning_text to 2,
            R.string.instagram_profile_taken_description to 1,
            R.string.item_count_text to 2,
            R.string.layer_add to 1,
            R.string.layer_change_generic to 1,
            R.string.layer_erase to 1,
            R.string.layer_lockabilitychange_lock to 1,
            R.string.layer_lockchange_unlock to 1,
            R.string.layer_remove to 1,
            R.string.layer_transform to 1,
            R.string.layer_visibilitychange_hide to 1,
            R.string.layer_visibilitychange_reveal to 1,
            R.string.limited_hashtag_searches to 1,
            R.string.multi_post_reel_media_items to 1,
            R.string.multi_post_scheduled_time to 1,
            R.string.multiple_account_dialog_message to 2,
            R.string.number_of_social_profile to 1,
            R.string.number_of_social_profiles to 1,
            R.string.numbered_create_post to 2,
            R.string.plan_feature_detail to 2,
            R.string.post_reset_days_left to 1,
            R.string.posted_to to 1,
            R.string.posting_as_dialog_title to 1,
            R.string.preview_changed_count to 1,
            R.string.profile_connection_expired_message to 1,
            R.string.profile_industry to 1,
            R.string.profile_posts_left to 2,
            R.string.profile_removed to 1,
            R.string.quick_schedule_time_pattern to 3,
            R.string.remove_facebook_description to 1,
            R.string.remove_instagram_description to 1,
            R.string.selected_media_count to 1,
            R.string.setup_auto_publish_description to 2,
            R.string.social_set_number to 1,
            R.string.subscription_description to 2,
            R.string.tiktok_logged_modal_msg to 1,
            R.string.upload_issue_bulk_limit to 1,
            R.string.upload_issue_file_size_limit to 1,
            R.string.used_media_count to 1
        )
        for ((id, count) in argumentCounts) {
            // Arguments are the distinct texts arg1 to argN; with a count of 2, "arg1" and "arg2"
            // must both appear, so a placeholder repeated in place of another is caught. Counts
            // must stay below 10, because a contains check on "arg1" would also match "arg10".
            val args = Array<Any>(count) { "arg${it + 1}" }
            // Every listed string must use %s-style placeholders: a %d given one of these String
            // arguments makes the formatter throw, which fails the test.
            val text = context.getString(id, *args)
            args.forEach { arg ->
                assertTrue("${context.resources.getResourceEntryName(id)}: $text", text.contains(arg as String))
            }
        }
        // Plurals go through getQuantityString: the first 3 picks the quantity form and the second
        // fills its placeholder, which must appear.
        val items = context.resources.getQuantityString(R.plurals.multi_post_media_items, 3, 3)
        assertTrue(items, items.contains("3"))
    }

    /** The image editor font selector loads each of its fonts. */
    @Test
    fun fontSelectorFontsLoad() {
        // Reads every public field of FontRes by reflection as a static int resource id, so a
        // non-int or instance field would throw. The field name labels the failure when
        // loadTypeface returns null.
        FontRes::class.java.fields.forEach { field ->
            assertNotNull(field.name, FontCache.loadTypeface(context, field.getInt(null)))
        }
    }
}
