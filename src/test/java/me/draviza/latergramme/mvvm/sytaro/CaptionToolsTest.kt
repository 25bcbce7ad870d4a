/*
 * Opens each caption tool activity directly under Robolectric, with intents built through the same
 * app.network.gson put helpers, against one class-wide server. signedIn waits until
 * AccountInfoRepository lists an active social profile. component reaches the program's Hilt
 * singletons by reflection, and posts() uses it to create local Instagram posts and read back what
 * each screen saved. Results are judged from the screen's result code and intent, the post store,
 * or server tables read under synchronized(server). The server is shared between tests, so
 * settings one test adds to it, such as pricing_version, stay for any test that runs after.
 */
package me.draviza.latergramme.mvvm.sytaro

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import me.draviza.latergramme.R
import com.ralbelia.android.core.account.data.AccountInfoRepository
import me.draviza.latergramme.mvvm.sytaro.daltalor.ui.DaltaLorWriterActivity
import com.ralbelia.android.core.models.SocialProfile
import com.google.gson.Gson
import android.view.View
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import app.network.gson.putSocialProfile
import app.network.gson.putPostType
import app.network.gson.putPostLocalId
import app.network.gson.putHashtagsSelected
import com.ralbelia.android.core.post.domain.PostRepository
import dagger.hilt.internal.GeneratedComponentManagerHolder
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first
import com.ralbelia.android.core.post.domain.model.LinkinBioPostData
import me.draviza.latergramme.mvvm.linkinbio.addlink.AddLinkinBioUrlActivity
import me.draviza.latergramme.mvvm.sytaro.firstcomment.FirstCommentActivity
import me.draviza.latergramme.mvvm.telrotra.view.PostCaptionActivity
import me.draviza.latergramme.mvvm.sytaro.hashtagsuggestion.view.HashtagSuggestionActivity
import me.draviza.latergramme.mvvm.sytaro.hashtagsuggestion.view.fragment.HashtagSuggestionAutoFragment
import app.network.gson.putHashtagsProfileType
import app.network.gson.putCaption
import app.network.gson.getSavedCaption
import me.draviza.latergramme.mvvm.savedcaptions.view.SavedCaptionActivity
import app.network.gson.putPreviousScreen
import com.ralbelia.android.core.post.PostType
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import start.Person
import stubs.server.StandInServer

