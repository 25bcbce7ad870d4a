/*
 * Checks the media library tab against a server seeded with two items of group 1: item a carries
 * label 1 and no post ids, item b carries post id 7 and no labels. Each test signs in afresh
 * through mediaTab, which selects the media tab and settles, then waits on the library's view
 * model rather than on the list's rows. The expected results follow from the seed: the unused
 * button leaves only a, the used button only b, and choosing the one seeded label in the filter
 * screen only a. Each test also checks that the server still holds exactly the two items, so
 * narrowing only changes what is shown.
 */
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

/**
 * The media library, from the program's start: signed in, the media tab of the main screen; its
 * used/unused buttons and its label filter bar narrow what the server sends.
 */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class MediaLibraryTest {

    companion object {
        /**
         * Used both in the server's seed and at sign-in, so the two always match.
         */
        private const val ANA = "ana@shop.example"
        private const val PASSWORD = "secret-42"
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // label_ids [1] refers to the seeded "summer" label, the first and only row of its
            // table.
            server = StandInServer.start(
                """{"users":[{"email":"$ANA","password":"$PASSWORD"}],
                   "social_profiles":[{"nickname":"shop","profile_type":"instagram","group_id":1,"user_id":1}],
                   "labels":[{"group_id":1,"title":"summer","tag_name":"summer","system":false}],
                   "media_items":[{"group_id":1,"media_type":"image","image_url":"https://cdn.example/a.jpg","label_ids":[1],"created_time":10},
                                  {"group_id":1,"media_type":"image","image_url":"https://cdn.example/b.jpg","label_ids":[],"post_ids":[7],"created_time":20}]}"""
            )
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    /**
     * A new Person per call, so each test starts signed out and signs in itself.
     */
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
        // Waits on the view model's data rather than the list, whose adapter may hold extra rows,
        // hence the >= 2 check on itemCount.
        person.waitUntil(20_000, "the media items") { library.mediaViewModel.mediaLibraryDataSourceLiveData.value?.mediaItems?.size == 2 }
        assertTrue((list.adapter?.itemCount ?: 0) >= 2)
        assertEquals(2, server.table("media_items").all().size)
    }

    /**
     * Null until the view model has data; items are compared by image URL, which is unique per
     * seeded item.
     */
    private fun shown(main: MainActivity) =
        main.getMediaLibraryFragment()!!.mediaViewModel.mediaLibraryDataSourceLiveData.value?.mediaItems?.map { it.imageUrl }

    @Test
    fun theUsedAndUnusedButtonsNarrowTheLibrary() {
        val (person, main) = mediaTab()
        person.waitUntil(20_000, "the media items") { shown(main)?.size == 2 }
        person.tap("button_unused_media")
        // Each wait compares the exact list, so an extra item left over from the previous state
        // keeps it waiting.
        person.waitUntil(10_000, "only the unused item") { shown(main) == listOf("https://cdn.example/a.jpg") }
        person.tap("button_used_media")
        person.waitUntil(10_000, "only the used item") { shown(main) == listOf("https://cdn.example/b.jpg") }
        assertEquals(2, server.table("media_items").all().size)
    }

    @Test
    fun aLabelChosenInTheFilterNarrowsTheLibrary() {
        val (person, main) = mediaTab()
        person.waitUntil(20_000, "the media items") { shown(main)?.size == 2 }
        person.tap("button_media_filter")
        // The filter screen is named by its class name string.
        person.followTo("me.draviza.latergramme.mvvm.media.filter.view.MediaFilterActivity")
        person.waitForView("check_box_label_selection", 15_000)
        // With one label seeded, the label box tapped is expected to be the one for "summer".
        person.tap("check_box_label_selection")
        person.tap("button_apply_filters")
        // person.screen is the filter screen at this point; its finishing marks the filter as
        // applied.
        person.waitUntil(10_000, "the filter screen to close") { person.screen.isFinishing }
        person.waitUntil(10_000, "only the labelled item") { shown(main) == listOf("https://cdn.example/a.jpg") }
        assertEquals(2, server.table("media_items").all().size)
    }
}
