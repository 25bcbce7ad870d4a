package me.draviza.latergramme.mvvm.sytaro

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.telrotra.view.TelroTraFragment
import me.draviza.latergramme.mvvm.telrotra.view.fragment.SelectProfileBottomSheet
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.Person
import stubs.server.StandInServer
import java.time.LocalDateTime

/** Tagging a location on an auto-published Instagram post (issue 15 job 7), from the composer's location row. */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class TagLocationTest {

    companion object {
        private const val COMPOSER = "me.draviza.latergramme.mvvm.telrotra.view.TelroTraViewPagerActivity"
        private const val LOCATION = "me.draviza.latergramme.mvvm.sytaro.locationsearch.view.LocationSearchActivity"
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer.start(
                """{"users":[{"email":"ana@shop.example","password":"secret-42","facebook_token":"fb-token"}],
                   "social_profiles":[{"nickname":"shop","profile_type":"instagram","group_id":1,"user_id":1,"is_business":true,
                                       "business_account_id":"ig-1","business_account_token":"ig-token",
                                       "additional_permission_scope":["instagram_content_publish"]}],
                   "places":[{"name":"Harbour Market","location":{"city":"Porto"},"page":{}},
                             {"name":"Cafe Linen","location":{"street":"Rua Nova 3","city":"Lisbon"},"page":{}}]}"""
            )
            server.table("accounts").all().single().addProperty("can_tag_location", true)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    @Test
    fun tagsAPlaceFoundBySearch() {
        val person = Person()
        // On a device the Facebook SDK's provider (the manifest's) starts it with the process.
        org.robolectric.Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider::class.java)
        val page = openComposer(person)
        person.tap("location_container")
        person.followTo(LOCATION)
        person.type("edit_text_search_text", "cafe")
        val results = person.screen.findViewById<RecyclerView>(R.id.recycler_view_search_result)
        person.waitUntil(10_000, "the places") { results.findViewHolderForAdapterPosition(0) != null }
        assertEquals(1, results.adapter!!.itemCount)
        val row = results.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Cafe Linen", row.findViewById<TextView>(R.id.text_view_location_tag_name).text.toString())
        row.performClick()
        person.waitUntil(10_000, "the search to close") { person.screen.isFinishing }

        val name = page.requireView().findViewById<TextView>(R.id.tv_location_name)
        person.waitUntil(10_000, "the place on the post") { name.text.toString() == "Cafe Linen" }
        page.onDateTimeSelected(LocalDateTime.now().plusDays(1), false)
        person.settle()
        page.requireView().findViewById<View>(R.id.btn_submit).performClick()
        person.waitUntil(10_000, "the post on the server") { synchronized(server) { server.table("grams").all().isNotEmpty() } }
        val gram = server.table("grams").all().single()
        assertEquals("Cafe Linen", gram.get("location_name").asString)
        assertEquals(server.table("places").all().single { it.get("name").asString == "Cafe Linen" }.get("id").asString, gram.get("location_id").asString)
    }

    /** Signs in, opens the composer from the schedule tab's FAB and picks the user's profile. */
    private fun openComposer(person: Person): TelroTraFragment {
        person.signInToMain("ana@shop.example", "secret-42")
        person.settle(1_000)
        val tabs = person.waitForView("bottom_navigation_view") as BottomNavigationView
        tabs.selectedItemId = tabs.menu.getItem(1).itemId
        person.settle()
        person.tap("fab")
        person.followTo(COMPOSER)
        person.settle(1_000)
        person.tap("profile_info")
        val sheet = person.waitUntilShown(SelectProfileBottomSheet::class.java)
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        person.waitUntil(10_000, "the profiles") { list.findViewHolderForAdapterPosition(1) != null }
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        sheet.requireView().findViewById<View>(R.id.done_button).performClick()
        person.settle(1_000)
        return person.waitUntilShown(TelroTraFragment::class.java)
    }

    private fun <T : Fragment> Person.waitUntilShown(type: Class<T>): T {
        val fragments = { (screen as FragmentActivity).supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments } }
        waitUntil(10_000, type.simpleName) { fragments().any { type.isInstance(it) && it.view != null } }
        return type.cast(fragments().first { type.isInstance(it) && it.view != null })
    }
}
