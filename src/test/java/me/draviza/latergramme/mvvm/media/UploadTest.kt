package me.draviza.latergramme.mvvm.media

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.account.ui.MainActivity
import me.draviza.latergramme.mvvm.compose.PermissionFragment
import notifications.handlers.NavigationNotificationHandler.NavigationTab
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import start.Person
import stubs.server.StandInServer
import java.io.File

/** Uploading media (issue 16, job 2), from the program's start: the media tab's button, a photo chosen in the gallery, uploaded and registered on the server. */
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

    @Test
    fun aPhotoChosenInTheGalleryIsUploadedToTheLibrary() {
        val person = Person()
        val main = person.signInToMain("ana@shop.example", "secret-42") as MainActivity
        main.selectTab(NavigationTab.MediaTab.ordinal)
        person.settle()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*PermissionFragment.storagePermissions)
        person.tap("fab")
        val chooser = ShadowDialog.getLatestDialog() as AlertDialog
        val options = chooser.listView
        val library = (0 until options.adapter.count).first { options.adapter.getItem(it) == main.getString(R.string.choose_from_photo_library) }
        options.performItemClick(options.getChildAt(library), library, options.adapter.getItemId(library))
        person.settle()
        // The gallery (the host's part) answers with a photo.
        val gallery = shadowOf(main).nextStartedActivityForResult
        val photo = File(main.cacheDir, "beach.jpg")
        photo.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(main).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        person.waitUntil(30_000, "the media item on the server") { server.table("media_items").all().isNotEmpty() }
        val item = server.table("media_items").all().single()
        assertEquals("image", item.get("media_type").asString)
    }
}
