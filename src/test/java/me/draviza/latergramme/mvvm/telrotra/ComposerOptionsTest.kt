package me.draviza.latergramme.mvvm.telrotra

import android.content.DialogInterface
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.ralbelia.android.core.post.domain.model.PinterestPost
import start.waitUntilShown
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.sytaro.view.PostLinkDialogFragment
import me.draviza.latergramme.mvvm.telrotra.view.fragment.PostTitleDialogFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.Person
import start.openComposer
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import me.draviza.latergramme.mvvm.media.library.view.SelectMediaBottomSheet
import me.draviza.latergramme.mvvm.telrotra.view.fragment.MediaErrorsBottomSheet
import start.MEDIA_URLS
import stubs.server.StandInServer
import java.time.LocalDateTime
import android.app.Activity
import android.content.Intent
import android.net.Uri
import org.robolectric.Shadows.shadowOf
import java.io.File
import com.ralbelia.android.core.models.MediaUploadStatus
import me.draviza.latergramme.mvvm.media.itemview.view.ViewMediaActivity
import start.openGallery
import start.openMediaTabOnline
import start.pickComposerProfile
import java.nio.ByteBuffer

/** The composer's platform options: TikTok options and publish method, a pin's title and link, a reel; media a TikTok profile refuses; a video uploaded in the media tab, whose length the server reads, scheduled for TikTok. */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class ComposerOptionsTest {

    companion object {
        /**
         * Class name of the activity the publish-method row opens, passed to followTo.
         */
        private const val PUBLISH_METHOD = "me.draviza.latergramme.mvvm.sytaro.publishmethod.view.PublishMethodPickerActivity"
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Each MEDIA_URLS key gets the same CDN address, and the pairs are joined into
            // comma-separated JSON members appended to both media items. For two keys it yields
            // two members separated by one comma.
            val urls = MEDIA_URLS.joinToString(",") { "\"$it\":\"https://cdn.example/m.jpg\"" }
            // Three users, each with one profile in its own group; only the TikTok profile is a
            // business with a token. Both media items belong to group 2, which is the TikTok
            // profile's group, and the video's 200000 ms is 200 s.
            server = StandInServer.start(
                """{"users":[{"email":"ana@shop.example","password":"secret-42"},{"email":"bo@shop.example","password":"secret-42"},
                           {"email":"cy@shop.example","password":"secret-42"}],
                   "social_profiles":[{"nickname":"shop","profile_type":"instagram","group_id":1,"user_id":1},
                                      {"nickname":"clips","profile_type":"tiktok","group_id":2,"user_id":2,
                                       "is_business":true,"business_account_token":"tt-token"},
                                      {"nickname":"pins","profile_type":"pinterest","group_id":3,"user_id":3}],
                   "media_items":[{"group_id":2,"media_type":"video","label_ids":[],"created_time":20,"video_duration_milliseconds":200000,"video_url":"https://cdn.example/v.mp4",$urls},
                                  {"group_id":2,"media_type":"image","label_ids":[],"created_time":10,$urls}]}"""
            )
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    @Test
    fun schedulesATikTokPostWithItsOptionsByNotification() {
        val person = Person()
        val page = person.openComposer("bo@shop.example")
        // A TikTok business profile publishes automatically until the person picks notifications.
        assertEquals(person.screen.getString(R.string.auto_publish_to_tiktok), person.view<TextView>("tv_publish_method")!!.text.toString())
        val comments = page.requireView().findViewById<CompoundButton>(R.id.switch_comments)
        val duet = page.requireView().findViewById<CompoundButton>(R.id.switch_duet)
        // A new post allows comments only; the person turns comments off and duets on.
        person.waitUntil(10_000, "the post's options") { comments.isChecked }
        assertFalse(duet.isChecked)
        // Each performClick toggles one switch: comments goes from on to off and duet from off to
        // on, while stitch is left off.
        comments.performClick()
        duet.performClick()
        person.settle()

        // Opens the picker activity. The checks that follow run against it as person.screen.
        person.tap("tv_publish_method_change")
        person.followTo(PUBLISH_METHOD)
        // A positive height shows the manual option has been laid out, not just inflated.
        assertTrue(person.waitForView("button_manual_publish").height > 0)
        // The bar shows the words of the composer's row that opens it.
        val bar = person.view<Toolbar>("toolbar")!!
        // Looks for a toolbar child TextView that is visible, has non-zero width and carries the
        // row's text, so a hidden or empty title does not pass.
        assertTrue((0 until bar.childCount).map { bar.getChildAt(it) }.any { it is TextView && it.isShown && it.width > 0 && it.text.toString() == person.screen.getString(R.string.publish_method) })
        // Each option shows its headline.
        for ((button, headline) in listOf("button_auto_publish" to R.string.dialog_title_create_auto_publish, "button_manual_publish" to R.string.summary_section_subtitle2)) {
            val shown = person.waitForView(button).findViewById<TextView>(R.id.textview_headline)
            assertTrue(shown.isShown && shown.text.toString() == person.screen.getString(headline))
        }
        person.tap("button_manual_publish")
        // The tap picks manual, and back closes the picker. The composer's row is read only after
        // that activity is finishing.
        person.screen.onBackPressed()
        person.waitUntil(10_000, "the picker to close") { person.screen.isFinishing }
        // Strings below are resolved on the composer's activity, taken from the page, rather than
        // on the closing picker.
        val composer = page.requireActivity()
        person.waitUntil(10_000, "the notification method") {
            page.requireView().findViewById<TextView>(R.id.tv_publish_method).text.toString() ==
                composer.getString(R.string.summary_section_subtitle2)
        }

        // Truncated to the minute: for example, 14:07:33.5 tomorrow becomes 14:07:00.
        val time = LocalDateTime.now().plusDays(1).withSecond(0).withNano(0)
        page.onDateTimeSelected(time, false)
        person.settle()
        page.requireView().findViewById<View>(R.id.btn_submit).performClick()
        // Waits for a gram of social profile 2, the TikTok one, since other tests of the class may
        // already have sent grams.
        person.waitUntil(10_000, "the post on the server") { synchronized(server) { server.table("grams").all().any { it.get("social_profile_id").asLong == 2L } } }
        val gram = server.table("grams").all().single { it.get("social_profile_id").asLong == 2L }
        // auto_publish false records the notification method. The three flags mirror the switches:
        // comments off, duet on, and stitch untouched and off.
        assertFalse(gram.get("auto_publish").asBoolean)
        assertFalse(gram.get("allow_tiktok_comment").asBoolean)
        assertTrue(gram.get("allow_tiktok_duet").asBoolean)
        assertFalse(gram.get("allow_tiktok_stitch").asBoolean)
    }

    @Test
    fun givesAPinItsTitleAndLinkInTheirDialogs() {
        val person = Person()
        val page = person.openComposer("cy@shop.example")
        person.tap("pin_title_container")
        // The title dialog is a child of the page; submitIn types into it and accepts it before
        // the link row is tapped.
        submitIn(person, page, PostTitleDialogFragment::class.java, "Linen shirts")
        person.tap("website_link_container")
        submitIn(person, page, PostLinkDialogFragment::class.java, "https://shop.example/linen")
        val title = page.requireView().findViewById<TextView>(R.id.tv_pin_title_added)
        // The page shows each value once its dialog closes. The pin model is checked last, through
        // the view model's post.
        person.waitUntil(10_000, "the title on the page") { title.text.toString() == "Linen shirts" }

        val link = page.requireView().findViewById<TextView>(R.id.tv_website_link_added)
        person.waitUntil(10_000, "the link on the page") { link.text.toString() == "https://shop.example/linen" }
        // The pin keeps both for scheduling.
        person.waitUntil(10_000, "the pin's title and link") {
            (page.viewModel.observePost().value as? PinterestPost)?.let { it.title == "Linen shirts" && it.linkUrl == "https://shop.example/linen" } == true
        }
    }

    /**
     * Adds both seeded items to the TikTok post and expects both to be refused, with Schedule off
     * and no gram sent. It then expects the two reasons listed in the errors sheet.
     */
    @Test
    fun marksAndListsTheMediaATikTokProfileRefusesAndSendsNoPost() {
        // Bo picks his 200 s video and his picture from the add tile; his TikTok publishes one video of 3 to 60 s.
        // His plan allows carousels (auto-published or not), so the picker selects several.
        server.table("accounts")[2L]!!.apply { addProperty("can_carousel", true); addProperty("can_ig_carousel_auto_publish", true) }
        val person = Person()
        val page = person.openComposer("bo@shop.example")
        val media = page.requireView().findViewById<RecyclerView>(R.id.rv_post_media)
        // Position 0 of the media list is the add tile, which opens the picker sheet.
        person.waitUntil(10_000, "the add tile") { media.getChildAt(0)?.isShown == true }
        media.getChildAt(0).performClick()
        val picker = person.waitUntilShown(SelectMediaBottomSheet::class.java).requireView()
        val grid = picker.findViewById<RecyclerView>(R.id.media_list_recycler_view)
        // The holder at position 1 exists only after both seeded items are bound.
        person.waitUntil(10_000, "both items") { grid.findViewHolderForAdapterPosition(1) != null }
        // The long press selects the first item, and a plain click then adds the second. The add
        // button sends both to the post.
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        person.settle()
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        person.settle()
        picker.findViewById<View>(R.id.add_media_button).performClick()
        // Both tiles turn red; the row under them counts the two refusals, and Schedule is off.
        val error = page.requireView().findViewById<TextView>(R.id.tv_media_error)
        // The message must be shown and is formatted with the count 2 and the suffix "s".
        person.waitUntil(10_000, "the refusals counted") { error.isShown && error.text.toString() == page.getString(R.string.error_multiple_media_general, 2, "s") }
        val red = page.requireContext().getColor(R.color.error_red)
        // For each of the two tile image ids, positions 0 and 1 are searched and the first holder
        // carrying that id is used. This finds the video and image tiles whichever order they
        // take.
        val tiles = listOf(R.id.iv_video, R.id.iv_image_media).map { id -> (0..1).firstNotNullOf { media.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<ImageView>(id) } }
        assertTrue(tiles.all { (it.background as? ColorDrawable)?.color == red })
        val submit = page.requireView().findViewById<View>(R.id.btn_submit)
        // Submit is disabled, yet a click is still sent below to show that no gram reaches the
        // server.
        assertFalse(submit.isEnabled)
        page.onDateTimeSelected(LocalDateTime.now().plusDays(1).withSecond(0).withNano(0), false)
        person.settle()
        // Compares the whole table's size. After a second of settling, the size must be unchanged.
        val before = server.table("grams").all().size
        submit.performClick()
        person.settle(1_000)
        assertEquals(before, server.table("grams").all().size)
        // A tap on the count lists each refusal in the errors sheet.
        person.tap("inline_media_error")
        val sheet = person.waitUntilShown(MediaErrorsBottomSheet::class.java)
        val rows = sheet.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        person.waitUntil(10_000, "the refusals listed") { rows.childCount == 2 }
        // Compared as sets, so the order of the rows does not matter. One row carries the general
        // invalid-media text and the other the TikTok duration text.
        assertEquals(setOf(R.string.invalid_media, R.string.invalid_tikTok_auto_video_duration).map { page.getString(it) }.toSet(),
            (0..1).map { rows.getChildAt(it).findViewById<TextView>(R.id.tv_error_detail).text.toString() }.toSet())
    }

    /**
     * Uploads a generated clip through the media tab and waits for the server to process it as
     * item 3. It then schedules the clip for TikTok from the item's viewer, where the clip must be
     * accepted and sent with its size.
     */
    @Test
    fun schedulesForTikTokAVideoUploadedInTheMediaTab() {
        // Bo, whose plan takes videos, uploads a 5 s clip of 720x1280 from the gallery through the media tab's button; the server reads its length and size.
        server.table("accounts")[2L]!!.addProperty("can_video", true)
        val person = Person()
        // The returned main activity receives the gallery result below and holds the media library
        // fragment.
        val main = person.openMediaTabOnline("bo@shop.example", 2)
        val gallery = person.openGallery(main)
        // Writes a 5000 ms, 720x1280 MP4 made of headers into the cache; its file URI is handed
        // back as the gallery's result.
        val clip = File(main.cacheDir, "clip.mp4").apply { writeBytes(mp4(5_000, 720, 1280)) }
        // Robolectric delivers the result to main as if the gallery intent had returned RESULT_OK.
        shadowOf(main).receiveResult(gallery, Activity.RESULT_OK, Intent().setData(Uri.fromFile(clip)))
        // The seed holds two media items, so the upload is expected as row 3. Processing false
        // marks it done on the server.
        person.waitUntil(30_000, "the clip processed on the server") { server.table("media_items")[3L]?.get("processing")?.asBoolean == false }
        val library = main.getMediaLibraryFragment()!!
        // The library's first item must be id 3 with status COMPLETE before the grid is used.
        person.waitUntil(30_000, "the clip complete in the media tab") {
            library.mediaViewModel.mediaLibraryDataSourceLiveData.value?.mediaItems?.firstOrNull()?.let { it.id == "3" && it.uploadStatus == MediaUploadStatus.COMPLETE } == true
        }
        // He opens it and creates a post from it for his TikTok profile.
        val items = library.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        person.waitUntil(10_000, "the clip in the grid") { items.findViewHolderForAdapterPosition(0) != null }
        person.settle()
        items.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        person.followTo(ViewMediaActivity::class.java.name)
        person.tap("button_create_post")
        val page = person.pickComposerProfile()
        val media = page.requireView().findViewById<RecyclerView>(R.id.rv_post_media)
        // Waits for the first tile to carry the video image view, then settles a second so the
        // media check has run before the colour is read.
        person.waitUntil(10_000, "the clip's tile") { media.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<ImageView>(R.id.iv_video) != null }
        person.settle(1_000)
        // TikTok takes the clip: its tile is not red and Schedule is on.
        val tile = media.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ImageView>(R.id.iv_video)
        // The tile's background must not be the error red; a background that is not a colour also
        // passes.
        assertFalse((tile.background as? ColorDrawable)?.color == page.requireContext().getColor(R.color.error_red))
        val submit = page.requireView().findViewById<View>(R.id.btn_submit)
        assertTrue(submit.isEnabled)
        page.onDateTimeSelected(LocalDateTime.now().plusDays(1).withSecond(0).withNano(0), false)
        person.settle()
        submit.performClick()
        // The post reaches the server with the clip (the class's other TikTok post carries no media).
        val sent = { synchronized(server) { server.table("grams").all().filter { it.get("social_profile_id").asLong == 2L }.flatMap { it.getAsJsonArray("post_media_items") } } }
        person.waitUntil(10_000, "the post with the clip on the server") { sent().isNotEmpty() }
        // Each field is read as a string: item id 3, type video, and the 720 by 1280 size taken
        // from the generated file.
        assertEquals(listOf("3", "video", "720", "1280"), listOf("media_item_id", "media_type", "width", "height").map { sent().single().asJsonObject.get(it).asString })
    }

    /** An MP4 of [ms] milliseconds and [width] x [height], as much of one as a reader of its headers needs. */
    private fun mp4(ms: Int, width: Int, height: Int): ByteArray {
        // Writes each int big-endian (ByteBuffer's default order) in four bytes, so ints(1, 2)
        // gives 8 bytes.
        fun ints(vararg v: Int) = ByteBuffer.allocate(4 * v.size).apply { v.forEach { putInt(it) } }.array()
        // Builds an MP4 box: a four-byte size covering header and payload, the four-letter type,
        // then the parts in order. For example, box("mdat", ByteArray(16)) is 8 + 16 = 24 bytes
        // long.
        fun box(type: String, vararg parts: ByteArray) = parts.fold(ints(8 + parts.sumOf { it.size }) + type.toByteArray()) { a, b -> a + b }
        // The sample description holds one avc1 entry, whose 16-bit width and height follow 24
        // bytes. width shl 16 or height puts 720 in the high half and 1280 in the low half.
        val sample = box("stsd", ints(0, 1), box("avc1", ByteArray(24), ints(width shl 16 or height), ByteArray(50)))
        // mdhd gives timescale 1000 and duration ms, so 5000 reads as 5 s. hdlr marks the track as
        // video.
        val media = box("mdia", box("mdhd", ints(0, 0, 0, 1000, ms, 0)), box("hdlr", ints(0, 0), "vide".toByteArray(), ByteArray(13)), box("minf", box("stbl", sample)))
        // tkhd carries the duration and, after 52 bytes, the width and height as 16.16 fixed-point
        // values, hence the shift by 16.
        val track = box("trak", box("tkhd", ints(0, 0, 0, 1, 0, ms), ByteArray(52), ints(width shl 16, height shl 16)), media)
        // ftyp names the isom brand, mvhd repeats timescale 1000 and the duration, and mdat holds
        // 16 zero bytes.
        return box("ftyp", "isom".toByteArray(), ints(0), "isom".toByteArray()) + box("moov", box("mvhd", ints(0, 0, 0, 1000, ms), ByteArray(80)), track) + box("mdat", ByteArray(16))
    }

    /** Types [text] into the page's [type] dialog and taps its done button. */
    private fun submitIn(person: Person, page: Fragment, type: Class<out DialogFragment>, text: String) {
        // Waits until a fragment of the given class under the page has a showing dialog; the
        // class's simple name labels the wait.
        person.waitUntil(10_000, type.simpleName) { page.childFragmentManager.fragments.any { type.isInstance(it) && (it as DialogFragment).dialog?.isShowing == true } }
        val dialog = (page.childFragmentManager.fragments.first { type.isInstance(it) } as DialogFragment).requireDialog() as AlertDialog
        // The same field id serves both the title and the link dialogs.
        dialog.findViewById<TextView>(R.id.editText_link_url)!!.text = text
        // The positive button submits the text, and settle lets the page take it before the next
        // step.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        person.settle()
    }
}
