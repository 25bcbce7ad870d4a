package me.draviza.latergramme.mvvm.telrotra

import android.content.DialogInterface
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.ralbelia.android.core.post.domain.model.PinterestPost
import start.waitUntilShown
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.sytaro.view.PostLinkDialogFragment
import me.draviza.latergramme.mvvm.telrotra.view.fragment.PostTitleDialogFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import start.Person
import start.openComposer
import stubs.server.StandInServer
import java.time.LocalDateTime

/** The composer's platform options (issue 14 jobs 7, 9; issue 32 job 2): TikTok options and publish method, a pin's title and link, a reel. */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class ComposerOptionsTest {

    companion object {
        private const val PUBLISH_METHOD = "me.draviza.latergramme.mvvm.sytaro.publishmethod.view.PublishMethodPickerActivity"
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer.start(
                """{"users":[{"email":"ana@shop.example","password":"secret-42"},{"email":"bo@shop.example","password":"secret-42"},
                           {"email":"cy@shop.example","password":"secret-42"}],
                   "social_profiles":[{"nickname":"shop","profile_type":"instagram","group_id":1,"user_id":1},
                                      {"nickname":"clips","profile_type":"tiktok","group_id":2,"user_id":2,
                                       "is_business":true,"business_account_token":"tt-token"},
                                      {"nickname":"pins","profile_type":"pinterest","group_id":3,"user_id":3}]}"""
            )
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    @Test
    fun schedulesATikTokPostWithItsOptionsByNotification() {
        val person = Person()
        val page = person.openComposer("bo@shop.example")
        // A TikTok business profile publishes automatically until the person picks notifications.
        assertEquals(person.screen.getString(R.string.auto_publish_to_tiktok), person.view<TextView>("tv_publish_method")!!.text.toString())
        val comments = page.requireView().findViewById<CompoundButton>(R.id.switch_comments)
        val duet = page.requireView().findViewById<CompoundButton>(R.id.switch_duet)
        // A new post allows comments only; the person turns comments off and duets on.
        person.waitUntil(10_000, "the post's options") { comments.isChecked }
        assertFalse(duet.isChecked)
        comments.performClick()
        duet.performClick()
        person.settle()

        person.tap("tv_publish_method_change")
        person.followTo(PUBLISH_METHOD)
        assertTrue(person.waitForView("button_manual_publish").height > 0)
        // Issue 53 item 4: the bar shows the words of the composer's row that opens it.
        val bar = person.view<Toolbar>("toolbar")!!
        assertTrue((0 until bar.childCount).map { bar.getChildAt(it) }.any { it is TextView && it.isShown && it.width > 0 && it.text.toString() == person.screen.getString(R.string.screens_a1_publish_method) })
        // Issue 50 item 3: each option shows its headline.
        for ((button, headline) in listOf("button_auto_publish" to R.string.dialog_title_create_auto_publish, "button_manual_publish" to R.string.summary_section_subtitle2)) {
            val shown = person.waitForView(button).findViewById<TextView>(R.id.textview_headline)
            assertTrue(shown.isShown && shown.text.toString() == person.screen.getString(headline))
        }
        person.tap("button_manual_publish")
        person.screen.onBackPressed()
        person.waitUntil(10_000, "the picker to close") { person.screen.isFinishing }
        val composer = page.requireActivity()
        person.waitUntil(10_000, "the notification method") {
            page.requireView().findViewById<TextView>(R.id.tv_publish_method).text.toString() ==
                composer.getString(R.string.summary_section_subtitle2)
        }

        val time = LocalDateTime.now().plusDays(1).withSecond(0).withNano(0)
        page.onDateTimeSelected(time, false)
        person.settle()
        page.requireView().findViewById<View>(R.id.btn_submit).performClick()
        person.waitUntil(10_000, "the post on the server") { synchronized(server) { server.table("grams").all().any { it.get("social_profile_id").asLong == 2L } } }
        val gram = server.table("grams").all().single { it.get("social_profile_id").asLong == 2L }
        assertFalse(gram.get("auto_publish").asBoolean)
        assertFalse(gram.get("allow_tiktok_comment").asBoolean)
        assertTrue(gram.get("allow_tiktok_duet").asBoolean)
        assertFalse(gram.get("allow_tiktok_stitch").asBoolean)
    }

    @Test
    fun givesAPinItsTitleAndLinkInTheirDialogs() {
        val person = Person()
        val page = person.openComposer("cy@shop.example")
        person.tap("pin_title_container")
        submitIn(person, page, PostTitleDialogFragment::class.java, "Linen shirts")
        person.tap("website_link_container")
        submitIn(person, page, PostLinkDialogFragment::class.java, "https://shop.example/linen")
        val title = page.requireView().findViewById<TextView>(R.id.tv_pin_title_added)
        person.waitUntil(10_000, "the title on the page") { title.text.toString() == "Linen shirts" }

        val link = page.requireView().findViewById<TextView>(R.id.tv_website_link_added)
        person.waitUntil(10_000, "the link on the page") { link.text.toString() == "https://shop.example/linen" }
        // The pin keeps both for scheduling.
        person.waitUntil(10_000, "the pin's title and link") {
            (page.viewModel.observePost().value as? PinterestPost)?.let { it.title == "Linen shirts" && it.linkUrl == "https://shop.example/linen" } == true
        }
    }

    /** Types [text] into the page's [type] dialog and taps its done button. */
    private fun submitIn(person: Person, page: Fragment, type: Class<out DialogFragment>, text: String) {
        person.waitUntil(10_000, type.simpleName) { page.childFragmentManager.fragments.any { type.isInstance(it) && (it as DialogFragment).dialog?.isShowing == true } }
        val dialog = (page.childFragmentManager.fragments.first { type.isInstance(it) } as DialogFragment).requireDialog() as AlertDialog
        dialog.findViewById<TextView>(R.id.editText_link_url)!!.text = text
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        person.settle()
    }
}
