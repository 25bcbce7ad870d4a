/*
 * Seeds one Twitter profile and one processed 80 x 40 image media item, serves a JPEG for it, and
 * walks composer, crop screen and alt-text screen. An over-long alt text must be refused before a
 * shorter one is saved. Robolectric does not deliver activity results, so the alt-text screen's
 * result is handed to the crop screen by hand before crop saves. The post is then scheduled for
 * tomorrow and submitted, and the media item the server receives must carry the alt text.
 */
package me.draviza.latergramme.mvvm.crop

import android.graphics.Bitmap
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.appbar.MaterialToolbar
import me.draviza.latergramme.mvvm.mediaAltText.MediaAltTextActivity
import org.robolectric.Shadows.shadowOf
import me.draviza.latergramme.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import start.Person
import start.composeFromFirstMediaItem
import stubs.server.StandInServer
import java.time.LocalDateTime

/** Alt text written from the composer's crop screen for a Twitter post: it reaches the server with the post. */
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class AltTextFromComposerTest {

    companion object {
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // processing_bucket and processing_key together give the object path "incoming/a.jpg"
            // that the test fills in.
            val image = """{"group_id":1,"media_type":"image","label_ids":[],"created_time":10,"width":"80","height":"40","high_res_dim":[80,40],
                            "processing_bucket":"incoming","processing_key":"a.jpg"}"""
            server = StandInServer.start(
                """{"users":[{"email":"ana@shop.example","password":"secret-42"}],
                   "social_profiles":[{"nickname":"shop","profile_type":"twitter","group_id":1,"user_id":1}],
                   "media_items":[$image]}"""
            )
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    @Test
    fun altTextFromTheCropScreenReachesTheServer() {
        // The picture, 80 x 40, served where the processed item says it is.
        val photo = java.io.ByteArrayOutputStream().also { Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // The object key joins bucket and key with a slash, matching the seeded item.
        server.objects["incoming/a.jpg"] = photo.toByteArray()
        // single() fails unless the seed made exactly one media item; its id is assigned by the
        // server.
        val item = server.table("media_items").all().single()
        // Every size and thumbnail URL points at the same served path, so whichever size the app
        // asks for loads.
        listOf("image_url", "thumb_url", "low_res_url", "med_res_url", "high_res_url", "small_thumbnail_url", "med_thumbnail_url", "large_thumbnail_url")
            .forEach { item.addProperty(it, "${server.url}/media/${item.get("id").asLong}/a.jpg") }
        val person = Person()
        val page = person.composeFromFirstMediaItem("ana@shop.example")
        val media = page.requireView().findViewById<RecyclerView>(R.id.rv_post_media)
        // Until the post's media arrive the list holds only its add row.
        person.waitUntil(10_000, "the post's image in the list") { media.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.image_container)?.isShown == true }

        // The crop screen's alt-text button opens the alt-text screen on the post's image.
        media.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.image_container).performClick()
        val crop = person.followTo(CropImageActivity::class.java.name) as CropImageActivity
        // Up to 15,000 ms; the hidden progress container marks the crop screen as loaded.
        person.waitUntil(15_000, "the crop screen loaded") { crop.binding.progressContainer.visibility == View.GONE }
        assertTrue(crop.binding.editAltText.isShown)
        crop.binding.editAltText.performClick()
        val altText = person.followTo(MediaAltTextActivity::class.java.name) as MediaAltTextActivity
        val list = altText.findViewById<RecyclerView>(R.id.alt_text_recycler_view)
        // Waits until the RecyclerView has bound its first row, which holds the image's text
        // field.
        person.waitUntil(10_000, "the image's alt-text row") { list.findViewHolderForAdapterPosition(0) != null }
        val toolbar = altText.findViewById<MaterialToolbar>(R.id.toolbar)
        assertEquals("Add alt text", toolbar.title?.toString())
        assertTrue(altText.findViewById<TextView>(R.id.description_alt_text).run { isShown && text.startsWith("Alt text describes") })
        // A text over Twitter's 1000 characters is refused; shortened, the next save takes it.
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<EditText>(R.id.editText_alt_text)
        // 1001 characters, one over the 1000 limit.
        row.setText("x".repeat(1001))
        person.settle()
        // Fires the toolbar's save item as a tap would.
        toolbar.menu.performIdentifierAction(R.id.action_save_alt_text, 0)
        person.settle()
        // The screen staying open shows the long text was refused.
        assertFalse(altText.isFinishing)
        row.setText("A striped linen shirt")
        person.settle()
        toolbar.menu.performIdentifierAction(R.id.action_save_alt_text, 0)
        person.waitUntil(10_000, "the alt-text screen closed") { altText.isFinishing }
        // Passes the alt-text screen's result code and intent to the crop screen as its activity
        // result.
        shadowOf(crop).receiveResult(altText.intent, shadowOf(altText).resultCode, shadowOf(altText).resultIntent)
        person.settle()
        crop.binding.saveChanges.performClick()
        person.waitUntil(10_000, "the crop screen closed") { crop.isFinishing }
        // The alt text must reach the composer's post through its view model before the post is
        // sent.
        person.waitUntil(10_000, "the alt text on the post") { page.viewModel.observePost().value?.postMediaItems?.single()?.altText == "A striped linen shirt" }

        // Schedules one day ahead so the submit sends a scheduled post.
        page.onDateTimeSelected(LocalDateTime.now().plusDays(1), false)
        person.settle()
        page.requireView().findViewById<View>(R.id.btn_submit).performClick()
        // Reads the grams table while holding the server's lock.
        person.waitUntil(10_000, "the post on the server") { synchronized(server) { server.table("grams").all().isNotEmpty() } }
        // single() requires exactly one sent post with exactly one media item.
        val sent = server.table("grams").all().single().getAsJsonArray("post_media_items").single().asJsonObject
        assertEquals("A striped linen shirt", sent.get("alt_text").asString)
    }
}
