/*
 * Signs a person in through MainActivity against a StandInServer holding one reels trend, then
 * opens the trends tab. It finds the trend's Compose card by its text, runs the card's click
 * action and inspects the activity that was started. Views are searched through each Compose
 * root's unmerged semantics tree, after drawing the window so pending layout is done. The server
 * is shared by the whole class: it is started in @BeforeClass and stopped in @AfterClass.
 */
package com.ralbelia.ui_trendslist.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.ralbelia.android.core.trends.model.TrendType
import me.draviza.latergramme.mvvm.account.ui.MainActivity
import notifications.handlers.NavigationNotificationHandler.NavigationTab
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import start.Person
import stubs.server.StandInServer

/**
 * Trends: the trends tab lists the server's blog trends; a tapped trend opens its page.
 */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class TrendsTabTest {

    companion object {
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // The trend's date is the current time in epoch seconds, computed once when the class
            // starts.
            val now = System.currentTimeMillis() / 1000
            server = Person.serverWith("mia@shop.example", "secret-42")
            server.table("trends").add(com.google.gson.JsonParser.parseString(
                """{"type":"reels","date":$now,"trend_name":"Photo dump","description":"Ten photos, one beat",
                   "link_url":"https://trends.example/photo-dump"}""").asJsonObject)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    @Test
    fun listsTheReelsTrendsAndOpensATappedOne() {
        val person = Person()
        val main = person.signInToMain("mia@shop.example", "secret-42") as MainActivity
        main.selectTab(NavigationTab.TrendsTab.ordinal)
        person.settle()

        var card: SemanticsNode? = null
        // Each poll redraws the decor view before searching, so a card composed after the data
        // arrives is measured and can be found. Polling runs for up to 10,000 ms.
        person.waitUntil(10_000, "the trend card") { card = nodeWithText(drawn(main.window.decorView), "Photo dump"); card != null }
        var clickable = card
        // The text node need not carry the click action itself, so the loop climbs to the nearest
        // ancestor that has OnClick. If the root is reached without one, clickable is null and the
        // !! fails the test.
        while (clickable != null && SemanticsActions.OnClick !in clickable.config) clickable = clickable.parent
        clickable!!.config[SemanticsActions.OnClick].action!!.invoke()
        person.settle()

        // nextStartedActivity returns the next start intent recorded on the application's shadow,
        // here the one the click produced.
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(TrendWebviewActivity::class.java.name, opened.component!!.className)
        assertEquals("https://trends.example/photo-dump", opened.getStringExtra("SELECTED_TREND_URL"))
        assertEquals(TrendType.REELS_TRENDS, opened.getSerializableExtra("trend_type"))
    }

    /** Robolectric draws no frames, and Compose measures a changed layout only when the window is drawn. */
    private fun drawn(view: View): View {
        // coerceAtLeast(1) keeps createBitmap from rejecting a zero width or height before the
        // window is laid out.
        view.draw(Canvas(Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)))
        return view
    }

    private fun nodeWithText(view: View, text: String): SemanticsNode? {
        // Search is depth-first: a Compose root answers from its semantics tree, a ViewGroup
        // returns the first match among its children in order, and any other view gives null.
        if (view is ViewRootForTest) return find(view.semanticsOwner.unmergedRootSemanticsNode, text)
        if (view is ViewGroup) (0 until view.childCount).forEach { i -> nodeWithText(view.getChildAt(i), text)?.let { return it } }
        return null
    }

    private fun find(node: SemanticsNode, text: String): SemanticsNode? {
        // The node's text only has to contain the search string, so a longer text also matches;
        // the first match in depth-first order wins.
        if (node.config.getOrNull(SemanticsProperties.Text)?.toString()?.contains(text) == true) return node
        node.children.forEach { child -> find(child, text)?.let { return it } }
        return null
    }
}
