/*
 * Hands links tapped in a WebView to the host as VIEW intents and reports page loading.
 * onOpenDeepLink receives each intent, and the catch loads the link inside the WebView only if
 * that callback lets ActivityNotFoundException escape. updateLoading gets true when a page starts
 * and false when it finishes.
 */
package app.tabs

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class DeepLinkWebViewClient(
    private val updateLoading: (Boolean) -> Unit,
    private val onOpenDeepLink: (Intent) -> Unit,
) : WebViewClient() {

    // Every link is handed out as a VIEW intent; the WebView only loads it when no activity can handle it.
    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest
    ): Boolean {
        val uri = request.url.toString()

        try {
            onOpenDeepLink(
                Intent(Intent.ACTION_VIEW, Uri.parse(uri)).apply {
                    addCategory(Intent.CATEGORY_BROWSABLE)
                    // FLAG_ACTIVITY_REQUIRE_NON_BROWSER makes the launch fail unless a non-browser
                    // app claims the link, so plain web pages reach the fallback.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REQUIRE_NON_BROWSER
                }
            )
        } catch (ex: ActivityNotFoundException) {
            view?.loadUrl(uri)
        }

        // Returning true tells the WebView not to load the URL on its own in either branch.
        return true
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        updateLoading(true)
    }

    override fun onPageFinished(view: WebView, url: String) {
        updateLoading(false)
    }
}