/** The caption tools, each opened with the intent the caption screen (PostCaptionActivity) builds. */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class CaptionToolsTest {

    companion object {
        private const val EMAIL = "ana@shop.example"
        private const val PASSWORD = "secret-42"
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Seeds one Instagram profile, a free plan with 2 AI credits, and one saved caption
            // "Sale" for the saved-caption test.
            server = StandInServer.start(
                """{"users":[{"email":"$EMAIL","password":"$PASSWORD"}],
                   "social_profiles":[{"nickname":"shop","profile_type":"instagram","group_id":1,"user_id":1}],
                   "subscription_plans":[{"name":"free","number_of_ai_credits":2}],
                   "saved_captions":[{"title":"Sale","content":"Summer sale #shop","group_id":1,"user_id":1,"times_used":0,"created_time":1}]}"""
            )
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            // Runs once after the last test in the class.
            server.stop()
        }
    }

    /** Starts the program and signs in through the onboarding form, as a person does. */
    private fun signedIn(): Person {
        val person = Person()
        person.signInToMain(EMAIL, PASSWORD)
        // Fetches the same repository instance the activities are injected with.
        val accounts = component("accountInfoRepository") as AccountInfoRepository
        // Waits until the repository has loaded a non-empty list of active social profiles.
        person.waitUntil(20_000, "the account") { accounts.activeSocialProfiles.value?.isNotEmpty() == true }
        return person
    }

    /** One of the program's own singletons, as its activities are injected with them. */
    private fun component(name: String): Any {
        // The Hilt application exposes its generated component through
        // GeneratedComponentManagerHolder.
        val component = (RuntimeEnvironment.getApplication() as GeneratedComponentManagerHolder).generatedComponent()
        // Calls the component's no-argument accessor named here by reflection. An unknown name
        // throws NoSuchMethodException, and setting isAccessible allows a non-public accessor.
        return component.javaClass.getDeclaredMethod(name).apply { isAccessible = true }.invoke(component)
    }

    /**
     * A SocialProfile with id 1 matching the server's only profile; the tests put it in the
     * intents.
     */
    private val profile = Gson().fromJson("""{"id":1,"nickname":"shop","profile_type":"instagram","group_id":1}""", SocialProfile::class.java)

    @Test
    fun writesAiCaptionsForATopicAndAcceptsOne() {
        val person = signedIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), DaltaLorWriterActivity::class.java)
        intent.putSocialProfile(profile)
        intent.putPostType(PostType.INSTAGRAM)
        intent.putPreviousScreen("post_caption_activity")
        // Built with the same extras PostCaptionActivity would put: profile, post type and
        // previous screen.
        val screen = Robolectric.buildActivity(DaltaLorWriterActivity::class.java, intent).setup().get()

        // The disclaimer comes first, and its button waits for the box to be ticked.
        person.waitUntil(10_000, "the disclaimer") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val disclaimer = ShadowDialog.getLatestDialog()
        // The get-started button starts disabled until the checkbox is ticked.
        assertFalse(disclaimer.findViewById<View>(R.id.btn_get_started).isEnabled)
        disclaimer.findViewById<android.widget.CompoundButton>(R.id.checkbox_label).isChecked = true
        disclaimer.findViewById<View>(R.id.btn_get_started).performClick()
        person.waitUntil(10_000, "the disclaimer to close") { !disclaimer.isShowing }
        // Accepting must be recorded on the user's row on the server.
        assertTrue(synchronized(server) { server.table("users").all().single().has("generated_captions_disclaimer_accepted_at") })
        // Re-reads the counter text each time it is called, so the waits see later updates.
        val usesLeft = { screen.findViewById<TextView>(R.id.ai_caption_limited_search_number).text.toString() }
        person.waitUntil(10_000, "the usage left") { usesLeft().isNotEmpty() }
        // toInt() throws if the counter shows anything other than digits.
        val before = usesLeft().toInt()

        // A blank topic is refused on the screen and nothing is generated.
        screen.findViewById<View>(R.id.search_icon).performClick()
        // A blank topic must show the length error on the screen before any request is made.
        assertTrue(screen.findViewById<View>(R.id.search_text_length_error).isShown)

        screen.findViewById<TextView>(R.id.ai_caption_search_text).text = "summer sale"
        screen.findViewById<View>(R.id.search_icon).performClick()
        val list = screen.findViewById<RecyclerView>(R.id.ai_caption_recycler_view)
        // Generation is judged done once the list holds more than one caption.
        person.waitUntil(10_000, "the captions") { (list.adapter?.itemCount ?: 0) > 1 }
        // One generation costs one use. For example, 2 before gives "1" after.
        person.waitUntil(10_000, "one use less") { usesLeft() == (before - 1).toString() }
        // Settling lets row 0 get laid out so its view holder can be found.
        person.settle()
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        val text = first.findViewById<TextView>(R.id.caption_tv).text.toString()
        first.findViewById<View>(R.id.add_caption).performClick()

        person.waitUntil(10_000, "the screen to close") { screen.isFinishing }
        // Accepting a caption closes the writer with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        synchronized(server) {
            val held = server.table("generated_captions").all()
            // Exactly one generated row carries the accepted text, and its reaction must be
            // "like"; single() fails on zero or several matches.
            assertEquals("like", held.single { it.get("generated_text").asString == text }.get("reaction").asString)
        }
    }

    /** The program's own post store, where the composer keeps the post being written. */
    private fun posts() = component("postRepository") as PostRepository

    /** Opens the first comment screen on a new Instagram post of the program's own store. */
    private fun openFirstComment(person: Person): Pair<Long, FirstCommentActivity> {
        // createPostLocally is suspending, so runBlocking waits for the new local id. "New in" is
        // the caption the post starts with.
        val postId = runBlocking {
            posts().createPostLocally(1, PostType.INSTAGRAM, false, emptyList(), "New in", null, false, null, true)
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), FirstCommentActivity::class.java)
        intent.putPostLocalId(postId)
        intent.putPostType(PostType.INSTAGRAM)
        // The first comment screen needs the local post id and post type to know which post it
        // edits.
        val screen = Robolectric.buildActivity(FirstCommentActivity::class.java, intent).setup().get()
        person.settle()
        return postId to screen
    }

    @Test
    fun savesTheInstagramFirstCommentOnThePostWithinItsLimits() {
        val person = signedIn()
        val (postId, screen) = openFirstComment(person)
        val comment = screen.findViewById<TextView>(R.id.et_first_comment)

        // More than 30 hashtags: the screen says so and keeps the comment unsaved.
        comment.text = (1..31).joinToString(" ") { "#t$it" }
        person.settle()
        shadowOf(screen).clickMenuItem(R.id.action_save)
        person.settle()
        // An open screen after save means the save was refused.
        assertFalse(screen.isFinishing)
        // The check only requires that the 31st tag was not stored, whatever the comment held
        // before.
        assertFalse(runBlocking { posts().getInstagramFirstComment(postId) }.contains("#t31"))

        comment.text = "  Shop the look #summer  "
        shadowOf(screen).clickMenuItem(R.id.action_save)
        person.waitUntil(10_000, "the screen to close") { screen.isFinishing }
        assertEquals("Shop the look #summer", runBlocking { posts().getInstagramFirstComment(postId) })
    }

    @Test
    fun insertsChosenHashtagsIntoTheFirstCommentApart() {
        // A plan that may suggest hashtags: pricing v2 with searches left.
        synchronized(server) {
            // Both changes are made under the server's lock, since the app may be reading the same
            // rows.
            server.table("accounts").all().forEach { it.addProperty("pricing_version", "v2") }
            server.table("subscription_plans").all().single().addProperty("number_of_hashtag_searches", 30)
        }
        val person = signedIn()
        val (_, screen) = openFirstComment(person)
        screen.findViewById<View>(R.id.iv_hashtag_suggestion_fc).performClick()
        var started: Intent? = null
        person.waitUntil(10_000, "the suggestions screen") {
            // nextStartedActivity removes each started intent from the queue. takeIf keeps only
            // the one for HashtagSuggestionActivity, and the wait repeats until it shows up.
            started = shadowOf(screen).nextStartedActivity?.takeIf { it.component?.className == HashtagSuggestionActivity::class.java.name }
            started != null
        }
        val chosen = Intent().apply { putHashtagsSelected(arrayListOf("linen", "summer")) }
        // Hands the screen a result as if the suggestion activity had returned the two chosen
        // tags.
        shadowOf(screen).receiveResult(started, Activity.RESULT_OK, chosen)
        person.settle()
        // Each tag gets a leading # and a trailing space, so "linen" and "summer" become "#linen
        // #summer ".
        assertEquals("#linen #summer ", screen.findViewById<TextView>(R.id.et_first_comment).text.toString())
    }

    @Test
    fun keepsALinkInBioUrlOnThePost() {
        val person = signedIn()
        val postId = runBlocking {
            posts().createPostLocally(1, PostType.INSTAGRAM, false, emptyList(), "New in", null, false, null, true)
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), AddLinkinBioUrlActivity::class.java)
        intent.putPostLocalId(postId)
        intent.putPostType(PostType.INSTAGRAM)
        intent.putSocialProfile(profile)
        val screen = Robolectric.buildActivity(AddLinkinBioUrlActivity::class.java, intent).setup().get()
        // Lets the screen load the post before the URL is typed.
        person.settle()

        screen.findViewById<TextView>(R.id.edit_text_link_url).text = "https://shop.example/look"
        // Settles for 1_000 after typing so the save item can react to the URL.
        person.settle(1_000)
        // The save item stands in the screen's toolbar.
        screen.findViewById<View>(R.id.action_save).also { assertTrue(it.isShown) }.performClick()
        person.waitUntil(10_000, "the screen to close") { screen.isFinishing }
        val held = runBlocking { posts().getLinkinBioPostData(postId, PostType.INSTAGRAM).first() }
        // The cast fails if the saved link data is anything other than LinkData.Simple.
        assertEquals("https://shop.example/look", (held?.linkData as LinkinBioPostData.LinkData.Simple).linkUrl)
    }

    @Test
    fun editsThePostCaption() {
        val person = signedIn()
        val postId = runBlocking {
            posts().createPostLocally(1, PostType.INSTAGRAM, false, emptyList(), "New in", null, false, null, true)
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), PostCaptionActivity::class.java)
        intent.putPostLocalId(postId)
        intent.putPostType(PostType.INSTAGRAM)
        // Supplies the hash_tags_used extra with 0, as an int.
        intent.putExtra("hash_tags_used", 0)
        val screen = Robolectric.buildActivity(PostCaptionActivity::class.java, intent).setup().get()
        val caption = screen.findViewById<TextView>(R.id.edit_text_caption)
        // Waits until the screen shows "New in", the caption the post was created with, so the
        // edit replaces a loaded value.
        person.waitUntil(10_000, "the post's caption") { caption.text.toString() == "New in" }

        caption.text = "New in: linen shirts #summer"
        person.settle()
        screen.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu
            .performIdentifierAction(R.id.action_save_post_caption, 0)
        person.waitUntil(10_000, "the screen to close") { screen.isFinishing }
        // Reads the caption back from the post store, not from the screen.
        assertEquals("New in: linen shirts #summer", runBlocking { posts().getCaption(postId) })
    }

    /** What a person can see and tap: shown, with a size, and with words. */
    private fun readable(view: TextView) = view.isShown && view.width > 0 && view.height > 0 && view.text.isNotBlank()

    @Test
    fun suggestsHashtagsForTheCaptionAndHandsTheChosenBack() {
        val person = signedIn()
        val postId = runBlocking {
            posts().createPostLocally(1, PostType.INSTAGRAM, false, emptyList(), "Summer linen", null, false, null, true)
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), HashtagSuggestionActivity::class.java)
        intent.putHashtagsProfileType("instagram")
        intent.putPostLocalId(postId)
        intent.putPostType(PostType.INSTAGRAM)
        intent.putCaption("Summer linen")
        val screen = Robolectric.buildActivity(HashtagSuggestionActivity::class.java, intent).setup().get()
        person.waitUntil(10_000, "the auto tab") {
            // The auto tab counts as ready only once its fragment has a view.
            screen.supportFragmentManager.fragments.any { it is HashtagSuggestionAutoFragment && it.view != null }
        }
        val auto = screen.supportFragmentManager.fragments.first { it is HashtagSuggestionAutoFragment }.requireView()
        val list = auto.findViewById<RecyclerView>(R.id.hashtag_suggestion_recycler_view)
        // The server suggests from the tags the group already used: #shop, in its saved caption.
        val row = { list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.hashtag_item_text) }
        // The ?.let … == true form turns a missing row into false, so the wait continues.
        person.waitUntil(10_000, "the suggestion row") { row()?.let { readable(it) && it.text.contains("shop") } == true }
        // The relevance reads as the app's word, in its colour.
        val relevance = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.hashtag_item_relevance)
        // Relevance must read as the app's "high" string and use the hashtag_high colour.
        assertEquals(screen.getString(R.string.high), relevance.text.toString())
        assertEquals(screen.getColor(R.color.hashtag_high), relevance.currentTextColor)
        val selectAll = auto.findViewById<TextView>(R.id.hashtag_select_all_button)
        // Both buttons must be actually visible and tappable, not just present in the layout.
        assertTrue(readable(selectAll))
        selectAll.performClick()
        person.settle()
        val insert = auto.findViewById<TextView>(R.id.hashtag_insert_button)
        assertTrue(readable(insert))
        insert.performClick()
        person.waitUntil(10_000, "the screen to close") { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The chosen tags come back under "hashtags_inserted_bundle"; !! fails if the extra is
        // missing.
        val chosen = shadowOf(screen).resultIntent.getStringArrayListExtra("hashtags_inserted_bundle")!!
        // removePrefix lets the comparison pass whether or not the tags carry a leading #.
        assertEquals(listOf("shop"), chosen.map { it.removePrefix("#") })
    }

    @Test
    fun insertsASavedCaptionAndCountsItsUse() {
        val person = signedIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), SavedCaptionActivity::class.java)
        // Opens the list with the post caption type, as PostCaptionActivity does.
        intent.putExtra("CAPTION_TYPE", "CAPTION_TYPE_POST")
        val screen = Robolectric.buildActivity(SavedCaptionActivity::class.java, intent).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.saved_captions)
        person.waitUntil(10_000, "the saved captions") { list.findViewHolderForAdapterPosition(0) != null }
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        // Row 0 is the seeded "Sale" caption.
        assertEquals("Sale", row.findViewById<TextView>(R.id.title).text.toString())

        // The row's add button inserts the caption rather than opening it for editing.
        row.findViewById<View>(R.id.addButton).performClick()
        person.waitUntil(10_000, "the screen to close") { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The result intent carries the caption's full text, read back through getSavedCaption.
        assertEquals("Summer sale #shop", shadowOf(screen).resultIntent.getSavedCaption())
        // Inserting counts one use, taking times_used from 0 to 1 on the server row.
        assertEquals(1, synchronized(server) { server.table("saved_captions").all().single().get("times_used").asInt })
    }
}
