/*
 * Checks that a JPEG shared into the app with ACTION_SEND ends up as one image item on the server.
 * The user is signed in first and a 64 by 48 photo is written to the cache. The share intent is
 * then resolved through the package manager to show that MainActivity takes it, and MainActivity
 * is built with that intent.
 */
package me.draviza.latergramme.mvvm.media

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import me.draviza.latergramme.mvvm.account.ui.MainActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import start.Person
import stubs.server.StandInServer
import java.io.File

/** Media shared from another app: a signed-in user shares a photo to the app, which uploads it to the library. */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class ShareMediaTest {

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
    fun aSharedPhotoIsUploadedToTheLibrary() {
        val person = Person()
        person.signInToMain("ana@shop.example", "secret-42")
        val app = RuntimeEnvironment.getApplication()
        val photo = File(app.cacheDir, "shared.jpg")
        // The photo file must exist before the intent names it by its file URI.
        photo.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // The gallery (the host's part) shares the photo; the manifest names the screen that takes it.
        val share = Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(photo)).setPackage(app.packageName)
        // setPackage limits the resolution to this app's own handlers; if none matches, the !!
        // fails.
        val taker = app.packageManager.resolveActivity(share, 0)!!.activityInfo.name
        assertEquals(MainActivity::class.java.name, taker)
        // setClassName makes the intent explicit for the resolved class, and setup drives the
        // activity through create, start and resume.
        Robolectric.buildActivity(MainActivity::class.java, share.setClassName(app, taker)).setup()
        person.waitUntil(30_000, "the media item on the server") { server.table("media_items").all().isNotEmpty() }
        // single() also fails if the share made more than one item.
        assertEquals("image", server.table("media_items").all().single().get("media_type").asString)
    }
}
