package me.draviza.latergramme.mvvm.sytaro

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralbelia.android.core.post.domain.model.InstagramPost
import me.draviza.latergramme.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.Person
import start.openComposer
import stubs.server.StandInServer
import java.time.LocalDateTime

/** Tagging a location on an auto-published Instagram post, from the composer's location row. */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class TagLocationTest {

    companion object {
        private const val LOCATION = "me.draviza.latergramme.mvvm.sytaro.locationsearch.view.LocationSearchActivity"
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // The seed gives the user a business Instagram profile with the publishing scope and
            // two places, of which the search below expects exactly one to match.
            server = StandInServer.start(
                """{"users":[{"email":"ana@shop.example","password":"secret-42","facebook_token":"fb-token"}],
                   "social_profiles":[{"nickname":"shop","profile_type":"instagram","group_id":1,"user_id":1,"is_business":true,
                                       "business_account_id":"ig-1","business_account_token":"ig-token",
                                       "additional_permission_scope":["instagram_content_publish"]}],
                   "places":[{"name":"Harbour Market","location":{"city":"Porto"},"page":{}},
                             {"name":"Cafe Linen","location":{"street":"Rua Nova 3","city":"Lisbon"},"page":{}}]}"""
            )
            // The seed has one user, so the accounts table is expected to hold a single row;
            // single() throws otherwise. The flag is added after start, before any test opens the
            // composer.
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
        val page = person.openComposer("ana@shop.example")
        // The row opens the search once it has its listener (the account) and the post it reads is auto-published.
        val location = page.requireView().findViewById<View>(R.id.location_container)
        person.waitUntil(10_000, "the location row open to tagging") { location.hasOnClickListeners() && (page.viewModel.observePost().value as? InstagramPost)?.isAutoPublish == true }
        person.tap("location_container")
        // Continues in the activity named by LOCATION, where the query is typed and the results
        // list is looked up.
        person.followTo(LOCATION)
        person.type("edit_text_search_text", "cafe")
        val results = person.screen.findViewById<RecyclerView>(R.id.recycler_view_search_result)
        // The first view holder exists only once results are bound. After that, exactly one of the
        // two seeded places must be listed.
        person.waitUntil(10_000, "the places") { results.findViewHolderForAdapterPosition(0) != null }
        assertEquals(1, results.adapter!!.itemCount)
        val row = results.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Cafe Linen", row.findViewById<TextView>(R.id.text_view_location_tag_name).text.toString())
        // Clicking the row picks the place and should close the search activity, which the next
        // wait checks.
        row.performClick()
        person.waitUntil(10_000, "the search to close") { person.screen.isFinishing }

        val name = page.requireView().findViewById<TextView>(R.id.tv_location_name)
        person.waitUntil(10_000, "the place on the post") { name.text.toString() == "Cafe Linen" }
        // A time one day ahead is set directly on the page, so the post has a future time before
        // Submit is clicked.
        page.onDateTimeSelected(LocalDateTime.now().plusDays(1), false)
        person.settle()
        page.requireView().findViewById<View>(R.id.btn_submit).performClick()
        // Reads the table while holding the server's lock. The wait ends once any gram exists, and
        // single() below then requires exactly one.
        person.waitUntil(10_000, "the post on the server") { synchronized(server) { server.table("grams").all().isNotEmpty() } }
        val gram = server.table("grams").all().single()
        assertEquals("Cafe Linen", gram.get("location_name").asString)
        // The seed gives places no id, so the expected location_id is read from the id stored on
        // the matching places row.
        assertEquals(server.table("places").all().single { it.get("name").asString == "Cafe Linen" }.get("id").asString, gram.get("location_id").asString)
    }
}
