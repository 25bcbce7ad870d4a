/*
 * Shows a WebView login dialog for Instagram, takes the token reported by the auth web client, and
 * sends it to the backend to update an existing social profile. Group id, profile id and scope
 * come in as arguments and are saved across recreation. onViewCreated wires the views, clears web
 * state and loads the auth URL with a WebAuthClient. A received token leads to updateSocialProfile
 * on the UI thread. Success hands the profile to the target fragment and closes the dialog, while
 * failures go to the host listener or a snackbar.
 */
package me.draviza.latergramme.fragments.dialogs

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ProgressBar
import io.reactivex.android.schedulers.AndroidSchedulers
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import banner.BannerContent
import com.ralbelia.android.core.api.CallbackWrapper
import com.ralbelia.android.core.api.ErrorEnvelop
import com.ralbelia.android.core.errors.DisplayableError
import com.ralbelia.android.core.errors.ExceptionHelper
import com.ralbelia.android.core.models.SocialProfile
import com.ralbelia.android.core.network.legacy.network.requestmodels.AddSocialProfileParam
import com.ralbelia.android.core.network.legacy.network.responsemodels.SocialProfileBody
import com.ralbelia.android.core.network.legacy.network.services.V2ObservableService
import app.binding.InstagramLoginDialogBinding
import io.reactivex.disposables.CompositeDisposable
import me.draviza.latergramme.R
import me.draviza.latergramme.socialProfiles.instagram.instagramAuthentication.InstagramAuthWebViewClient
import io.reactivex.Observable
import retrofit2.Response
import progress.ProgressBarHelper
import io.reactivex.schedulers.Schedulers
import app.snackbar.SnackbarHelper

class AuthInstagramDialogFragment : DialogFragment() {

    /**
     * The host activity must implement AddProfileListener; this is set in onAttach and cleared in
     * onDetach.
     */
    private var listener: AddProfileListener? = null
    private var groupId: Int? = null
    private var socialProfileId: Int? = null
    private var scope: String? = null
    lateinit var viewBinding: InstagramLoginDialogBinding
    /**
     * Holds in-flight profile update requests so that onDetach can cancel them.
     */
    private var disposables: CompositeDisposable? = null

    /**
     * Assigned in initViews from onViewCreated; nothing reads it before then.
     */
    lateinit var webViewInstagramLogin: WebView
    lateinit var progressBar: ProgressBar

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as AddProfileListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state takes precedence over arguments. A missing key reads as -1. If there are no
        // arguments, the ids stay null and updateSocialProfile later returns without sending a
        // request.
        if (savedInstanceState != null) {
            groupId = savedInstanceState.getInt(ARG_GROUP_ID, -1)
            socialProfileId = savedInstanceState.getInt(ARG_SOCIAL_PROFILE_ID, -1)
            scope = savedInstanceState.getString(ARG_SCOPE, null)
        } else {
            groupId = arguments?.getInt(ARG_GROUP_ID, -1)
            socialProfileId = arguments?.getInt(ARG_SOCIAL_PROFILE_ID, -1)
            scope = arguments?.getString(ARG_SCOPE, null)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = InstagramLoginDialogBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    private fun initViews() {
        webViewInstagramLogin = viewBinding.webView
        progressBar = viewBinding.progressBar
    }

    private fun disposeRequests() {
        // Only disposes a live container; ensureDisposables replaces a disposed one on its next
        // call.
        disposables?.takeUnless { it.isDisposed() }?.dispose()
    }

    private fun ensureDisposables(): CompositeDisposable {
        var d = disposables?.takeUnless { it.isDisposed() }
        if (d == null) {
            d = CompositeDisposable()
        }
        disposables = d
        return d
    }

    override fun onPause() {
        super.onPause()
        // The spinner is hidden even if a request is still running, and nothing shows it again on
        // resume.
        hideProgress()
    }

    override fun onDetach() {
        disposeRequests()
        listener = null
        super.onDetach()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Null ids are stored as -1, so after recreation they come back as -1, not null.
        outState.putInt(ARG_GROUP_ID, groupId ?: -1)
        outState.putInt(ARG_SOCIAL_PROFILE_ID, socialProfileId ?: -1)
        outState.putString(ARG_SCOPE, scope)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        setupWebView()
        // Trimming makes a whitespace-only scope empty. For example, "  " becomes "", and
        // loadAuthUrl then uses the default URL.
        loadAuthUrl(scope?.trim())
    }

    private fun buildAddProfileParam(groupId: Int, token: String): AddSocialProfileParam {
        // The shared parameter type is marked as an Instagram profile through its nested param.
        return AddSocialProfileParam(groupId, token)
            .apply { param.profileType = "instagram" }
    }

    private fun showProgress() = ProgressBarHelper.show(progressBar)

    private fun hideProgress() = ProgressBarHelper.hide(progressBar)

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        // Clearing cookies and cache, and turning caching off, means each login page loads without
        // a stored session.
        CookieManager.getInstance().removeAllCookie()
        with(webViewInstagramLogin.settings) {
            // JavaScript and DOM storage are turned on for the login page to run.
            javaScriptEnabled = true
            setSupportZoom(true)
            domStorageEnabled = true
        }
        webViewInstagramLogin.clearCache(true)
        webViewInstagramLogin.settings.cacheMode = WebSettings.LOAD_NO_CACHE
    }


