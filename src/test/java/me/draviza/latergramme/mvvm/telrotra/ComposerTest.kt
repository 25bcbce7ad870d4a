package me.draviza.latergramme.mvvm.telrotra

import android.view.View
import com.google.gson.JsonParser
import me.draviza.latergramme.mvvm.media.processedImage
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralbelia.android.core.post.domain.model.InstagramPost
import me.draviza.latergramme.mvvm.telrotra.view.fragment.SelectVariantBottomSheet
import me.draviza.latergramme.mvvm.telrotra.view.fragment.FeaturePresentationBottomSheet
import me.draviza.latergramme.mvvm.telrotra.view.fragment.UpgradePlanAlertBottomSheet
import me.draviza.latergramme.mvvm.telrotra.view.fragment.VariantInfoBottomSheet
import me.draviza.latergramme.mvvm.media.library.view.SelectMediaBottomSheet
import androidx.fragment.app.FragmentActivity
import me.draviza.latergramme.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import me.draviza.latergramme.mvvm.telrotra.view.TelroTraFragment
import java.time.LocalDateTime
import androidx.lifecycle.ViewModelProvider
import me.draviza.latergramme.mvvm.bttp.ui.BttpDateTimePickerFragment
import me.draviza.latergramme.mvvm.bttp.viewmodel.BttpDateTimePickerViewModel
import java.time.ZoneId
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.Person
import start.findText
import start.MEDIA_URLS
import start.pickComposerProfile
import start.writeCaption
import android.graphics.Bitmap
import org.robolectric.Shadows.shadowOf
import me.draviza.latergramme.mvvm.calendar.view.instagram.InstagramScheduleListFragment
import me.draviza.latergramme.mvvm.media.itemview.view.ViewMediaActivity
import notifications.handlers.NavigationNotificationHandler.NavigationTab
import start.openComposer
import start.scheduleList
import me.draviza.latergramme.mvvm.account.ui.MainActivity
import start.waitUntilShown
import com.ralbelia.android.core.utils.SharedPrefsUtil
import stubs.server.StandInServer

