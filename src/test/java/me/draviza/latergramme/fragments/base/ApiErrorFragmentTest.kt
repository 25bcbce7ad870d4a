/*
 * Hosts ApiErrorFragment in a minimal FragmentActivity that implements ApiErrorListener and
 * records each message it receives. Each test calls showDisplayableError and compares the recorded
 * list. An error built with text must come through unchanged. Errors built with a code and a
 * number must come through as string resources instead.
 */
package me.draviza.latergramme.fragments.base

import android.app.Application
import androidx.fragment.app.FragmentActivity
import com.ralbelia.android.core.errors.DisplayableError
import me.draviza.latergramme.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * An API error reaches the screen as text: the server's own message when it sent one, else the
 * message for the error's type.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiErrorFragmentTest {

    class Host : FragmentActivity(), ApiErrorFragment.ApiErrorListener {
        /**
         * Messages are appended in the order the fragment delivers them, one per
         * onShowApiErrorMessage call.
         */
        val shown = mutableListOf<String>()
        override fun onShowApiErrorMessage(message: String) {
            shown += message
        }
    }

    private fun attached(): Pair<Host, ApiErrorFragment> {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val fragment = ApiErrorFragment()
        // commitNow attaches the fragment before it returns, so the calls that follow reach a
        // fragment already added to the host. It is added by tag only, with no container view.
        host.supportFragmentManager.beginTransaction().add(fragment, "api_error").commitNow()
        return host to fragment
    }

    @Test
    fun theServersMessageIsShownAsItIs() {
        val (host, fragment) = attached()
        fragment.showDisplayableError(DisplayableError(422, "Caption is too long"))
        assertEquals(listOf("Caption is too long"), host.shown)
    }

    @Test
    fun anErrorWithoutTextShowsTheMessageForItsType() {
        val (host, fragment) = attached()
        fragment.showDisplayableError(DisplayableError(503, 6))
        fragment.showDisplayableError(DisplayableError(429, 8))
        // Each call appends one message, so the list must hold the 503 error's message first and
        // the 429 error's second.
        assertEquals(
            listOf(host.getString(R.string.service_unavailable_error_message), host.getString(R.string.io_error_to_many_requests)),
            host.shown
        )
    }
}
