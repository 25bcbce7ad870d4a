/*
 * Hosts a WebView that loads the backend's Instagram OAuth page and watches each redirect it
 * follows to learn how the connection ended. The lazily built authUrl and webClient feed
 * loadAuthPage, which runs from onCreateView once the binding exists. The client's handleOtherUrl
 * parses each redirect, stores the profile id and nickname on the view model and sets its
 * connected flag. observeViewModel, started in onViewCreated, turns that flag into navigation to
 * the connected or profile-taken screen. The resultPending field, shared by the client and the
 * observer, makes sure only a result set by a redirect navigates.
 */
package me.draviza.latergramme.socialProfiles.instagram.instagramAuthentication

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.ralbelia.android.core.network.endpoints.Hosts
import app.binding.FragmentInstagramAuthBinding
import logging.AppLogger
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.onboard.view.activity.OnBoardActivity
import app.utils.LifecycleDelayer

class InstagramAuthFragment : Hilt_InstagramAuthFragment() {
    private lateinit var binding: FragmentInstagramAuthBinding
    /**
     * Query parameter whose non-empty value on a redirect marks a successful connection.
     */
    internal val socialProfileIdKey = "new_social_profile_id"

    private val viewModel by viewModels<InstagramAuthViewModel>()

    /**
     * The presence of this query parameter, with any value, marks a failed connection.
     */
    internal val errorKey = "error"
    // Set when a redirect delivers a result that has not been navigated for yet.
    private var resultPending = false
    /**
     * Built on first access, which must come after attach because it reads requireContext and
     * requireArguments. For example, socialSetId 5 and groupId 3 give
     * "?social_identity_id=5&group_id=3", and socialSetId 0 with groupId 3 gives "?group_id=3".
     * When both are 0 or less, the bare path is used.
     */
    private val authUrl by lazy {
        val host = Hosts.apiHost(requireContext())

        var url = host + "/oauth/instagram_basic_display"

        val args = InstagramAuthFragmentArgs.fromBundle(requireArguments())

        if (args.socialSetId > 0) {
            url += "?social_identity_id=${args.socialSetId}&group_id=${args.groupId}"
        } else if (args.groupId > 0) {
            url += "?group_id=${args.groupId}"
        }

        return@lazy url
    }

    /**
     * Created on first use in loadAuthPage, so it captures the already built authUrl. Its
     * callbacks update this fragment's binding and viewModel directly.
     */
    private val webClient by lazy {
        object : InstagramAuthWebViewClient(authUrl) {
            override fun onAuthCodeReceived(token: String) {
                AppLogger.log("Token success")
            }

            /**
             * Hides the spinner that handleOtherUrl shows for every intercepted URL.
             */
            override fun onPageLoaded(url: String) {
                binding.progressBarContainer.visibility = View.GONE
            }

            /**
             * The checks run in order: Facebook mobile URLs are blocked with a toast, opaque URIs
             * pass through, then the query parameters select error, success or the login-page
             * script.
             */
            override fun handleOtherUrl(view: WebView, url: String): Boolean {
                binding.progressBarContainer.visibility = View.VISIBLE
                val uri = Uri.parse(url)

                // This is a plain substring match, so the text is caught anywhere in the URL,
                // including inside a query.
                if (url.contains("m.facebook.com/")) {
                    binding.progressBarContainer.visibility = View.GONE
                    Toast.makeText(
                        context,
                        getString(R.string.facebook_unavailable),
                        Toast.LENGTH_SHORT
                    ).show()
                    return true // prevent navigation to the facebook url
                }

                // If not a hierarchical Uri, i.e. no host, etc.
                // e.g. javascript:(function(){})()
                if (uri.isOpaque) {
                    return false
                }

                // The error check runs before the id check, so a URL carrying both is treated as a
                // failure. For example, "?error=x&nickname=bob" stores "bob", and the observer
                // opens the profile-taken screen with it.
                val queryParamsNames = uri.queryParameterNames
                val socialProfileId = uri.getQueryParameter(socialProfileIdKey) ?: ""
                if (queryParamsNames.contains(errorKey)) {
                    viewModel.nickname = uri.getQueryParameter("nickname")
                    // The flag must be set before setConnected, because setting the LiveData value
                    // dispatches at once to an active observer, and the observer drops values
                    // while the flag is false.
                    resultPending = true
                    viewModel.setConnected(false)
                    return false
                } else if (socialProfileId.isNotEmpty()) {
                    // The id is stored before setConnected(true) so the observer can read it when
                    // it navigates.
                    viewModel.setSocialProfileId(socialProfileId)
                    viewModel.nickname = uri.getQueryParameter("nickname")
                    resultPending = true
                    viewModel.setConnected(true)
                    return true
                } else if (uri.path == "/accounts/login/") {
                    // hide the phone sign-up, menu and Facebook login elements of the login page
                    LifecycleDelayer.delayOnLifecycle(binding.webView, 1500L) {
                        binding.webView.evaluateJavascript("javascript:(function f() { \n" +
                                "document.querySelectorAll(\"a[href='/accounts/signup/phone']\")[0].style.visibility = 'hidden'; \n" +
                                "document.querySelectorAll(\"a[href='/accounts/signup/phone']\")[0].parentElement.style.visibility =  'hidden'\n" +
                                "document.querySelectorAll(\"div[role='menuitem']\")[0].style.visibility = 'hidden'\n" +
                                "document.querySelectorAll(\".coreSpriteFacebookIconInverted\")[0].parentElement.parentElement.style.visibility = 'hidden'\n" +
                                "document.querySelectorAll(\"._0tv-g\")[0].parentElement.style.visibility = 'hidden'\n" +
                                "})()"
                        ) {}
                    }
                }

                return false
            }

            override fun onAuthError(message: String) {
            }

            override fun onForceRedirect() {
            }
        }
    }

