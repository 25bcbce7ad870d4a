/*
 * Checks where each row of the signed-in account tab leads, using Robolectric and a StandInServer
 * that is seeded once for the whole class. Every test starts from accountTab(), which signs in,
 * selects the account tab and waits until the first group's profile count has loaded, so no tap
 * lands on an empty screen. The tests then follow what the tap produced: a fragment found by tag,
 * the latest dialog, the next started activity, or a server-side or preferences change. The text
 * and find helpers read views by id name or by their shown text. The seed shapes every
 * expectation, so changing it means changing the assertions too.
 */
package me.draviza.latergramme.mvvm.account.ui

import android.net.ConnectivityManager
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import me.draviza.latergramme.AppConfig
import me.draviza.latergramme.R
import notifications.handlers.NavigationNotificationHandler.NavigationTab
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetwork
import start.Person
import stubs.server.StandInServer

/**
 * Account settings from the account tab after signing in: switching the group, help,
 * how publishing works, the privacy policy and terms, and the monthly posts left of the plan.
 */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class AccountSettingsTest {

    /**
     * The server is started before the first test and stopped after the last, so all tests in the
     * class share one seeded account.
     */
    companion object {
        private const val EMAIL = "ana@shop.example"
        private const val PASSWORD = "secret-42"
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Seeds one user, a "Studio" group, and three profiles: "shop" in group 1, and
            // "studio" and "studio_fb" in group 2. The switch test treats Studio as group 2,
            // expecting two profiles and the "/cluster/2" channel. There are also three posted
            // grams for user 1, the three posts the review test relies on.
            server = StandInServer.start(
                """{"users":[{"email":"$EMAIL","password":"$PASSWORD"}],
                   "groups":[{"name":"Studio","account_id":1,"contributor":false}],
                   "social_profiles":[{"nickname":"shop","profile_type":"instagram","group_id":1,"user_id":1},
                                      {"nickname":"studio","profile_type":"instagram","group_id":2,"user_id":1},
                                      {"nickname":"studio_fb","profile_type":"facebook","group_id":2,"user_id":1}],
                   "grams":[{"user_id":1,"social_profile_id":9,"group_id":9,"posted_time":1700000000},
                            {"user_id":1,"social_profile_id":9,"group_id":9,"posted_time":1700100000},
                            {"user_id":1,"social_profile_id":9,"group_id":9,"posted_time":1700200000}]}"""
            )
            // Edits the single account after start. The group_ids value [1,2] gives the user both
            // groups, so the group list can offer Studio. The plan fields feed the monthly-posts
            // test: 12 becomes Instagram's count, and max_posts "30" becomes both the plan feature
            // text and Facebook's count.
            server.table("accounts").all().single().apply {
                add("group_ids", com.google.gson.JsonParser.parseString("[1,2]"))
                addProperty("plan_type", "PREMIUM")
                addProperty("max_posts", "30")
                addProperty("instagram_posts_left", 12)
            }
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    /**
     * Returns the MainActivity together with the person because the tests need it for the fragment
     * manager, resources and started intents. The wait on "1 social profile" (group 1 holds only
     * "shop") makes sure the account has loaded first.
     */
    private fun accountTab(): Pair<Person, MainActivity> {
        val person = Person()
        val main = person.signInToMain(EMAIL, PASSWORD) as MainActivity
        main.selectTab(NavigationTab.AccountTab.ordinal)
        person.settle()
        person.waitUntil(10_000, "the profile count") { person.text("number_of_social_profile_text_view") == "1 social profile" }
        return person to main
    }

    private fun Person.text(idName: String) = (waitForView(idName) as TextView).text.toString()

    /**
     * Searches depth-first, visiting children in index order, and returns the first TextView whose
     * whole text equals the given text. It returns null if nothing matches, so callers can poll
     * until the list fills.
     */
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun switchesToAnotherGroupAndItsProfilesAndChannel() {
        val (person, main) = accountTab()
        // The application is cast to AppConfig so the test can reach its ConnectivityManager and
        // webSocketClient.
        val config = RuntimeEnvironment.getApplication() as AppConfig
        // The host brings the network up, so the realtime connection starts.
        shadowOf(config.getSystemService(ConnectivityManager::class.java)).networkCallbacks
            .forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        // The tap shows the group list as a DialogFragment, which is then looked up by its
        // "group_list_fragment" tag.
        person.tap("access_group_button")
        val sheet = main.supportFragmentManager.findFragmentByTag("group_list_fragment") as DialogFragment
        var row: View? = null
        // Rows may appear only after the list loads, so find runs again on every poll until
        // "Studio" shows up.
        person.waitUntil(10_000, "the Studio group") { row = find(sheet.requireView(), "Studio"); row != null }
        // The matched TextView may not handle clicks itself. The loop climbs through parents until
        // it reaches a view with a click listener, assuming one exists before the top of the
        // hierarchy.
        var clickable: View = row!!
        while (!clickable.hasOnClickListeners()) clickable = clickable.parent as View
        clickable.performClick()

        // Group 2 holds two profiles, so the count changing from 1 to 2 shows that the switch
        // reloaded the profiles.
        person.waitUntil(10_000, "the Studio profiles") { person.text("number_of_social_profile_text_view") == "2 social profiles" }
        assertEquals("Studio", person.text("group_name_text_view"))
        // Each subscription is a pair, and its second element is the channel path. Group 2 should
        // be subscribed as "/cluster/2" once the connection made available above is up.
        person.waitUntil(20_000, "the Studio channel") {
            config.webSocketClient.subscriptions.value.any { it.second == "/cluster/2" }
        }
    }

    @Test
    fun helpOpensTheSupportFormWithItsTagsAndTheHelpDocs() {
        val (person, main) = accountTab()
        person.tap("layout_help")
        // The help sheet is a DialogFragment tagged "help_sheet". Its buttons are clicked directly
        // inside the sheet's view.
        var sheet = main.supportFragmentManager.findFragmentByTag("help_sheet") as DialogFragment
        sheet.requireView().findViewById<View>(R.id.contact_support_button).performClick()
        person.settle()
        // nextStartedActivity takes the oldest intent the activity started, here the support
        // request form. The form carries its subject and tags as extras.
        val form = shadowOf(main).nextStartedActivity
        assertEquals("zendesk.support.request.RequestActivity", form.component?.className)
        assertEquals("Android ticket", form.getStringExtra("subject"))
        assertTrue(form.getStringArrayExtra("tags")!!.contains("app_version_6.18.1.0"))

        person.tap("layout_help")
        // The sheet is fetched by tag again after the second tap instead of reusing the first
        // reference.
        sheet = main.supportFragmentManager.findFragmentByTag("help_sheet") as DialogFragment
        sheet.requireView().findViewById<View>(R.id.help_docs_button).performClick()
        val docs = person.followTo("me.draviza.latergramme.activities.WebViewActivity")
        assertEquals(main.getString(R.string.help_doc_web_link), docs.intent.getStringExtra("web_url"))
    }

    @Test
    fun howPublishingWorksLinksToItsHelpArticle() {
        val (person, main) = accountTab()
        person.tap("layout_manual_publish_tutorial")
        var content: TextView? = null
        // The dialog's content view is captured inside the poll and is accepted only once it is
        // shown. single() below then needs exactly one ClickableSpan in the text.
        person.waitUntil(10_000, "the tutorial") { content = ShadowDialog.getLatestDialog()?.findViewById(R.id.text_view_content); content?.isShown == true }
        val text = content!!.text as Spanned
        val link = text.getSpans(0, text.length, ClickableSpan::class.java).single()
        assertEquals(main.getString(R.string.tutorial_publishing_methods_link_text), text.substring(text.getSpanStart(link), text.getSpanEnd(link)))
        link.onClick(content!!)
        // Clicking the span starts an activity whose data is the article's address.
        assertEquals("https://help.example/hc/en-us/articles/360043360553", shadowOf(main).nextStartedActivity.dataString)
    }

    @Test
    fun opensThePrivacyPolicyAndTerms() {
        val (person, main) = accountTab()
        person.tap("layout_privacy_policy")
        // Started intents are consumed in order, so this read takes the policy intent and the next
        // one takes the terms intent.
        val policy = shadowOf(main).nextStartedActivity
        assertEquals("me.draviza.latergramme.activities.WebViewActivity", policy.component?.className)
        assertEquals(main.getString(R.string.policy_link), policy.getStringExtra("web_url"))
        person.tap("layout_terms_condition")
        assertEquals(main.getString(R.string.terms_condition_link), shadowOf(main).nextStartedActivity.getStringExtra("web_url"))
    }

    @Test
    fun showsTheMonthlyPostsLeftOfThePlan() {
        val (person, _) = accountTab()
        person.tap("layout_monthly_posts")
        person.followTo("me.draviza.latergramme.mvvm.monthlyPosts.MonthlyPostsActivity")
        val screen = person.screen
        assertEquals(screen.getString(R.string.starter_plan), person.text("plan_sub_title_tv"))
        // The format arguments 1 and "30" match the seeded max_posts, which is kept as the string
        // "30".
        assertEquals(screen.getString(R.string.plan_feature_detail, 1, "30"), person.text("plan_feature_tv"))
        // Each platform's row shows its count: Instagram's held by the account, Facebook's the plan's 30.
        val rows = person.view<androidx.recyclerview.widget.RecyclerView>("posts_left_rv")!!
        // The list binds its rows asynchronously, so the test waits for at least two before
        // reading them.
        person.waitUntil(10_000, "the posts left of each platform") { rows.childCount >= 2 }
        val counts = (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.posts_left_tv) }
        // Every row's count must be laid out (shown, non-zero width) and numeric. Only the first
        // two rows are checked in order: Instagram 12, then Facebook 30.
        assertTrue(counts.all { it.isShown && it.width > 0 && it.text.toString().toIntOrNull() != null })
        assertEquals(listOf("12", "30"), counts.take(2).map { it.text.toString() })
        person.snapshot("monthly-posts")
    }

    @Test
    fun asksForAReviewWhenTheServerSaysSoAndChecksForAnUpdate() {
        val (person, main) = accountTab()
        // The user has posted three times (elsewhere): the server prompts a review. Play (the host's part,
        // absent here) answers the review request with an error, and the app notes the time.
        val prefs = main.getSharedPreferences("app_info", android.content.Context.MODE_PRIVATE)
        // The poll ends once the "app_info" preferences hold "last_review_time". Only after that
        // is the update reminder checked.
        person.waitUntil(10_000, "the review requested") { prefs.contains("last_review_time") }
        assertTrue(main.updateManager!!.isReminderDue())
    }
}
