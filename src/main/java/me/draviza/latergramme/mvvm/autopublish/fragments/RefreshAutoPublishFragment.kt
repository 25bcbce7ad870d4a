/*
 * Runs a Facebook re-login that refreshes auto-publishing for one Instagram account and social
 * profile, with the outcome passed to the hosting activity. onCreate copies the arguments into the
 * view model's enableAutoPublish state, sets up the login callback and registers observers on both
 * the fragment-scoped and the activity-scoped Shared view models. After a successful login, the
 * Facebook pages are fetched with a fixed field query and handed to the view model for filtering.
 * A true business-connection signal then triggers a token update for the social profile. The setup
 * result is copied into the Shared view model, which can also send events back asking to re-check
 * or to reopen login.
 */
package me.draviza.latergramme.mvvm.autopublish.fragments

import analytics.tracking.core.models.AnalyticsPayload
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.facebook.login.LoginBehavior
import com.facebook.login.LoginManager
import me.draviza.latergramme.R
import me.draviza.latergramme.databinding.RefreshAutoPublishFragmentBinding
import me.draviza.latergramme.mvvm.autopublish.viewmodels.EnableAutoPublishFragmentVM

class RefreshAutoPublishFragment : Fragment() {
    companion object {
        private const val ARG_IG_ACCOUNT_ID = "ARG_IG_ACCOUNT_ID"
        private const val ARG_SOCIAL_PROFILE_ID = "ARG_SOCIAL_PROFILE_ID"
        private const val ARG_ANALYTICS_PAYLOAD = "ARG_ANALYTICS_PAYLOAD"

        /**
         * Null IDs are stored as null and turn into empty strings in onCreate; the analytics
         * payload is required and goes in as a Parcelable.
         */
        @JvmStatic
        fun newInstance(
            instagramAccountId: String? = "",
            socialProfileId: String? = "",
            analyticsPayload: AnalyticsPayload
        ): RefreshAutoPublishFragment {
            val f = RefreshAutoPublishFragment()
            val args = Bundle()
            args.putString(ARG_IG_ACCOUNT_ID, instagramAccountId)
            args.putString(ARG_SOCIAL_PROFILE_ID, socialProfileId)
            args.putParcelable(ARG_ANALYTICS_PAYLOAD, analyticsPayload)
            f.arguments = args
            return f
        }
    }

    private lateinit var dataBind: RefreshAutoPublishFragmentBinding
    private lateinit var viewModel: EnableAutoPublishFragmentVM
    /**
     * Built once per fragment instance and reused by both page fetches below, so the
     * activity-triggered re-check and the post-login fetch ask for the same fields.
     */
    private val mQueryParam by lazy {
        Bundle().apply {
            putString(
                "fields",
                "name, id, instagram_business_account, connected_instagram_account, access_token"
            )
        }
    }

    private fun observeActivityLiveData() {
        viewModel.externalVM.externalEvents.observe(this, Observer {
            when (it) {
                EnableAutoPublishFragmentVM.Shared.ExternalEvents.ReCheckPrerequisites -> {
                    viewModel.fetchFbAccountPages(mQueryParam)
                }
                EnableAutoPublishFragmentVM.Shared.ExternalEvents.TriggerFBLoginModal -> {
                    // This touches dataBind, which is set only in onCreateView, so it relies on
                    // the view having been created before the event arrives.
                    dataBind.fbAuthButton.callOnClick()
                }
            }
        })
    }

    private fun observeLiveData() {
        with(viewModel.observables) {
            // Each successful login records the auth event and then fetches pages again with the
            // shared query bundle.
            fbLoginSuccess.observe(this@RefreshAutoPublishFragment,
                Observer {
                    viewModel.trackFbAuthSuccess()
                    viewModel.fetchFbAccountPages(mQueryParam)
                })
            isIGBusinessConnectFB.observe(this@RefreshAutoPublishFragment, Observer { isBizAccountConnectedToFB ->
                if (isBizAccountConnectedToFB) {
                    viewModel.updateFBToken(viewModel.enableAutoPublish.socialProfileId)
                }
            })
            autoPubSetupResult.observe(this@RefreshAutoPublishFragment, Observer {
                // Writes into the activity-scoped LiveData so the host, which outlives this
                // fragment, can react to the refresh outcome.
                viewModel.externalVM.observables.isAutoPubRefreshSuccess.value = it
            })

            potentialAvailableFbPages.observe(this@RefreshAutoPublishFragment, Observer {
                viewModel.filterAvailableFbPages(it)
            })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The login button sends its activity result to this fragment through setFragment. Passing
        // it to the callback manager is what delivers the login result to the callback set up in
        // initFBLoginCallback.
        viewModel.fbCallbackManager.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(EnableAutoPublishFragmentVM::class.java)
        // externalVM must be set before observeActivityLiveData runs, since that method reads it
        // right away.
        viewModel.externalVM =
            ViewModelProviders.of(requireActivity()).get(EnableAutoPublishFragmentVM.Shared::class.java)
        with(viewModel) {
            enableAutoPublish.run {
                // Missing arguments become empty strings. A missing payload becomes a new
                // AnalyticsPayload, and the nickname is taken from it, with an empty string when
                // it has none.
                instagramBizAccountId =
                    arguments?.getString(ARG_IG_ACCOUNT_ID) ?: ""
                socialProfileId = arguments?.getString(ARG_SOCIAL_PROFILE_ID) ?: ""
                analyticsPayload =
                    arguments?.getParcelable<AnalyticsPayload>(ARG_ANALYTICS_PAYLOAD) ?: AnalyticsPayload()
                instagramNickname = analyticsPayload.nickname ?: ""
            }
        }
        // The callback is set up in onCreate, before any view exists, so fbCallbackManager is
        // ready by the time onActivityResult is called.
        viewModel.initFBLoginCallback()
        observeLiveData()
        observeActivityLiveData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dataBind = DataBindingUtil.inflate(
            inflater, R.layout.fragment_refresh_auto_publish, container, false
        )
        dataBind.setViewModel(viewModel)
        dataBind.fbLoginButton.apply {
            setPermissions(
                "public_profile",
                "business_management",
                "instagram_basic",
                "instagram_content_publish",
                "instagram_manage_comments",
                "instagram_manage_insights",
                "pages_show_list",
                "pages_read_user_content",
                "pages_manage_metadata",
                "pages_read_engagement",
                "pages_manage_posts"
            )
            // WEB_VIEW_ONLY keeps the login in a web view. setFragment makes the login result come
            // back to this fragment's onActivityResult, not the activity's.
            loginBehavior = LoginBehavior.WEB_VIEW_ONLY
            setFragment(this@RefreshAutoPublishFragment)
        }
        dataBind.fbAuthButton.setOnClickListener {
            // Logging out first makes the login button start a fresh login rather than acting on a
            // session that is already active.
            LoginManager.getInstance().logOut()
            dataBind.fbLoginButton.callOnClick()
            viewModel.trackFbAuthBtnClickedRefresh()
        }

        dataBind.backButton.setOnClickListener {
            // Back navigation is left to the activity. If the fragment is detached and activity is
            // null, nothing happens.
            activity?.onBackPressed()
        }
        return dataBind.root
    }
}
