package me.draviza.latergramme.mvvm.media

import android.app.Activity
import android.content.ClipData
import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import com.ralbelia.android.core.models.MediaUploadStatus
import android.graphics.Bitmap
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.account.ui.MainActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import start.Person
import start.openGallery
import start.openMediaTabOnline
import stubs.server.StandInServer
import java.io.File

/** Uploading media, from the program's start: the media tab's button, photos chosen in the gallery, uploaded, registered on the server and shown in the open tab, marked complete by the server's websocket message; a batch over the limit refused with its message. */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class UploadTest {

    companion object {
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = Person.serverWith("ana@shop.example", "secret-42")
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    /** Picks [count] photos in the gallery that the media tab's button opens. */
    private fun pickPhotos(person: Person, main: MainActivity, count: Int) {
        // The gallery (the host's part) answers with the photos.
        val gallery = person.openGallery(main)
        val photos = (1..count).map { n ->
            File(main.cacheDir, "beach-$count-$n.jpg").apply {
                outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
            }
        }
        val clip = ClipData.newRawUri("photos", Uri.fromFile(photos.first())).apply { photos.drop(1).forEach { addItem(ClipData.Item(Uri.fromFile(it))) } }
        shadowOf(main).receiveResult(gallery, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photos.first())).apply { clipData = clip })
    }

    @Test
    fun photosChosenInTheGalleryAreUploadedAndShownInTheOpenMediaTab() {
        val person = Person()
        val main = person.openMediaTabOnline("ana@shop.example", 1)
        val library = main.getMediaLibraryFragment()!!
        val shown = { library.mediaViewModel.mediaLibraryDataSourceLiveData.value?.mediaItems.orEmpty() }
        // The tab's first load (and the reload its filters ask for) are done.
        person.waitUntil(10_000, "the media tab loaded") { library.mediaViewModel.mediaLibraryDataSourceLiveData.value != null }
        person.settle(1_500)

        // A batch over the account's limit is refused with its message.
        pickPhotos(person, main, 31)
        person.waitUntil(30_000, "the upload issue") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true && ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message) != null }
        val issue = ShadowDialog.getLatestDialog() as AlertDialog
        val message = issue.findViewById<TextView>(android.R.id.message)!!.text.toString()
        assert(message.startsWith(main.getString(R.string.dialog_message_upload_issue)) && message.length > main.getString(R.string.dialog_message_upload_issue).length) { message }
        issue.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(0, server.table("media_items").all().size)

        pickPhotos(person, main, 2)
        person.waitUntil(30_000, "the media items on the server") { server.table("media_items").all().size == 2 }
        assertEquals(listOf("image", "image"), server.table("media_items").all().map { it.get("media_type").asString })
        // Each upload key is a random id and the photo's own extension, whatever dots its folders hold.
        server.table("media_items").all().map { it.get("processing_key").asString }.forEach { assert(Regex("[^./]+\\.jpg").matches(it)) { it } }
        // The open media tab shows both, and the server's websocket message marks each complete.
        val ids = server.table("media_items").all().map { it.get("id").asString }.toSet()
        person.waitUntil(30_000, "both uploads complete in the media tab") {
            shown().filter { it.id in ids && it.uploadStatus == MediaUploadStatus.COMPLETE }.size == 2
        }
        assertEquals(2, shown().size)
        person.snapshot("media-tab-after-uploads")
    }
}
