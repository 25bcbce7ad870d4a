/*
 * Checks that a cover frame chosen for a reel travels from the frame picker, through the
 * composer's post, to the post the server saves. The companion seeds a business Instagram profile
 * that has a token and the publishing scope, plus one 15-second video item, and then grants the
 * account reels. The test switches the post to a reel and opens the picker from the cover row. It
 * touches the middle of the timeline, saves, and passes the picker's result to the composer by
 * hand before submitting the post for tomorrow.
 */
package me.draviza.latergramme.mvvm.crop

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.ralbelia.android.core.post.VariantType
import com.ralbelia.android.core.post.domain.model.InstagramPost
import com.ralbelia.videoThumbs.VideoThumbnailActivity
import com.ralbelia.videoThumbs.view.TimelineView
import me.draviza.latergramme.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import start.Person
import start.composeFromFirstMediaItem
import stubs.server.StandInServer
import java.time.LocalDateTime

/** A reel's cover frame picked from the composer: the frame's position reaches the server with the video. */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class VideoCoverTest {

    companion object {
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Every image and thumbnail URL field is joined into the JSON with the same value, so
            // any size the app loads gives the same picture.
            val video = """{"group_id":1,"media_type":"video","label_ids":[],"created_time":10,"video_url":"https://cdn.example/v.mp4","width":1080,"height":1350,"video_duration_milliseconds":15000,""" +
                listOf("image_url", "thumb_url", "low_res_url", "med_res_url", "high_res_url", "small_thumbnail_url", "med_thumbnail_url", "large_thumbnail_url")
                    .joinToString(",") { "\"$it\":\"https://cdn.example/v.jpg\"" } + "}"
            server = StandInServer.start(
                """{"users":[{"email":"ana@shop.example","password":"secret-42"}],
                   "social_profiles":[{"nickname":"shop","profile_type":"instagram","group_id":1,"user_id":1,"is_business":true,
                                       "business_account_id":"ig-1","business_account_token":"ig-token",
                                       "additional_permission_scope":["instagram_content_publish"]}],
                   "media_items":[$video]}"""
            )
            // The accounts table is not part of the seed; its one row is read back after start and
            // given the reels flag.
            server.table("accounts").all().single().addProperty("can_instagram_reels", true)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    @Test
    fun picksTheReelsCoverFrame() {
        val person = Person()
        val page = person.composeFromFirstMediaItem("ana@shop.example")
        val composer = page.requireActivity()
        // The wait makes sure the video is on the post before the variant switch, so the switch
        // applies to a post that already has its media.
        person.waitUntil(10_000, "the post's video") { page.viewModel.observePost().value?.postMediaItems?.isNotEmpty() == true }
        page.viewModel.setPostVariant(VariantType.REEL)
        // The wait reads the post back as an InstagramPost; any other type gives null and keeps
        // waiting.
        person.waitUntil(10_000, "the reel") { (page.viewModel.observePost().value as? InstagramPost)?.isReel == true }
        person.settle()

        // The reel's cover row opens the frame picker on the video; the middle frame is saved.
        page.viewBinding.contentContainer.selectCoverPhotoContainer.performClick()
        val picker = person.followTo(VideoThumbnailActivity::class.java.name) as VideoThumbnailActivity
        val timeline = picker.findViewById<TimelineView>(R.id.timeline_view)
        // Until the timeline has a width, width / 2 would be 0 and the touch would land at its
        // start.
        person.waitUntil(10_000, "the timeline laid out") { timeline.width > 0 }
        val now = SystemClock.uptimeMillis()
        // Only a down event is sent, at half the width and 10 px down; the save that follows reads
        // whatever position that touch set.
        timeline.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, timeline.width / 2F, 10F, 0))
        picker.findViewById<View>(R.id.save_button).performClick()
        // The position is read before the result is handed over; -1 is only the default for a
        // missing extra.
        val position = shadowOf(picker).resultIntent.getLongExtra("EXTRA_THUMBNAIL_POSITION", -1)
        // Robolectric does not route the picker's result back, so it is given to the composer
        // together with the picker's own starting intent.
        shadowOf(composer).receiveResult(picker.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        // thumbOffset on the remote model is the same value the server is later expected to
        // receive as thumb_offset.
        person.waitUntil(10_000, "the cover on the post") { page.viewModel.observePost().value?.postMediaItems?.single()?.asRemoteModel()?.thumbOffset == position }

        page.onDateTimeSelected(LocalDateTime.now().plusDays(1), false)
        person.settle()
        page.requireView().findViewById<View>(R.id.btn_submit).performClick()
        person.waitUntil(10_000, "the post on the server") { synchronized(server) { server.table("grams").all().isNotEmpty() } }
        val sent = server.table("grams").all().single().getAsJsonArray("post_media_items").single().asJsonObject
        // The saved post's single media item must carry exactly the picker's position.
        assertEquals(position, sent.get("thumb_offset").asLong)
    }
}
