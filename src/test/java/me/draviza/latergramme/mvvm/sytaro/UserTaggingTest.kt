package me.draviza.latergramme.mvvm.sytaro

import android.content.DialogInterface
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.media.processedImage
import me.draviza.latergramme.mvvm.sytaro.usertag.view.UserTaggingItemFragment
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
import start.composeFromFirstMediaItem
import start.waitUntilShown
import stubs.server.StandInServer
import java.time.LocalDateTime

/** Tagging a user on the media of an auto-published Instagram post, from a media item's "create post". */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class UserTaggingTest {

    /**
     * TAGGING names the activity the tag row leads to, passed to followTo. The server is started
     * once and shared by the class.
     */
    companion object {
        private const val TAGGING = "me.draviza.latergramme.mvvm.sytaro.usertag.view.UserTaggingActivity"
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer.start(
                """{"users":[{"email":"ana@shop.example","password":"secret-42"}],
                   "social_profiles":[{"nickname":"shop","profile_type":"instagram","group_id":1,"user_id":1,"is_business":true,
                                       "business_account_id":"ig-1","business_account_token":"ig-token",
                                       "additional_permission_scope":["instagram_content_publish"]}],
                   "media_items":[${processedImage("a", 10)}]}"""
            )
            // The only accounts row gets can_tag_users after start; single() fails if the seed
            // produced more than one row.
            server.table("accounts").all().single().addProperty("can_tag_users", true)
            // An auto-published image needs a feed ratio, which the app reads off the item's size.
            server.table("media_items").all().single().apply { addProperty("width", 1080); addProperty("height", 1080) }
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    @Test
    fun tagsAUserOnThePostsImage() {
        val person = Person()
        val page = person.composeFromFirstMediaItem("ana@shop.example")
        // Waits until the post holds the seeded item; the tagging screen is opened only after
        // that.
        person.waitUntil(10_000, "the post's image") { page.viewModel.observePost().value?.postMediaItems?.isNotEmpty() == true }

        person.tap("user_tag_container")
        // Cast to FragmentActivity so its menu can be driven through Robolectric's shadow below.
        val tagging = person.followTo(TAGGING) as FragmentActivity
        val item = person.waitUntilShown(UserTaggingItemFragment::class.java)
        val overlay = item.requireView().findViewById<View>(R.id.overlay)
        // The tap coordinates are half the overlay's size. With a zero size the tap would fall on
        // its corner, so the test waits for layout first.
        person.waitUntil(10_000, "the image laid out") { overlay.width > 0 && overlay.height > 0 }
        // A tap on the image places a tag there; the name is typed and confirmed, then all are saved.
        val now = SystemClock.uptimeMillis()
        // DOWN and UP share one down time, and UP comes 50 ms later at the same point, making a
        // short tap. For an overlay 400 wide and 300 high, both events land at (200, 150).
        overlay.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, overlay.width / 2f, overlay.height / 2f, 0))
        overlay.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, overlay.width / 2f, overlay.height / 2f, 0))
        person.settle()
        person.type("edit_text_user_name", "@linen.studio")
        // Done confirms the typed name for this tag. Save then asks before keeping the tags, which
        // is why a dialog is awaited next.
        shadowOf(tagging).clickMenuItem(R.id.action_done)
        person.settle()
        shadowOf(tagging).clickMenuItem(R.id.action_save)
        person.waitUntil(10_000, "the save question") { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The positive button must finish the tagging activity held above, not the composer.
        person.waitUntil(10_000, "the tagging screen to close") { tagging.isFinishing }

        val count = page.requireView().findViewById<TextView>(R.id.tv_user_tag_count)
        // The count view becomes visible once the post carries a tag, which marks the return to
        // the composer.
        person.waitUntil(10_000, "the tag on the post") { count.isShown }
        page.onDateTimeSelected(LocalDateTime.now().plusDays(1), false)
        person.settle()
        page.requireView().findViewById<View>(R.id.btn_submit).performClick()
        // Reads grams under the server's lock. The next line needs exactly one gram carrying
        // exactly one media item.
        person.waitUntil(10_000, "the post on the server") { synchronized(server) { server.table("grams").all().isNotEmpty() } }
        val media = server.table("grams").all().single().getAsJsonArray("post_media_items").single().asJsonObject
        // Typed as "@linen.studio", the tag must reach the server as "linen.studio", without the
        // leading at sign.
        assertEquals("linen.studio", media.getAsJsonArray("user_tags").single().asJsonObject.get("username").asString)
    }
}
