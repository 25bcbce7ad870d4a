/*
 * Shows the profiles passed in the launching intent, split into business and non-business
 * sections, so the user can set up auto-publish for a business profile or re-check whether a
 * non-business profile has switched. The view model is the hub: adapter clicks reach it, and the
 * activity observes its clickEvent, clickedProfile, refreshedProfile and error LiveData to open
 * the setup screen, refresh a profile, promote a row, or show dialogs and snackbars. A successful
 * setup result marks the clicked business profile enabled and sets isAnyProfileUpdated, which
 * onBackPressed turns into RESULT_OK or RESULT_CANCELED for the caller. onCreate must create the
 * view model and binding first, because the observers and the adapter read those lateinit fields.
 */
package me.draviza.latergramme.mvvm.autopublish.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.ralbelia.core.models.SocialProfile

import analytics.tracking.autopub.models.AutoPubAnalyticPayload

import me.draviza.latergramme.R
import me.draviza.latergramme.databinding.AutoPublishSettingBinding
import me.draviza.latergramme.mvvm.autopublish.adapter.AutoPublishSettingAdapter
import me.draviza.latergramme.mvvm.autopublish.models.BusinessProfileSetting
import me.draviza.latergramme.mvvm.autopublish.models.Header
import me.draviza.latergramme.mvvm.autopublish.models.NonBusinessProfileSetting
import me.draviza.latergramme.mvvm.autopublish.models.Priority
import me.draviza.latergramme.mvvm.autopublish.viewmodels.AutoPublishSettingVM
import me.draviza.latergramme.shared.autopub.state.AutoPubState
import app.snackbar.SnackbarHelper

class AutoPublishSettingActivity : AppCompatActivity() {
    private lateinit var viewModel: AutoPublishSettingVM
    private lateinit var dataBind: AutoPublishSettingBinding
    private lateinit var adapter: AutoPublishSettingAdapter

    /**
     * Set only when the user opens the help page from the not-switched dialog; cancel and dismiss
     * clear it, and onResume consumes it so the clicked profile is re-checked once on return.
     */
    private var isTriggerAutoRefreshOnce = false

    private fun observeClickEvents() {
        // Events are matched by type; only business profile clicks are handled, and any other
        // event does nothing here.
        viewModel.clickEvent.observe(this, Observer {
            when (it) {
                is AutoPublishSettingVM.ClickEvent.BusinessProfileClicked -> {
                    onBusinessProfileClicked(it.businessProfile)
                }
            }
        })
    }

    private fun observeLiveData() {
        // A non-null clicked profile is refreshed with the flag true, so a result that is still
        // non-business shows the dialog below.
        viewModel.clickedProfile.observe(this, Observer<NonBusinessProfileSetting> {
            if (null != it) {
                viewModel.refreshNonBusinessProfile(it, true)
            }
        })

        // The pair holds the refreshed profile and whether the refresh came from a click. A
        // business result promotes the row whatever the flag is; a non-business result shows the
        // dialog only when the flag is true.
        viewModel.refreshedProfile.observe(this, Observer<Pair<SocialProfile, Boolean>> {
            val profile = it.first
            val isClicked = it.second
            if (profile.isBusiness) {
                adapter.promoteToBusiness(profile, resources)
                SnackbarHelper.show(getString(R.string.convert_to_business_success_message), dataBind.layoutRoot)
            } else if (isClicked) {
                AlertDialog.Builder(this)
                        .setTitle(getString(R.string.profile_not_switched))
                        .setMessage(getString(R.string.go_to_instagram_switch_profile))
                        .setPositiveButton(getString(R.string.instagram_switch_learn_how)) { _, _ ->
                            isTriggerAutoRefreshOnce = true
                            // The flag set just before this makes onResume re-check the profile
                            // when the user comes back from the page.
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data = Uri.parse("https://help.example/hc/en-us/articles/360042770474-How-to-Switch-your-Personal-Instagram-Profile-to-a-Business-Profile/")
                            startActivity(intent)
                        }
                        .setNegativeButton(getString(R.string.cancel)) { _, _ ->
                            isTriggerAutoRefreshOnce = false
                        }
                        .setOnCancelListener {
                            isTriggerAutoRefreshOnce = false
                        }
                        .show()
            }
        })

        viewModel.error.observe(this, Observer<String> {
            SnackbarHelper.show(it, dataBind.layoutRoot)
        })
    }

    private fun onBusinessProfileClicked(businessProfile: BusinessProfileSetting) {
        // The same payload, tagged with the source "settings", goes both to the tracking call and
        // to the setup screen.
        val analyticPayload = AutoPubAnalyticPayload(businessProfile.socialProfileId.toString(),
                businessProfile.businessAccountId,
                businessProfile.socialProfile.groupId,
                businessProfile.socialProfile.displayNickname,
                businessProfile.socialProfile.name,
                "settings")

        // The current state picks the setup mode and the tracking call: NotEnabled gives
        // AUTO_PUB_ENABLE, NeedsRefresh gives AUTO_PUB_REFRESH, and any other state sends an empty
        // type with no tracking.
        val type = when (businessProfile.autoPubState.get()) {
            is AutoPubState.NotEnabled -> {
                viewModel.trackEnableAutoPubClicked(analyticPayload)
                "AUTO_PUB_ENABLE"
            }
            is AutoPubState.NeedsRefresh -> {
                viewModel.trackRefreshAutoPubClicked(analyticPayload)
                "AUTO_PUB_REFRESH"
            }
            else -> ""
        }

        val intentSetupAuto = Intent(this, SetupAutoPublishActivity::class.java)
        intentSetupAuto.putExtra("setup_auto_pub_analytic_payload", analyticPayload)
        intentSetupAuto.putExtra("SETUP_AUTO_PUB_TYPE", type)
        // Request code 2500 is the one onActivityResult matches to handle the setup result.
        startActivityForResult(intentSetupAuto, 2500)
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
    }

