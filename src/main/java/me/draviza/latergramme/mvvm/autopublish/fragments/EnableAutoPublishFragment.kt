/*
 * Drives the Facebook login step of enabling auto-publish. In onCreate, the fragment arguments
 * seed the view model's enableAutoPublish state, and the login callback and LiveData observers are
 * wired before any view exists. The visible main button logs out and then clicks a hidden login
 * button that is set up with the permissions and web-view behaviour, and the login result returns
 * through onActivityResult to the view model's callback manager. A successful login fetches pages
 * with a fixed field query, the fetched pages are filtered, and a connected IG business account
 * leads to a token update. The setup result goes to an activity-scoped shared view model, which
 * also sends events back to repeat the check or reopen login.
 */
package me.draviza.latergramme.mvvm.autopublish.fragments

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

import f.f.a.h.AnalyticsPayload

import me.draviza.latergramme.R
import me.draviza.latergramme.databinding.FragmentEnableAutoPublishBinding
import me.draviza.latergramme.mvvm.autopublish.viewmodels.EnableAutoPublishFragmentVM

class EnableAutoPublishFragment : Fragment() {
    private lateinit var viewModel: EnableAutoPublishFragmentVM
    private lateinit var dataBind: FragmentEnableAutoPublishBinding
    /**
     * Built lazily once per fragment instance and reused for every page fetch; the fields value
     * names the page attributes requested, including the linked Instagram accounts and the page
     * token.
     */
    private val mQueryParam: Bundle by lazy {
        val params = Bundle()
        params.putString("fields", "name, id, instagram_business_account, connected_instagram_account, access_token")
        params
    }

    /**
     * Reacts to events from the activity-scoped shared view model, so the host can ask this
     * fragment to repeat the page check or reopen the login dialog.
     */
    private fun observeActivityLiveData(){
        viewModel.externalVM.getExternalEvents().observe(this,
            Observer {
                when (it) {
                    EnableAutoPublishFragmentVM.Shared.ExternalEvents.ReCheckPrerequisites -> {
                       viewModel.fetchFbAccountPages(this.mQueryParam)
                    }
                    // Goes through the main button's click listener, so a login started by the
                    // activity also logs out first and records the click.
                    EnableAutoPublishFragmentVM.Shared.ExternalEvents.TriggerFBLoginModal -> dataBind.fbLoginMainButton.callOnClick()
                }
            }
        )
    }

    /**
     * Chains the flow: login success starts a page fetch, the fetched pages are filtered, and the
     * results drive the token update and the setup result.
     */
    private fun observeLiveData() {
        viewModel.observables.fbLoginSuccess.observe(
            this,
            Observer {
                viewModel.trackFbAuthSuccess()
                viewModel.fetchFbAccountPages(this.mQueryParam)

            }
        )

        viewModel.observables.isIGBusinessConnectFB()
            .observe(this, Observer {
                // Only a true value continues; false emissions are ignored.
                if (!it) return@Observer
                // Uses the social profile id read from the fragment arguments in onCreate, which
                // is an empty string if none was passed.
                viewModel.updateFBToken(viewModel.enableAutoPublish.socialProfileId)
            })
        viewModel.observables.autoPubSetupResult.observe(this, Observer {
            // Sets value directly, so this must run on the main thread; the activity observes the
            // result through the shared view model.
            viewModel.externalVM.observables.isAutoPubSetupSuccess().value = it
        })
        viewModel.observables.potentialAvailableFbPages.observe(this, Observer {
            viewModel.filterAvailableFbPages(it)
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Passes the result to the Facebook callback manager first, so the callback registered by
        // initFBLoginCallback receives the login outcome.
        viewModel.fbCallbackManager.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel =
            ViewModelProviders.of(this).get(EnableAutoPublishFragmentVM::class.java)
        // externalVM must be assigned before observeActivityLiveData runs, because that method
        // reads it.
        viewModel.externalVM =
            ViewModelProviders.of(requireActivity()).get(EnableAutoPublishFragmentVM.Shared::class.java)
        // Missing arguments fall back to empty strings and a default payload, so later code never
        // sees null here.
        viewModel.enableAutoPublish.instagramBizAccountId = arguments?.getString(ARG_IG_ACCOUNT_ID) ?: ""
        viewModel.enableAutoPublish.socialProfileId = arguments?.getString(ARG_SOCIAL_PROFILE_ID) ?: ""
        viewModel.enableAutoPublish.analyticsPayload = arguments?.getParcelable<AnalyticsPayload>(
            ARG_ANALYTICS_PAYLOAD
        ) ?: AnalyticsPayload()
        viewModel.enableAutoPublish.instagramNickname =
            viewModel.enableAutoPublish.analyticsPayload.instagramNickname
                ?: ""
        // Registered in onCreate, before the view exists; the observers use this fragment as their
        // lifecycle owner.
        viewModel.initFBLoginCallback()
        observeLiveData()
        observeActivityLiveData()

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dataBind =
            DataBindingUtil.inflate(inflater, R.layout.fragment_enable_auto_publish, container, false)
        dataBind.vm = viewModel
        dataBind.fbLoginSilentButton.apply {
            // Set the initial permissions to request from the user while logging in
            setPermissions(
                "public_profile", "business_management",
                "instagram_basic", "instagram_content_publish",
                "instagram_manage_comments",
                "instagram_manage_insights",
                "pages_show_list", "pages_read_user_content", "pages_manage_metadata",
                "pages_read_engagement", "pages_manage_posts"
            )
            // Forces the login into a web view rather than any installed Facebook app.
            loginBehavior = LoginBehavior.WEB_VIEW_ONLY

            // deliver the login result to this fragment's onActivityResult
            setFragment(this@EnableAutoPublishFragment)
        }
        // Logging out first makes every click start a fresh login that asks for the full
        // permission set.
        dataBind.fbLoginMainButton.setOnClickListener {
            // Log out first, then trigger the login dialog through the silent button.
            LoginManager.getInstance().logOut()
            dataBind.fbLoginSilentButton.callOnClick()
            viewModel.trackFbAuthBtnClicked()

        }
        return dataBind.root
    }

    companion object {
        private const val ARG_IG_ACCOUNT_ID = "ARG_IG_ACCOUNT_ID"
        private const val ARG_SOCIAL_PROFILE_ID = "ARG_SOCIAL_PROFILE_ID"
        private const val ARG_ANALYTICS_PAYLOAD = "ARG_ANALYTICS_PAYLOAD"


        /**
         * Both ids default to empty strings; a null passed explicitly is stored as null and is
         * read back as an empty string in onCreate.
         */
        @JvmStatic
        fun newInstance(
            instagramAccId: String? = "",
            socialProfileId: String? = "", analyticsPayload: AnalyticsPayload
        ): EnableAutoPublishFragment {
            val fragment = EnableAutoPublishFragment()
            val args = Bundle()
            args.putString(ARG_IG_ACCOUNT_ID, instagramAccId)
            args.putString(ARG_SOCIAL_PROFILE_ID, socialProfileId)
            args.putParcelable(ARG_ANALYTICS_PAYLOAD, analyticsPayload)
            fragment.arguments = args
            return fragment
        }
    }
}
