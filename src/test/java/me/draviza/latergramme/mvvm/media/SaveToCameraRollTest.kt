package me.draviza.latergramme.mvvm.media

import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.compose.PermissionFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.fakes.RoboMenuItem
import start.Person
import stubs.server.StandInServer

/** Saving media to the camera roll, from the program's start: the viewer's download action. */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class SaveToCameraRollTest {

    /**
     * Every test in the class shares this one server, which is started before them all and stopped
     * after them all.
     */
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer.start(
                """{"users":[{"email":"ana@shop.example","password":"secret-42"}],
                   "social_profiles":[{"nickname":"shop","profile_type":"instagram","group_id":1,"user_id":1}],
                   "media_items":[${processedImage("a", 10)}]}"""
            )
            // The item's file, as the server's processing left it.
            server.objects["later-incoming/a.jpg"] = ByteArray(2048) { (it % 251).toByte() }
            // Row 1 is the only item in the seed, so the three properties are added to it in
            // place; the !! fails the setup if no row has that id.
            server.table("media_items")[1L]!!.apply {
                addProperty("processing_bucket", "later-incoming")
                addProperty("processing_key", "a.jpg")
                addProperty("image_url", "${server.url}/media/1/a.jpg")
            }
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    @Test
    fun theViewersDownloadSavesTheFile() {
        val person = Person()
        val (viewer, _) = viewFirstItem(person)
        // The permissions are granted before the action, so the download runs with storage access
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*PermissionFragment.storagePermissions)
        viewer.onOptionsItemSelected(RoboMenuItem(R.id.action_download))
        val saved = viewer.getString(R.string.message_saved_to_camera_roll)
        // No view id is given for the banner, so shows searches the whole window for text equal to
        // the saved message.
        person.waitUntil(20_000, "the saved banner") { shows(viewer.window.decorView, saved) }
        val gallery = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        // use closes the cursor; if moveToFirst is false, the primary external volume has no row
        // and the assertion fails with its message before getString is read.
        val type = viewer.contentResolver.query(gallery, arrayOf(MediaStore.MediaColumns.MIME_TYPE), null, null, null)!!
            .use { assertTrue("no camera roll entry", it.moveToFirst()); it.getString(0) }
        assertEquals("image/jpeg", type)
    }

    /**
     * A depth-first search that returns true at the first TextView that is shown and whose text is
     * exactly equal; a ViewGroup is searched through each of its children, and any other view is
     * false, so a hidden TextView with matching text does not count.
     */
    private fun shows(view: View, text: String): Boolean = when {
        view is TextView && view.isShown && view.text.toString() == text -> true
        view is ViewGroup -> (0 until view.childCount).any { shows(view.getChildAt(it), text) }
        else -> false
    }
}