/** The composer (several profiles, a reel and the caption checks), opened from the main screen's FAB after signing in, against the stand-in server. */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class ComposerTest {

    companion object {
        private const val EMAIL = "ana@shop.example"
        private const val PASSWORD = "secret-42"
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Ana posts to an Instagram and a LinkedIn profile, and has one picture in her library.
            server = StandInServer.start(
                """{"users":[{"email":"$EMAIL","password":"$PASSWORD"}],
                   "social_profiles":[{"nickname":"shop","profile_type":"instagram","group_id":1,"user_id":1},
                                      {"nickname":"firm","profile_type":"linkedin","linkedin_profile_type":"personal","group_id":1,"user_id":1},
                                      {"nickname":"atelier","profile_type":"instagram","group_id":1,"user_id":1}],
                   "media_items":[{"group_id":1,"media_type":"image","label_ids":[],"created_time":10,"processing_bucket":"incoming","processing_key":"a.jpg"}]}"""
            )
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    @Test
    fun schedulesAPostFromTheFab() {
        val person = Person()
        // Opened from the FAB, the composer has no profile yet: the person picks it in the sheet.
        person.openComposer(EMAIL, PASSWORD)
        person.snapshot("composer-2-open")
        assertEquals("shop", person.view<TextView>("social_profile_name_text_view")?.text.toString())
        // Without a time, Schedule opens the date-time picker and sends nothing; its Save schedules the post.
        val before = server.table("grams").all().map { it.get("id").asLong }
        person.tap("btn_submit")
        val time = pickTomorrow(person, before)
        person.waitUntil(10_000, "the post on the server") { synchronized(server) { server.table("grams").all().size > before.size } }
        val gram = server.table("grams").all().single { it.get("id").asLong !in before }
        assertEquals(1L, gram.get("social_profile_id").asLong)
        assertEquals(time.atZone(ZoneId.systemDefault()).toEpochSecond(), gram.get("scheduled_time").asLong)
        person.waitUntil(10_000, "the composer to close") { person.screen.isFinishing }
    }

    /** In the open date-time picker, with no new post sent yet, tomorrow at this minute is set and saved. */
    private fun pickTomorrow(person: Person, before: List<Long>): LocalDateTime {
        val picker = person.waitUntilShown(BttpDateTimePickerFragment::class.java)
        assertEquals(before, server.table("grams").all().map { it.get("id").asLong })
        val time = LocalDateTime.now().plusDays(1).withSecond(0).withNano(0)
        ViewModelProvider(picker)[BttpDateTimePickerViewModel::class.java].apply { setDate(time.toLocalDate()); setTime(time.toLocalTime()) }
        picker.requireView().findViewById<View>(R.id.save_button).performClick()
        return time
    }

    @Test
    fun aTimeFromTheTimeRowOnlySetsTheTimeAfterSchedulesPickerWasClosed() {
        val person = Person()
        addThePicture(person, person.openComposer(EMAIL, PASSWORD))
        val before = server.table("grams").all().map { it.get("id").asLong }
        // Schedule's picker, closed with back, picks nothing.
        person.tap("btn_submit")
        person.waitUntilShown(BttpDateTimePickerFragment::class.java).requireDialog().onBackPressed()
        person.settle()
        // A pick from the time row only sets the time: nothing is sent and the composer stays open until Schedule.
        person.tap("tv_set_time")
        val time = pickTomorrow(person, before)
        person.settle(1_000)
        assertEquals(before, server.table("grams").all().map { it.get("id").asLong })
        assertFalse(person.screen.isFinishing)
        person.tap("btn_submit")
        person.waitUntil(10_000, "the composer to close") { person.screen.isFinishing }
        val gram = server.table("grams").all().single { it.get("id").asLong !in before }
        assertEquals(time.atZone(ZoneId.systemDefault()).toEpochSecond(), gram.get("scheduled_time").asLong)
    }

    /** The seeded picture gets its image, thumbnail and resolution URLs: the picker refuses an item without them. */
    private fun givePictureItsUrls() {
        val item = server.table("media_items").all().single()
        server.objects["incoming/a.jpg"] = java.io.ByteArrayOutputStream().also { Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        MEDIA_URLS.forEach { item.addProperty(it, "${server.url}/media/${item.get("id").asLong}/a.jpg") }
    }

    @Test
    fun opensTheMediaPickerFromTheAddTile() {
        val person = Person()
        val page = person.openComposer(EMAIL, PASSWORD)
        // A new post's media list holds only the add tile, which opens the library's picker.
        val media = page.requireView().findViewById<RecyclerView>(R.id.rv_post_media)
        person.waitUntil(10_000, "the add tile") { media.getChildAt(0)?.let { it.isShown && it.height > 0 && it.findViewById<ImageView>(R.id.iv_add_media).drawable != null } == true }
        media.getChildAt(0).performClick()
        val sheet = person.waitUntilShown(SelectMediaBottomSheet::class.java)
        val grid = sheet.requireView().findViewById<RecyclerView>(R.id.media_list_recycler_view)
        person.waitUntil(10_000, "the picker's grid") { grid.isShown && grid.width > 0 && grid.height > 0 && grid.childCount == 1 }
    }

    @Test
    fun thePickerLoadsItsNextPageAfterItsFilterWasSwitchedAwayAndBack() {
        // For this case Ana has 100 more pictures: two of the picker's pages of 50.
        val items = server.table("media_items")
        val added = (1..100).map { items.add(JsonParser.parseString(processedImage("p$it", 100 + it)).asJsonObject) }
        try {
            val person = Person()
            val media = person.openComposer(EMAIL, PASSWORD).requireView().findViewById<RecyclerView>(R.id.rv_post_media)
            person.waitUntil(10_000, "the add tile") { media.getChildAt(0)?.isShown == true }
            media.getChildAt(0).performClick()
            val sheet = person.waitUntilShown(SelectMediaBottomSheet::class.java).requireView()
            val grid = sheet.findViewById<RecyclerView>(R.id.media_list_recycler_view)
            val count = { grid.adapter?.itemCount ?: 0 }
            person.waitUntil(10_000, "the first page") { count() == 50 }
            grid.scrollToPosition(49)
            person.waitUntil(10_000, "the second page") { count() >= 100 }
            // Used shows none of them; back on All, the picker pages on from its first page again.
            sheet.findViewById<View>(R.id.button_used_media).performClick()
            person.waitUntil(10_000, "no used media") { count() == 0 }
            sheet.findViewById<View>(R.id.button_all_media).performClick()
            person.waitUntil(10_000, "the first page again") { count() == 50 }
            grid.scrollToPosition(49)
            person.waitUntil(10_000, "the second page again") { count() >= 100 }
        } finally {
            added.forEach { items.rows.remove(it.get("id").asLong) }
        }
    }

    /** Ana's one picture goes into the page's post from the add tile's picker; the media list is returned. */
    private fun addThePicture(person: Person, page: TelroTraFragment): RecyclerView {
        givePictureItsUrls()
        val media = page.requireView().findViewById<RecyclerView>(R.id.rv_post_media)
        person.waitUntil(10_000, "the add tile") { media.getChildAt(0)?.isShown == true }
        media.getChildAt(0).performClick()
        val grid = person.waitUntilShown(SelectMediaBottomSheet::class.java).requireView().findViewById<RecyclerView>(R.id.media_list_recycler_view)
        person.waitUntil(10_000, "the picker's grid") { grid.childCount == 1 }
        grid.getChildAt(0).performClick()
        person.waitUntil(10_000, "the picture and the add tile") { page.viewModel.observePost().value?.postMediaItems?.size == 1 && media.findViewHolderForAdapterPosition(1) != null }
        return media
    }

    @Test
    fun showsTheUpgradeSheetInsteadOfASecondPickOnAPlanWithoutCarousels() {
        val person = Person()
        val page = person.openComposer(EMAIL, PASSWORD)
        // Ana's plan and group have no carousels (the seed sets no can_carousel); her one picture goes in from the picker.
        val media = addThePicture(person, page)
        // A second picture would make a carousel: the add tile shows the upgrade sheet, and no picker.
        media.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val upgrade = person.waitUntilShown(UpgradePlanAlertBottomSheet::class.java)
        assertEquals(page.getString(R.string.upgrade_multi_photo_posts_heading), upgrade.requireView().findViewById<TextView>(R.id.item_sub_heading).text.toString())
        person.settle(500)
        assertTrue(page.childFragmentManager.fragments.none { it is SelectMediaBottomSheet && it.isAdded })
        assertEquals(1, page.viewModel.observePost().value?.postMediaItems?.size)
        // Emptied, the post passes the check, but the picker adds one item per pick: a long press starts no selection.
        upgrade.dismiss()
        media.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_remove_media).performClick()
        person.waitUntil(10_000, "the emptied post") { page.viewModel.observePost().value?.postMediaItems?.isEmpty() == true && media.childCount == 1 }
        media.getChildAt(0).performClick()
        // Its "Upload media" row shows the sheet anew: one sheet stays, so a pick is added once.
        person.waitUntilShown(SelectMediaBottomSheet::class.java).requireView().findViewById<View>(R.id.upload_text_view).performClick()
        person.settle(500)
        val sheet = page.childFragmentManager.fragments.filterIsInstance<SelectMediaBottomSheet>().single()
        val picker = sheet.requireView().findViewById<RecyclerView>(R.id.media_list_recycler_view)
        person.waitUntil(10_000, "the picker's grid") { picker.childCount == 1 }
        picker.getChildAt(0).performLongClick()
        person.settle(500)
        assertFalse(sheet.requireView().findViewById<View>(R.id.add_media_button_container).isShown)
        picker.getChildAt(0).performClick()
        person.waitUntil(10_000, "the picture") { page.viewModel.observePost().value?.postMediaItems?.size == 1 }
        person.settle(500)
        assertEquals(1, page.viewModel.observePost().value?.postMediaItems?.size)
        val before = server.table("grams").all().map { it.get("id").asLong }
        page.onDateTimeSelected(LocalDateTime.now().plusDays(1).withSecond(0).withNano(0), false)
        person.settle()
        page.requireView().findViewById<View>(R.id.btn_submit).performClick()
        person.waitUntil(10_000, "the post on the server") { synchronized(server) { server.table("grams").all().size > before.size } }
        val gram = server.table("grams").all().single { it.get("id").asLong !in before }
        assertEquals(1, gram.getAsJsonArray("post_media_items").size())
        assertEquals("image", gram.get("gram_type").asString)
    }

    @Test
    fun schedulesAPostForEachPickedProfile() {
        val person = Person()
        person.openComposer(EMAIL, PASSWORD, profiles = 2)
        val before = server.table("grams").all().map { it.get("id").asLong }
        val pages = { (person.screen as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<TelroTraFragment>().filter { it.view != null } }
        person.waitUntil(10_000, "a page for each profile") { pages().size == 2 }
        val (first, second) = pages().sortedBy { it.viewModel.pageIndex }
        val time = LocalDateTime.now().plusDays(1).withSecond(0).withNano(0)
        // The first page's button goes on to the second page, which schedules both posts.
        val next = first.requireView().findViewById<TextView>(R.id.btn_submit)
        person.waitUntil(10_000, "the next button") { next.text.toString() == person.screen.getString(R.string.next_button_title) }
        person.writeCaption(first, "linen week")
        first.onDateTimeSelected(time, false)
        person.settle()
        next.performClick()
        person.settle()
        person.writeCaption(second, "linen week")
        second.onDateTimeSelected(time.plusHours(1), false)
        person.settle()
        second.requireView().findViewById<View>(R.id.btn_submit).performClick()
        person.waitUntil(10_000, "both posts on the server") { synchronized(server) { server.table("grams").all().size == before.size + 2 } }
        val grams = server.table("grams").all().filter { it.get("id").asLong !in before }.associate { it.get("social_profile_id").asLong to it.get("type").asString }
        assertEquals(mapOf(1L to "InstagramPost", 2L to "LinkedinPost"), grams)
        person.waitUntil(10_000, "the composer to close") { person.screen.isFinishing }
        // Back on the main screen, each profile's schedule lists its post.
        val main = person.back() as MainActivity
        for (profile in 0..1) {
            val schedule = person.scheduleList(main, profile)
            person.waitUntil(10_000, "the post in profile $profile's list") { findText(schedule.getCurrentFragment()!!.requireView(), "linen week") != null }
        }
    }

    @Test
    fun listsAMediaTabPostInTheOpenListOfASecondInstagramProfile() {
        givePictureItsUrls()
        val person = Person()
        val main = person.signInToMain(EMAIL, PASSWORD) as MainActivity
        // The atelier profile's list is open; the person makes its post from the media tab's item.
        val list = person.scheduleList(main, 2).getCurrentFragment()!!.childFragmentManager.fragments.filterIsInstance<InstagramScheduleListFragment>().single()
        main.selectTab(NavigationTab.MediaTab.ordinal)
        person.settle()
        val items = main.getMediaLibraryFragment()!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        person.waitUntil(20_000, "the media item") { items.findViewHolderForAdapterPosition(0) != null }
        items.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val viewer = person.followTo(ViewMediaActivity::class.java.name)
        person.tap("button_create_post")
        val page = person.pickComposerProfile(3, from = 3)
        person.writeCaption(page, "atelier linen")
        page.onDateTimeSelected(LocalDateTime.now().plusDays(1).withSecond(0).withNano(0), false)
        person.settle()
        val composer = person.screen
        page.requireView().findViewById<View>(R.id.btn_submit).performClick()
        person.waitUntil(10_000, "the composer to close") { composer.isFinishing }
        person.back()
        shadowOf(viewer).receiveResult(composer.intent, shadowOf(composer).resultCode, shadowOf(composer).resultIntent)
        person.back()
        shadowOf(main).receiveResult(viewer.intent, shadowOf(viewer).resultCode, shadowOf(viewer).resultIntent)
        person.waitUntil(10_000, "the post in the atelier list") { findText(list.requireView(), "atelier linen") != null }
    }

    @Test
    fun refusesACaptionOverTheHashtagLimit() {
        val person = Person()
        val page = person.openComposer(EMAIL, PASSWORD)
        // The person writes 33 hashtags on the caption screen.
        person.writeCaption(page, (1..33).joinToString(" ") { "#linen$it" })
        // Back on the page, the row under the caption counts its 287 characters and 33 hashtags against Instagram's limits.
        assertEquals(listOf("287 / 2200", "33 / 30"), listOf(R.id.textview_char_left_count, R.id.textview_hashtag_left_count).map { page.requireView().findViewById<TextView>(it).text.toString() })
        page.onDateTimeSelected(LocalDateTime.now().plusDays(1).withSecond(0).withNano(0), false)
        person.settle()
        val before = server.table("grams").all().size
        page.requireView().findViewById<View>(R.id.btn_submit).performClick()
        person.settle(500)
        assertEquals(page.getString(R.string.error_handling_caption_limit), page.requireActivity().findViewById<TextView>(R.id.snackbar_text)?.text.toString())
        assertEquals(before, server.table("grams").all().size)
    }

    @Test
    fun keepsTheVariantSheetWhenThePhoneTurns() {
        val person = Person()
        person.openComposer(EMAIL, PASSWORD)
        person.tap("instagram_select_variant_container")
        person.waitUntilShown(SelectVariantBottomSheet::class.java)
        // The screen is made again with the sheet open; the sheet comes back with it.
        person.turn()
        person.waitUntilShown(SelectVariantBottomSheet::class.java)
    }

    @Test
    fun keepsTheVariantInfoWhenThePhoneTurns() {
        val person = Person()
        person.openComposer(EMAIL, PASSWORD)
        person.tap("instagram_select_variant_container")
        person.waitUntilShown(SelectVariantBottomSheet::class.java).requireView().findViewById<View>(R.id.help_icon).performClick()
        person.waitUntilShown(VariantInfoBottomSheet::class.java)
        // Made again with the info sheet open, the sheet still explains Instagram's post types.
        person.turn()
        val info = person.waitUntilShown(VariantInfoBottomSheet::class.java)
        assertEquals(person.screen.getString(R.string.instagram_post_types_title), info.requireView().findViewById<TextView>(R.id.tvTitle).text.toString())
    }

    @Test
    fun keepsTheUpgradeSheetsContentWhenThePhoneTurns() {
        val person = Person()
        val page = person.openComposer(EMAIL, PASSWORD)
        UpgradePlanAlertBottomSheet.show(page.childFragmentManager, UpgradePlanAlertBottomSheet.UpgradePlanType.MULTI_PHOTO, true)
        person.waitUntilShown(UpgradePlanAlertBottomSheet::class.java)
        // Made again with the sheet open, the sheet keeps its type and its free-plan text.
        person.turn()
        val upgrade = person.waitUntilShown(UpgradePlanAlertBottomSheet::class.java).requireView()
        assertEquals(person.screen.getString(R.string.upgrade_multi_photo_posts_heading), upgrade.findViewById<TextView>(R.id.item_sub_heading).text.toString())
        assertEquals(person.screen.getString(R.string.auto_publish_introduction_sub_text_free), upgrade.findViewById<TextView>(R.id.item_subheading_free).text.toString())
    }

    @Test
    fun keepsTheReelExplanationWhenThePhoneTurns() {
        val person = Person()
        person.openComposer(EMAIL, PASSWORD)
        FeaturePresentationBottomSheet.show((person.screen as FragmentActivity).supportFragmentManager, FeaturePresentationBottomSheet.FeatureType.IG_REEL_VIDEO)
        person.waitUntilShown(FeaturePresentationBottomSheet::class.java)
        // Made again with the sheet open, the sheet still explains reels, and its button does not mark the BTTP explanation seen.
        person.turn()
        val sheet = person.waitUntilShown(FeaturePresentationBottomSheet::class.java).requireView()
        assertEquals(person.screen.getString(R.string.instagram_reels_for_everyone), sheet.findViewById<TextView>(R.id.feature_presentation_heading).text.toString())
        sheet.findViewById<View>(R.id.btn_ok).performClick()
        person.settle()
        assertFalse(SharedPrefsUtil.isBttpEducated(person.screen))
    }

    @Test
    fun schedulesAReelChosenInTheVariantSheet() {
        val person = Person()
        val page = person.openComposer(EMAIL, PASSWORD)
        person.tap("instagram_select_variant_container")
        val sheet = person.waitUntilShown(SelectVariantBottomSheet::class.java)
        val variants = sheet.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // The reel is the second row, below the feed post.
        person.waitUntil(10_000, "the post types") { variants.adapter?.itemCount == 2 }
        // The feed post is chosen: its row shows its icon and, at the end, the check mark.
        person.waitUntil(10_000, "the feed row") { variants.findViewHolderForAdapterPosition(0) != null }
        val feed = variants.findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(feed.findViewById<ImageView>(R.id.variantIcon).drawable != null)
        assertEquals(View.VISIBLE, feed.findViewById<View>(R.id.checkMark).visibility)
        variants.scrollToPosition(1)
        person.waitUntil(10_000, "the reel row") { variants.findViewHolderForAdapterPosition(1) != null }
        person.snapshot("composer-variant-sheet")
        variants.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val variant = page.requireView().findViewById<TextView>(R.id.tv_variant)
        person.waitUntil(10_000, "the reel") { variant.text.toString() == page.getString(R.string.reel_item) }
        // The first reel brings the reel explanation.
        assertEquals(page.getString(R.string.instagram_reels_for_everyone), person.waitUntilShown(FeaturePresentationBottomSheet::class.java).requireView().findViewById<TextView>(R.id.feature_presentation_heading).text.toString())
        // The reel's share-to-feed switch shows the post's value, which is on.
        val shareToFeed = page.requireView().findViewById<CompoundButton>(R.id.switch_share_to_feed)
        assertEquals((page.viewModel.observePost().value as InstagramPost).shareToFeed, shareToFeed.isChecked)
        assertTrue(shareToFeed.isChecked)

        page.onDateTimeSelected(LocalDateTime.now().plusDays(1).withSecond(0).withNano(0), false)
        person.settle()
        val before = server.table("grams").all().map { it.get("id").asLong }
        page.requireView().findViewById<View>(R.id.btn_submit).performClick()
        person.waitUntil(10_000, "the reel on the server") { synchronized(server) { server.table("grams").all().size > before.size } }
        val gram = server.table("grams").all().single { it.get("id").asLong !in before }
        assertEquals("reel", gram.get("post_type").asString)
        assertTrue(gram.get("share_to_feed").asBoolean)
    }
}
