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
 * The media library (issue 16, job 1), from the program's start: signed in, the media tab of the main screen.
 * Pending: the tab opens without a crash, but no GET media_items is made. The last run failed with
 * "group=null account=null accErr=null loading=null": 20 s after sign-in, the main screen's
 * DefaultMainActivityVM still had no active group or account and no fetch error, so the fragment's
 * onGroupChanged -> reloadMedia never ran. Next step: follow MainActivity.onSignedIn ->
 * DefaultAccountInfoRepository.refresh (users/me, users/{id}/accounts) to see why the account is never set.
 */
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
        person.openApp()
        person.followTo(Person.ON_BOARD)
        person.signIn(ANA, PASSWORD)
        val main = person.followTo(Person.MAIN) as MainActivity
        main.selectTab(NavigationTab.MediaTab.ordinal)
        person.settle()
        return person to main
    }

    @Test
    fun theMediaTabShowsTheGroupsMediaItems() {
        org.robolectric.shadows.ShadowLog.stream = System.out
        timber.log.Timber.plant(timber.log.Timber.DebugTree())
        val (person, main) = mediaTab()
        val library = main.getMediaLibraryFragment()!!
        val list = library.requireView().findViewById<RecyclerView>(me.draviza.latergramme.R.id.recycler_view)
        fun shown() = library.mediaViewModel.mediaLibraryDataSourceLiveData.value?.mediaItems?.size ?: 0
        try {
            person.waitUntil(20_000, "the media items") { shown() == 2 }
        } catch (e: AssertionError) {
            val vm = androidx.lifecycle.ViewModelProvider(main)[me.draviza.latergramme.mvvm.account.vm.DefaultMainActivityVM::class.java]
            throw AssertionError("group=${vm.activeGroup.value} account=${vm.activeAccount.value} accErr=${vm.fetchAccountError.value} loading=${library.mediaViewModel.loadingLiveData.value?.peekContent()} " +
                "items=${shown()} adapter=${list.adapter?.itemCount} error=${library.mediaViewModel.errorLiveData.value?.peekContent()}", e)
        }
        assertTrue((list.adapter?.itemCount ?: 0) >= 2)
        assertEquals(2, server.table("media_items").all().size)
    }
}
