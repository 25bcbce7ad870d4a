/*
 * Watches a WebView during Instagram sign-in and turns the URLs it sees into callbacks that a
 * subclass implements. shouldOverrideUrlLoading checks each URL in a fixed order. A basic-display
 * callback path yields a code from the query. The scheduler callback yields the access_token from
 * the fragment, or an error description. A bare Instagram home page reloads the forced auth URL,
 * and anything else goes to handleOtherUrl. buildAuthUrl builds the token-response authorize URL
 * whose redirect lands on that scheduler callback.
 */
package me.draviza.latergramme.socialProfiles.instagram.instagramAuthentication

import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import logging.AppLogger

abstract class InstagramAuthWebViewClient(private val forceRedirectionAuthUrl: String) : WebViewClient() {

    final override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        onPageLoaded(url)
    }

    final override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        try {
            val uri = Uri.parse(url)
            // containsAll ignores order and position, so any path holding all three segments
            // matches. A missing code is passed on as an empty string, and returning false lets
            // the WebView keep loading the page.
            if (uri.pathSegments.containsAll(listOf("auth","instagram_basic_display","callback"))){
                val code = uri.getQueryParameter("code") ?: ""
                onAuthCodeReceived(code)
                return false
            }

            if (url.contains("https://app.scheduler.example/users/auth/instagram/callback")) {
                handleAuthCallback(url)
                // Returning true stops the WebView from loading the callback URL itself.
                return true
            }

            // Landing on the Instagram home page means the login flow lost the auth redirect
            if (isInstagramHomeUrl(url)) {
                view.loadUrl(forceRedirectionAuthUrl)
                onForceRedirect()
                return true
            }
        } catch (throwable: Throwable) {
            // Failures from parsing or from subclass callbacks are only logged, and the URL still
            // falls through to handleOtherUrl.
            AppLogger.d(throwable, url)
        }
        return handleOtherUrl(view, url)
    }

    // Reads the access token from the URL fragment of the callback
    private fun handleAuthCallback(url: String) {
        val uri = Uri.parse(url)
        val fragment = uri.fragment

        // When there is no token and no error_description, the subclass gets no callback at all;
        // the case is only logged.
        if (fragment == null || !fragment.contains("access_token=")) {
            val errorDescription = uri.getQueryParameter("error_description")
            if (errorDescription != null) {
                onAuthError(errorDescription)
            }
            AppLogger.d(RuntimeException("Error handling Ins auth callback"), url)
            return
        }

        // For a fragment "access_token=abc&expires_in=60" this passes "abc"; with no '&' the whole
        // remainder is taken.
        onAuthCodeReceived(fragment.substringAfter("access_token=").substringBefore("&"))
    }

    private fun isInstagramHomeUrl(url: String): Boolean = when (url) {
        "https://www.instagram.com/" -> true
        else -> false
    }

    open fun handleOtherUrl(view: WebView, url: String): Boolean {
        return false
    }

    abstract fun onPageLoaded(url: String)

    abstract fun onForceRedirect()

    abstract fun onAuthCodeReceived(code: String)

    abstract fun onAuthError(error: String)

    companion object {
        fun buildAuthUrl(permissionScope: String) =
            "https://api.instagram.com/oauth/authorize/" +
                    "?client_id=YOUR_INSTAGRAM_CLIENT_ID" +
                    "&hl=en" +
                    "&redirect_uri=https://app.scheduler.example/users/auth/instagram/callback" +
                    "&response_type=token" +
                    "&scope=" + permissionScope
    }
}
