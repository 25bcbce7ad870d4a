/*
 * Shows a web page in a WebView, taking the URL from the intent's "web_url" extra. onCreate binds
 * the views first, because every later step uses them, then reads the URL, picks a toolbar title,
 * wires navigation and finally configures and loads the WebView. A WebViewClient shows the
 * progress bar when a page starts loading and hides it when it finishes.
 */
package me.draviza.latergramme.activities

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.binding.ActivityWebviewBinding
import progress.ProgressBarHelper
import me.draviza.latergramme.R

class WebViewActivity : AppCompatActivity() {
    private lateinit var viewBinding: ActivityWebviewBinding
    private lateinit var webViewHelp: WebView
    private lateinit var toolbar: Toolbar
    private lateinit var progressBar: ProgressBar
    /**
     * Stays empty when the intent has no "web_url" extra; that empty string is then passed to
     * loadUrl.
     */
    private var webUrl: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityWebviewBinding.inflate(layoutInflater)
        setContentView(viewBinding.rootView)
        initView()
        getWebLinkUrl()
        setToolbarTitle()
        initActionBar()
        initWebView()
    }

    // initialisation
    private fun initView() {
        webViewHelp = viewBinding.webviewHelp
        toolbar = viewBinding.toolbar
        progressBar = viewBinding.webviewProgressBar.progressBar
    }

    private fun getWebLinkUrl() {
        // A missing extra falls back to an empty string, which matches none of the known links in
        // setToolbarTitle.
        webUrl = intent.getStringExtra("web_url") ?: ""
    }

    private fun setToolbarTitle() {
        // The title is chosen by exact comparison with three link string resources; any other URL
        // keeps the toolbar's existing title.
        if (webUrl == getString(R.string.help_doc_web_link)) {
            toolbar.title = getString(R.string.support_activity_title)
        } else if (webUrl == getString(R.string.policy_link)) {
            toolbar.title = getString(R.string.privacy_policy_label)
        } else if (webUrl == getString(R.string.terms_condition_link)) {
            toolbar.title = getString(R.string.terms_condition_label)
        }
    }

    private fun initActionBar() {
        val navigationListener = View.OnClickListener { finish() }
        toolbar.setNavigationOnClickListener(navigationListener)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        // JavaScript and DOM storage are turned on for the loaded pages, and the user may zoom.
        webViewHelp.settings.javaScriptEnabled = true
        webViewHelp.settings.domStorageEnabled = true
        webViewHelp.settings.setSupportZoom(true)

        // webViewClient is declared below but is initialised during construction, before onCreate,
        // so it is already set here.
        webViewHelp.webViewClient = webViewClient
        webViewHelp.loadUrl(webUrl)
    }

    private val webViewClient: WebViewClient = object : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            showProgressBar()
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            hideProgressBar()
        }
    }

    /**
     * Posts to the UI thread, so it is safe to call from a callback that may run off the main
     * thread.
     */
    fun hideProgressBar() {
        runOnUiThread { ProgressBarHelper.hide(progressBar) }
    }

    fun showProgressBar() {
        runOnUiThread { ProgressBarHelper.show(progressBar) }
    }
}