    /**
     * Clears every cookie and the cache so the page starts with no stored session. The
     * Authorization header is added only when canAuthenticate finds a user with an email and a
     * non-empty token; otherwise the map stays empty.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun loadAuthPage() {
        val cookieManager = CookieManager.getInstance()
        cookieManager.removeAllCookies(null)

        val headers = hashMapOf<String, String>()
        if (viewModel.canAuthenticate()) {
            val authHeader =
                "Token token=\"${viewModel.authToken}\", email=\"${viewModel.userEmail}\""
            headers["Authorization"] = authHeader
        }

        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.setSupportZoom(true)
        binding.webView.clearCache(true)
        binding.webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        // The client must be attached before loadUrl so the very first redirects already reach
        // handleOtherUrl.
        binding.webView.webViewClient = webClient

        binding.webView.loadUrl(authUrl, headers)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentInstagramAuthBinding.inflate(inflater, container, false)

        // Runs here rather than in onViewCreated because it needs binding; authUrl is resolved on
        // this first access.
        loadAuthPage()

        return binding.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
    }

    private fun observeViewModel() {
        // Observing with viewLifecycleOwner ties the observer to the current view, so a recreated
        // view registers a fresh observer.
        viewModel.connectedResult.observe(viewLifecycleOwner) {
            // Only a true or false value delivered by a redirect of this page navigates.
            if (it == null || !resultPending) return@observe
            resultPending = false
            if (it) {
                if (activity != null)
                    // Inside OnBoardActivity the onboarding action ids are used, otherwise the
                    // other id; both branches pass the same arguments.
                    if (activity is OnBoardActivity) {
                        findNavController().navigate(R.id.action_instagram_auth_fragment_to_instagramConnectedFragment, InstagramConnectedFragmentArgs(viewModel.socialProfileId).toBundle())
                    } else {
                        findNavController().navigate(R.id.action_instagramAuthFragment_to_instagramConnectedFragment, InstagramConnectedFragmentArgs(viewModel.socialProfileId).toBundle())
                    }
            } else {
                if (activity != null)
                    if (activity is OnBoardActivity) {
                        findNavController().navigate(R.id.action_instagram_auth_fragment_to_instagram_profile_taken_fragment, InstagramProfileTakenFragmentArgs(viewModel.nickname).toBundle())
                    } else {
                        findNavController().navigate(R.id.action_instagramAuthFragment_to_instagramProfileTakenFragment, InstagramProfileTakenFragmentArgs(viewModel.nickname).toBundle())
                    }
            }
        }
    }
}
