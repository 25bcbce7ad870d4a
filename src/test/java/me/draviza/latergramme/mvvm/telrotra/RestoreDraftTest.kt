package me.draviza.latergramme.mvvm.telrotra

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.account.ui.MainActivity
import me.draviza.latergramme.mvvm.telrotra.view.TelroTraFragment
import notifications.handlers.NavigationNotificationHandler.NavigationTab
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.COMPOSER
import start.MEDIA_URLS
import start.Person
import start.pickComposerProfile
import start.waitUntilShown
import stubs.server.StandInServer
import java.time.LocalDateTime

/** A post left in the composer reopens, with its profile and media, when the app starts again (issue 14 job 4). */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class RestoreDraftTest {

    companion object {
        private const val VIEWER = "me.draviza.latergramme.mvvm.media.itemview.view.ViewMediaActivity"
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            val image = """{"group_id":1,"media_type":"image","label_ids":[],"created_time":10,""" +
                MEDIA_URLS.joinToString(",") { "\"$it\":\"https://cdn.example/a.jpg\"" } + "}"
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
    fun theLastPostInTheComposerReopensAtLaunch() {
        val person = Person()
        val main = person.signInToMain("ana@shop.example", "secret-42") as MainActivity
        main.selectTab(NavigationTab.MediaTab.ordinal)
        person.settle()
        val items = main.getMediaLibraryFragment()!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        person.waitUntil(20_000, "the media item") { items.findViewHolderForAdapterPosition(0) != null }
        items.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        person.followTo(VIEWER)
        person.tap("button_create_post")
        val left = person.pickComposerProfile()
        person.waitUntil(10_000, "the post's image") { left.viewModel.observePost().value?.postMediaItems?.isNotEmpty() == true }
        val localId = left.viewModel.observePost().value!!.localId

        // The app starts again before the post was scheduled: the composer reopens on that post.
        person.openApp()
        person.followTo(COMPOSER)
        person.settle(1_000)
        val page = person.waitUntilShown(TelroTraFragment::class.java)
        person.waitUntil(10_000, "the restored post") { page.viewModel.observePost().value != null }
        assertEquals(localId, page.viewModel.observePost().value!!.localId)
        assertEquals("shop", page.requireView().findViewById<TextView>(R.id.social_profile_name_text_view).text.toString())

        page.onDateTimeSelected(LocalDateTime.now().plusDays(1), false)
        person.settle()
        page.requireView().findViewById<View>(R.id.btn_submit).performClick()
        person.waitUntil(10_000, "the post on the server") { synchronized(server) { server.table("grams").all().isNotEmpty() } }
        val gram = server.table("grams").all().single()
        assertEquals(1L, gram.get("social_profile_id").asLong)
        assertEquals(1, gram.getAsJsonArray("post_media_items").size())
    }
}
