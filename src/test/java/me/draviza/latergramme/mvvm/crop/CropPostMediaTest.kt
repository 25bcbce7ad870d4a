package me.draviza.latergramme.mvvm.crop

import android.graphics.Bitmap
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import app.aspect.AspectAdapter.AspectOption
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.account.ui.MainActivity
import notifications.handlers.NavigationNotificationHandler.NavigationTab
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import start.Person
import start.composeFromFirstMediaItem
import start.findText
import stubs.server.StandInServer
import java.time.LocalDateTime

/** Cropping a post's image for its profile, from a media item's "create post": the crop reaches the server,
 * and the post shows in the schedule's list without a restart. */
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class CropPostMediaTest {

    companion object {
        /**
         * Shared by every test in the class; it is started before the first test and stopped after
         * the last, so rows written by one test stay for the next.
         */
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // The item's size matches the 80 x 40 bitmap the test makes, and its processing bucket
            // and key give the object path the test fills.
            val image = """{"group_id":1,"media_type":"image","label_ids":[],"created_time":10,"width":"80","height":"40","high_res_dim":[80,40],
                            "processing_bucket":"incoming","processing_key":"a.jpg"}"""
            server = StandInServer.start(
                """{"users":[{"email":"ana@shop.example","password":"secret-42"}],
                   "social_profiles":[{"nickname":"shop","profile_type":"instagram","group_id":1,"user_id":1}],
                   "media_items":[$image]}"""
            )
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    @Test
    fun cropsThePostsImageSquare() {
        // The picture, 80 x 40, served where the processed item says it is.
        val photo = java.io.ByteArrayOutputStream().also { Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // The key is processing_bucket, a slash, then processing_key from the seeded item, so the
        // picture sits where the processed item says it is.
        server.objects["incoming/a.jpg"] = photo.toByteArray()
        // single() fails unless exactly one media item exists, which the seed provides.
        val item = server.table("media_items").all().single()
        // Every image and thumbnail URL field gets the same path, built from the id the server
        // gave the item (id 1 gives the server url plus /media/1/a.jpg), so whichever size the app
        // loads is this picture.
        listOf("image_url", "thumb_url", "low_res_url", "med_res_url", "high_res_url", "small_thumbnail_url", "med_thumbnail_url", "large_thumbnail_url")
            .forEach { item.addProperty(it, "${server.url}/media/${item.get("id").asLong}/a.jpg") }
        val person = Person()
        val page = person.composeFromFirstMediaItem("ana@shop.example")
        val media = page.requireView().findViewById<RecyclerView>(R.id.rv_post_media)
        // The ?. chain yields null rather than throwing until holder 0 is laid out, so the wait
        // simply retries.
        person.waitUntil(10_000, "the post's image in the list") { media.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.image_container)?.isShown == true }

        // A tap on the image opens the crop screen on it; the square aspect is picked and saved.
        media.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.image_container).performClick()
        // followTo returns the activity the tap started; it is cast to the crop screen so its
        // binding and aspect callback can be reached.
        val crop = person.followTo(CropImageActivity::class.java.name) as CropImageActivity
        // A hidden progress container together with a shown crop view is the test's sign that the
        // picture has loaded.
        person.waitUntil(15_000, "the image in the crop view") { crop.binding.progressContainer.visibility == View.GONE && crop.binding.cropView.isShown }
        person.snapshot("crop-1-screen")
        // The aspect labels name the shape and its ratio.
        assertTrue(findText(crop.binding.aspectOptions, "Portrait 4:5") != null)
        // The aspect callback is called directly instead of tapping an option; settle lets the
        // resulting UI work finish before Save.
        crop.onAspectSelected(AspectOption.SQUARE)
        person.settle()
        crop.binding.saveChanges.performClick()
        person.waitUntil(10_000, "the crop screen closed") { crop.isFinishing }
        // This is checked on the view model before submitting, so a failure here points at the
        // crop screen's result rather than the upload.
        person.waitUntil(10_000, "the crop on the post") { page.viewModel.observePost().value?.postMediaItems?.single()?.cropArray?.isNotEmpty() == true }

        // Scheduling a day ahead keeps the post in the future when it is submitted.
        page.onDateTimeSelected(LocalDateTime.now().plusDays(1), false)
        person.settle()
        page.requireView().findViewById<View>(R.id.btn_submit).performClick()
        // The server is locked while its table is read, so this check does not interleave with
        // other code that locks on it.
        person.waitUntil(10_000, "the post on the server") { synchronized(server) { server.table("grams").all().isNotEmpty() } }
        val sent = server.table("grams").all().single().getAsJsonArray("post_media_items").single().asJsonObject
        val cropArray = sent.getAsJsonArray("crop_array").map { it.asInt }
        assertEquals(4, cropArray.size)
        // Square: as wide as high, inside the 80 x 40 picture.
        assertEquals(cropArray[2] - cropArray[0], cropArray[3] - cropArray[1])
        // The array reads as left, top, right, bottom: width is [2]-[0] and height is [3]-[1]. In
        // a 40-high picture a square is at most 40 x 40, so for example [20, 0, 60, 40] passes
        // both asserts.
        assertTrue(cropArray[2] <= 80 && cropArray[3] <= 40)

        // The composer answers the media viewer, the viewer the main screen, whose schedule then lists the post.
        val composer = page.requireActivity()
        person.waitUntil(10_000, "the composer to close") { composer.isFinishing }
        val viewer = person.back()
        // The composer's result code and intent go to the viewer as if the viewer had started the
        // composer for a result.
        shadowOf(viewer).receiveResult(composer.intent, shadowOf(composer).resultCode, shadowOf(composer).resultIntent)
        person.waitUntil(10_000, "the media viewer to close") { viewer.isFinishing }
        val main = person.back() as MainActivity
        shadowOf(main).receiveResult(viewer.intent, shadowOf(viewer).resultCode, shadowOf(viewer).resultIntent)
        // selectTab takes a position, given here as the schedule tab's enum ordinal.
        main.selectTab(NavigationTab.ScheduleTab.ordinal)
        person.waitUntil(10_000, "the profile's schedule") { main.getScheduleTabFragment()?.getCurrentFragment()?.view != null }
        val host = main.getScheduleTabFragment()!!.getCurrentFragment()!!.requireView()
        // The post is expected in the schedule-type tab at index 1.
        host.findViewById<TabLayout>(R.id.tab_layout_schedule_type).getTabAt(1)!!.select()
        person.settle()
        // The post was submitted without a caption, so its row is found by the "No caption" text.
        person.waitUntil(10_000, "the post in the schedule's list") { findText(host, "No caption") != null }
    }
}
