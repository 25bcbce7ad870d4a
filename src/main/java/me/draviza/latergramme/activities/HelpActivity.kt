/*
 * Shows a help page in a WebView, loading a URL kept as a string resource with JavaScript, DOM
 * storage and zoom turned on. A toolbar gives an up button and a menu action that opens support
 * contact. The WebViewClient shows the progress bar when a page starts loading and hides it when
 * loading finishes. Views are looked up lazily, so they must not be used before setContentView
 * runs in onCreate.
 */
package me.draviza.latergramme.activities

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import me.draviza.latergramme.R
import me.draviza.latergramme.utils.SupportContact
import progress.ProgressBarHelper

class HelpActivity : AppCompatActivity() {

    private val webViewHelp by lazy { findViewById<WebView>(R.id.webview_help) }
    private val progressBar by lazy { findViewById<ProgressBar>(R.id.progress_bar) }
    private val toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }

    private fun initActionBar() {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)
    }

    private val webViewClient = object : WebViewClient() {

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            hideProgressBar()
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            showProgressBar()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        with(webViewHelp) {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.setSupportZoom(true)
            // Inside with(webViewHelp) a bare webViewClient names the WebView's own property, so
            // the qualifier is needed to pick the activity's client.
            webViewClient = this@HelpActivity.webViewClient
            loadUrl(getString(R.string.help_doc_web_link))
        }
    }

    /**
     * Posting through runOnUiThread lets this be called from any thread.
     */
    fun hideProgressBar() = runOnUiThread { ProgressBarHelper.hide(progressBar) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help)

        initActionBar()
        initWebView()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_help, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            R.id.action_contact -> SupportContact.open(this)
        }

        // The item still goes to super after being handled here, and super's result is returned.
        return super.onOptionsItemSelected(item)
    }

    fun showProgressBar() = runOnUiThread { ProgressBarHelper.show(progressBar) }
}
