package me.draviza.latergramme.mvvm.media

import androidx.recyclerview.widget.RecyclerView
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.account.ui.MainActivity
import notifications.handlers.NavigationNotificationHandler.NavigationTab
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.fakes.RoboMenuItem
import start.Person
import stubs.server.StandInServer

/** Bulk actions, from the program's start: an item held down in the media tab, the selection deleted. */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class BulkDeleteTest {

    companion object {
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer.start(
                """{"users":[{"email":"ana@shop.example","password":"secret-42"}],
                   "social_profiles":[{"nickname":"shop","profile_type":"instagram","group_id":1,"user_id":1}],
                   "media_items":[${processedImage("a", 10)}, ${processedImage("b", 20)}]}"""
            )
            // Selecting several items is a paid plan's feature.
            server.table("accounts")[1L]!!.addProperty("plan_type", "starter")
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    @Test
    fun aSelectedItemIsDeletedOnTheServer() {
        val person = Person()
        val main = person.signInToMain("ana@shop.example", "secret-42") as MainActivity
        main.selectTab(NavigationTab.MediaTab.ordinal)
        // The tab switch settles before the fragment is fetched; the !! fails the test if it is
        // still absent.
        person.settle()
        val library = main.getMediaLibraryFragment()!!
        // Waits on the view model's data, because the list has no rows to press until that data
        // arrives.
        person.waitUntil(20_000, "the media items") { library.mediaViewModel.mediaLibraryDataSourceLiveData.value?.mediaItems?.size == 2 }
        val list = library.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        person.waitUntil(10_000, "the first item on screen") { list.findViewHolderForAdapterPosition(0) != null }
        // A long press, rather than a click, starts selection with this item in it.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        person.settle()
        person.waitUntil(5_000, "the selection") { library.mediaViewModel.isActionMode }
        // The action mode is null because the handler is called directly, not through a displayed
        // action bar.
        library.onActionItemClicked(null, RoboMenuItem(R.id.action_bulk_delete))
        // Only one of the two items was selected, so exactly one row must remain.
        person.waitUntil(15_000, "the item deleted on the server") { server.table("media_items").all().size == 1 }
        // No wait here: by the time the server shows one row, the view model must already have
        // dropped the item.
        assertEquals(1, library.mediaViewModel.mediaLibraryDataSourceLiveData.value?.mediaItems?.size)
    }
}
