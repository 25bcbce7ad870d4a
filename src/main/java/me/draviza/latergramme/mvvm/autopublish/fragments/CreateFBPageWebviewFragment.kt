/*
 * Hosts a WebView that loads the page-creation URL held by its view model and inspects each
 * navigation for a page_id query parameter. When one appears, the id is written to a value on the
 * activity-scoped shared view model and that navigation is cancelled, so the activity side learns
 * of the new page. Both view models are set in onCreate, before onCreateView builds the WebView.
 */
package me.draviza.latergramme.mvvm.autopublish.fragments

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import me.draviza.latergramme.R
import me.draviza.latergramme.databinding.CreateFbPageWebviewBinding
import me.draviza.latergramme.mvvm.autopublish.viewmodels.CreateFBPageWebviewFragmentVM

class CreateFBPageWebviewFragment : Fragment() {

    private lateinit var viewModel: CreateFBPageWebviewFragmentVM
    private lateinit var dataBind: CreateFbPageWebviewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProviders.of(this).get(CreateFBPageWebviewFragmentVM::class.java)

        viewModel.externalVM = ViewModelProviders.of(requireActivity())
            .get(CreateFBPageWebviewFragmentVM.SharedVM::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dataBind = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_create_fb_page_webview,
            container,
            false
        )
        initWebView()

        return dataBind.root
    }

    private fun initWebView() {
        dataBind.webView.apply {

            settings.javaScriptEnabled = true
            settings.domStorageEnabled = false
            settings.setSupportZoom(true)

            // Clears cached content and sets the cache mode to skip the cache, so each load comes
            // from the network.
            clearCache(true)
            settings.cacheMode = WebSettings.LOAD_NO_CACHE

            // Installed before loadUrl so the first page's own redirects already pass through the
            // page_id check.
            webViewClient = AddFacebookPageWebViewClient()

            viewModel.createFBPage.url.apply {
                loadUrl(this)
            }
        }
    }

    private inner class AddFacebookPageWebViewClient : WebViewClient() {

        // A URL carrying "page_id" means the page was created; report it instead of loading it.
        @Suppress("DEPRECATION")
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {

            val uri = Uri.parse(url)

            // Opaque URIs such as mailto: have no query part, and queryParameterNames throws on
            // them, so they are left to the WebView.
            if (uri.isOpaque)
                return false

            // For example, ...?page_id=123 gives pageId "123".
            if (uri.queryParameterNames.contains("page_id")) {

                val pageId = uri.getQueryParameter("page_id")

                viewModel.externalVM.observables.createFBPageSuccess.value = pageId

                // Returning true cancels this load, so the WebView stays on the current page.
                return true
            }

            return false
        }
    }
}
