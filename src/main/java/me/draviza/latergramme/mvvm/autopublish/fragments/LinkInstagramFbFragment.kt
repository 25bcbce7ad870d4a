/*
 * Hosts a WebView that loads the linking page given by the view model and watches its navigations
 * to tell when an Instagram account has been linked or unlinked. onCreate creates the fragment's
 * own view model, fills in the page id from the arguments and attaches an activity-scoped shared
 * view model. onCreateView then inflates the layout and starts the WebView, which reads both, so
 * onCreate must run first. A successful link sets instagramLinkedToFb to true on the shared model.
 * An unlink shows a toast and reloads the start URL.
 */
package me.draviza.latergramme.mvvm.autopublish.fragments

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import me.draviza.latergramme.R
import me.draviza.latergramme.j.LinkInstagramFbFragmentBinding
import me.draviza.latergramme.mvvm.autopublish.viewmodels.LinkInstagramFbFragmentVM

class LinkInstagramFbFragment: Fragment() {

    companion object {
        /**
         * Key under which newInstance stores the page id and onCreate reads it back.
         */
        const val ARG_FB_PAGE_ID = "ARG_FB_PAGE_ID"

        @JvmStatic
        fun newInstance(fbPageId: String): LinkInstagramFbFragment {
            // Passing the id through arguments lets it survive when the system re-creates the
            // fragment.
            return LinkInstagramFbFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_FB_PAGE_ID, fbPageId)
                }
            }
        }
    }

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var dataBind: LinkInstagramFbFragmentBinding
    private lateinit var viewModel: LinkInstagramFbFragmentVM


    /**
     * Declared inner so it can reach viewModel and requireContext() of the enclosing fragment.
     */
    inner class LinkInstgramWebViewClient : WebViewClient() {
        /**
         * Returning true consumes the navigation, so the WebView does not load that URL; false
         * lets it load normally.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            url?.also {
                val uri = Uri.parse(it)

                /**
                 * don't move forward if the uri is opaque in order
                 * to take getQueryParameters of the url
                 */
                if (uri.isOpaque) {
                    return false
                }

                // Null when the query has no "path" parameter, so both checks below are false.
                val uriPath: String? = uri.getQueryParameter("path")

                // For example, "?path=ig_sync/menu/" matches exactly. Any URL containing
                // "/settings/instagram_ads" anywhere in its full text also matches.
                val connectionSuccessfulPath: Boolean = uriPath == "ig_sync/menu/" || url.contains("/settings/instagram_ads")
                val disconnectionSuccessfulPath: Boolean = uriPath == "/fb_ig/link_management/disconnect/success/"

                if (connectionSuccessfulPath) {
                    viewModel.externalVM.observables.instagramLinkedToFb.value = true
                    return true
                } else if (disconnectionSuccessfulPath) {
                    // The start URL is reloaded so the user lands back on the linking page after
                    // disconnecting.
                    Toast.makeText(requireContext(), R.string.instagram_account_disconnected, Toast.LENGTH_LONG).show()
                    view?.loadUrl(viewModel.linkInstagramFb.webViewUrl())
                    return true
                }
            }

            return false
        }

        /**
         * Runs after every page load, but only acts when the URI path is exactly the login page.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            url?.also {
                val uri = Uri.parse(it)

                /**
                 * don't move forward if the uri is opaque
                 */
                if (uri.isOpaque) {
                    return
                }

                // Unlike shouldOverrideUrlLoading, this compares the URI path itself rather than a
                // query parameter.
                val uriPath: String? = uri.path

                if (uriPath == "/accounts/login/") {
                    // The Handler binds to the calling thread's looper, which is the main thread
                    // for WebViewClient callbacks. The 3500 ms delay gives the page time to render
                    // before the script runs, and the empty callback ignores the script result.
                    Handler().postDelayed({
                        // hide the "create an account" call to action and the menu item
                        view?.evaluateJavascript(
                            """javascript:(function f() { 
document.querySelectorAll("a[href='/accounts/signup/phone']")[0].style.visibility = 'hidden'; 
document.querySelectorAll("a[href='/accounts/signup/phone']")[0].parentElement.style.visibility =  'hidden'
document.querySelectorAll("div[role='menuitem']")[0].style.visibility = 'hidden'
})()""", {})
                    },  3500)
                }
            }
        }
    }

    /**
     * Needs viewModel from onCreate and dataBind from onCreateView, so it is only called after
     * inflation.
     */
    private fun initWebView() {
        val linkInFb = viewModel.linkInstagramFb

        dataBind.webView.apply {
            settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = false
                setSupportZoom(true)
            }

            // Clearing with true also drops disk files. Together with LOAD_NO_CACHE, every load
            // comes from the network.
            clearCache(true)
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            webViewClient = LinkInstgramWebViewClient()
            loadUrl(linkInFb.webViewUrl())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProviders.of(this).get(LinkInstagramFbFragmentVM::class.java)
        // A missing argument leaves the page id as an empty string.
        viewModel.linkInstagramFb.fbPageId = arguments?.getString(ARG_FB_PAGE_ID) ?: ""

        // Scoped to the activity, so this is the same instance that the activity and its other
        // fragments obtain.
        val externalVMs: LinkInstagramFbFragmentVM.SharedVM = ViewModelProviders.of(requireActivity()).get(LinkInstagramFbFragmentVM.SharedVM::class.java)
        viewModel.externalVM = externalVMs
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dataBind = DataBindingUtil.inflate(inflater, R.layout.fragment_link_instagram_fb, container, false)
        initWebView()

        return dataBind.root
    }
}