    private fun populateRecyclerView() {
        // A missing extra gives an empty list, so the screen shows no rows and no headers.
        val socialProfiles: ArrayList<SocialProfile> = intent.getParcelableArrayListExtra("social_profiles")
                ?: arrayListOf()

        // Sorting descending on a Boolean puts business profiles first; the sort is stable, so
        // each group keeps its original order.
        val autoPubSettings = socialProfiles
                .filter { it.isInstagram }
                .sortedByDescending { it.isBusiness }
                .map {
                    if (it.isBusiness) {
                        BusinessProfileSetting(it)
                    } else {
                        NonBusinessProfileSetting(it)
                    }
                }.toMutableList()

        // Example: [personal A, business B, personal C] sorts to [B, A, C]; the business header
        // goes in at index 0, giving [H1, B, A, C].
        val isAddBusinessHeader = autoPubSettings.any { it is BusinessProfileSetting }
        if (isAddBusinessHeader) {
            autoPubSettings.add(0, Header(getString(R.string.business_profile_title),
                    getString(R.string.business_profile_setup_auto_pub),
                    Priority.BUSINESS_HEADER.value))
        }

        // Searched after the first insert so the index includes that shift: in the example A is
        // now at 2, giving [H1, B, H2, A, C].
        val firstNonIndex = autoPubSettings.indexOfFirst { it is NonBusinessProfileSetting }
        if (firstNonIndex >= 0) {
            autoPubSettings.add(firstNonIndex, Header(getString(R.string.non_business_profile_title),
                    getString(R.string.non_business_profile_desc),
                    Priority.NON_BUSINESS_HEADER.value))
        }

        // The adapter gets the view model so that row clicks feed the LiveData observed above.
        adapter = AutoPublishSettingAdapter(viewModel)
        dataBind.rvAutoPublishSettings.adapter = adapter
        adapter.appendOnce(autoPubSettings)
    }

    private fun setupToolBar() {
        dataBind.btnBack.setOnClickListener {
            onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            2500 -> {
                when (resultCode) {
                    RESULT_OK -> {
                        val toastMsg = data?.getStringExtra("AUTO_PUB_RESULT_TOAST_MSG")
                        toastMsg?.let {
                            Toast.makeText(this, it, Toast.LENGTH_LONG)
                                    .show()
                        }
                        // The setup result does not carry the profile, so it is taken from the
                        // last click event still held in clickEvent; if that event is of another
                        // type, nothing is changed.
                        val businessProfile = viewModel.clickEvent.value.let {
                            if (it is AutoPublishSettingVM.ClickEvent.BusinessProfileClicked) {
                                it.businessProfile
                            } else {
                                null
                            }
                        }
                        // Stores Enabled in the profile's state and records the change, so going
                        // back reports RESULT_OK.
                        businessProfile?.autoPubState?.set(AutoPubState.Enabled(businessProfile.socialProfileId))
                        viewModel.isAnyProfileUpdated = true
                    }
                    // A cancelled result, or result code 3000, is accepted but changes nothing.
                    RESULT_CANCELED -> {
                    }
                    3000 -> {
                    }
                }
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onBackPressed() {
        val returnIntent = Intent()
        // The returned intent carries no data; only the result code tells the caller whether any
        // profile changed on this screen.
        if (viewModel.isAnyProfileUpdated) {
            setResult(RESULT_OK, returnIntent)
        } else {
            setResult(RESULT_CANCELED, returnIntent)
        }

        finish()
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProviders keeps the same view model across configuration changes, so
        // isAnyProfileUpdated and the LiveData values survive rotation.
        viewModel = ViewModelProviders.of(this).get(AutoPublishSettingVM::class.java)
        dataBind = DataBindingUtil.setContentView(this, R.layout.activity_auto_publish_setting)
        dataBind.setViewModel(viewModel)

        setupToolBar()
        observeClickEvents()
        observeLiveData()
        // Runs last: the adapter needs the view model, the list needs dataBind, and the observers
        // are already registered before any row can be clicked.
        populateRecyclerView()
    }

    override fun onResume() {
        super.onResume()
        // Re-check the clicked profile once after returning from the help page
        if (isTriggerAutoRefreshOnce) {
            isTriggerAutoRefreshOnce = false
            // Refreshes without the clicked flag, so a profile that is still non-business shows no
            // second dialog.
            viewModel.clickedProfile.value.let {
                if (null != it) {
                    viewModel.refreshNonBusinessProfile(it)
                }
            }
        }
    }
}