    private fun loadAuthUrl(scope: String?) {
        val url = if (!scope.isNullOrEmpty()) {
            InstagramAuthWebViewClient.buildAuthUrl(scope)
        } else {
            // Default authorization URL when no scope is given
            "https://api.instagram.com/oauth/authorize/?client_id=YOUR_INSTAGRAM_CLIENT_ID&hl=en&redirect_uri=https://app.example/users/auth/instagram/callback&response_type=token"
        }
        // The client is set before loadUrl, so it already watches the first navigation.
        webViewInstagramLogin.webViewClient = createWebViewClient(url)
        webViewInstagramLogin.loadUrl(url)
    }

    private fun createWebViewClient(authUrl: String): InstagramAuthWebViewClient {
        return WebAuthClient(authUrl, this)
    }

    private fun updateSocialProfile(token: String) {
        // The method returns quietly if either id or the activity is missing. No spinner is shown
        // and no request is made.
        val socialProfileId = this.socialProfileId.takeIf { it != null } ?: return
        val groupId = this.groupId.takeIf { it != null } ?: return
        val act = activity ?: return
        // The request runs on the io scheduler, and its callbacks arrive on the main thread.
        val request: Observable<Response<SocialProfileBody>> =
            V2ObservableService(act)
                .updateSocialProfile(
                    socialProfileId,
                    buildAddProfileParam(groupId, token)
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        showProgress()

        val disposable = request.subscribeWith(object : CallbackWrapper<SocialProfileBody>() {

            override fun onSuccess(result: SocialProfileBody) {
                hideProgress()
                finishWithProfile(result.socialProfile)
            }

            override fun onException(errorEnvelop: ErrorEnvelop) {
                // On the exception path, only the host listener is told, and only if it is still
                // attached. No snackbar is shown.
                listener?.onAddInstagramProfileFailed(errorEnvelop.throwable)
                hideProgress()
            }

            override fun onResponseError(error: DisplayableError) {
                // The server's message is shown as a snackbar in the hosting activity.
                activity?.run {
                    runOnUiThread {
                        SnackbarHelper.showSnackbarInActivity(
                            BannerContent.MessageDialogConfig(error.message),
                            this
                        )
                    }
                }
                hideProgress()
            }

        })

        // The subscription is registered so that onDetach can dispose it if the dialog goes away
        // mid-request.
        ensureDisposables().add(disposable)
    }

    /**
     * Does nothing without an activity. Otherwise it calls the target fragment's onActivityResult
     * with the request code set in show. The data is the activity's own intent, which now carries
     * the profile under ARG_SOCIAL_PROFILE. It then pops the back stack and dismisses the dialog.
     */
    private fun finishWithProfile(profile: SocialProfile) {
        val targetFragment = targetFragment
        activity?.run {
            targetFragment?.onActivityResult(
                targetRequestCode,
                Activity.RESULT_OK,
                intent.putExtra(ARG_SOCIAL_PROFILE, profile)
            )
            supportFragmentManager.popBackStackImmediate()
            dismiss()
        }
    }

    interface AddProfileListener {
        fun onAddInstagramProfileFailed(throwable: Throwable)
    }

    /**
     * Each callback reaches the fragment through its activity and posts to the UI thread. A
     * callback does nothing once the fragment has no activity.
     */
    private class WebAuthClient(
        initialUrl: String,
        private val fragment: AuthInstagramDialogFragment,
    ) :
        InstagramAuthWebViewClient(initialUrl) {
        /**
         * Shows the interrupted-login message from resources as a snackbar.
         */
        override fun onForceRedirect() {
            fragment.activity?.run {
                runOnUiThread {
                    SnackbarHelper.showSnackbarInActivity(
                        BannerContent.MessageDialogConfig(
                            getString(R.string.error_message_instagram_login_interrupted)
                        ),
                        this
                    )
                }
            }
        }

        /**
         * Page loads need no action here.
         */
        override fun onPageLoaded(url: String) = Unit

        /**
         * The update is started on the UI thread because it shows the progress bar.
         */
        override fun onAuthCodeReceived(token: String) {
            fragment.activity?.runOnUiThread {
                fragment.updateSocialProfile(token)
            }
        }

        override fun onAuthError(message: String) {
            fragment.activity?.run {
                runOnUiThread {
                    SnackbarHelper.showSnackbarInActivity(
                        BannerContent.MessageDialogConfig(message),
                        this
                    )
                }
            }
        }
    }

    companion object {

        private const val ARG_GROUP_ID = "group_id"
        private const val ARG_SOCIAL_PROFILE_ID = "social_profile_id"
        private const val ARG_SCOPE = "scope"
        private const val ARG_SOCIAL_PROFILE = "social_profile"

        /**
         * Kept private so that callers go through show, which also sets the target fragment.
         */
        private fun newInstance(
            groupId: Int,
            socialProfileId: Int,
            scope: String,
        ): AuthInstagramDialogFragment {
            return AuthInstagramDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_GROUP_ID, groupId)
                    putInt(ARG_SOCIAL_PROFILE_ID, socialProfileId)
                    putString(ARG_SCOPE, scope)
                }
            }
        }

        fun show(
            targetFragment: Fragment,
            fragmentManager: FragmentManager,
            groupId: Int,
            socialProfileId: Int,
            scope: String,
        ) {
            // DialogFragment.show commits a transaction, which throws after state is saved. The
            // case is logged and the dialog is not shown.
            if (fragmentManager.isStateSaved) {
                ExceptionHelper.log(RuntimeException("Showing after state saved"))
                return
            }
            val dialog = newInstance(groupId, socialProfileId, scope)
            // This request code comes back as targetRequestCode in finishWithProfile.
            dialog.setTargetFragment(targetFragment, 700)
            dialog.show(fragmentManager, AuthInstagramDialogFragment::class.java.name)
        }
    }
}
