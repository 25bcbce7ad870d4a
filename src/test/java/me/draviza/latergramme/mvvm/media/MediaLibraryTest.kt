package me.draviza.latergramme.mvvm.media

import androidx.recyclerview.widget.RecyclerView
import me.draviza.latergramme.mvvm.account.ui.MainActivity
import notifications.handlers.NavigationNotificationHandler.NavigationTab
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.Person
import stubs.server.StandInServer

/** The media library (issue 16, job 1), from the program's start: signed in, the media tab of the main screen. */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class MediaLibraryTest {

    companion object {
        private const val ANA = "ana@shop.example"
        private const val PASSWORD = "secret-42"
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer.start(
                """{"users":[{"email":"$ANA","password":"$PASSWORD"}],
                   "social_profiles":[{"nickname":"shop","profile_type":"instagram","group_id":1,"user_id":1}],
                   "labels":[{"group_id":1,"title":"summer","tag_name":"summer","system":false}],
                   "media_items":[{"group_id":1,"media_type":"image","image_url":"https://cdn.example/a.jpg","label_ids":[1],"created_time":10},
                                  {"group_id":1,"media_type":"image","image_url":"https://cdn.example/b.jpg","label_ids":[],"created_time":20}]}"""
            )
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    private fun mediaTab(): Pair<Person, MainActivity> {
        val person = Person()
        val main = person.signInToMain(ANA, PASSWORD) as MainActivity
        main.selectTab(NavigationTab.MediaTab.ordinal)
        person.settle()
        return person to main
    }

    @Test
    fun theMediaTabShowsTheGroupsMediaItems() {
        val (person, main) = mediaTab()
        val library = main.getMediaLibraryFragment()!!
        val list = library.requireView().findViewById<RecyclerView>(me.draviza.latergramme.R.id.recycler_view)
        person.waitUntil(20_000, "the media items") { library.mediaViewModel.mediaLibraryDataSourceLiveData.value?.mediaItems?.size == 2 }
        assertTrue((list.adapter?.itemCount ?: 0) >= 2)
        assertEquals(2, server.table("media_items").all().size)
    }
}
