/*
 * Runs a multi-step auto publish setup flow inside one fragment container, with navigation driven
 * by events that child screens post to activity-scoped shared view models. onCreate reads an
 * analytics payload and a setup type from the intent, shows the enable or refresh screen first,
 * then subscribes to every shared model. Each observer records an analytics event, pushes or swaps
 * a fragment, or finishes with RESULT_OK or RESULT_SKIP. Back stack entries are created only by
 * addFragmentToStack. A delayed success screen is kept as a runnable so it can be posted again
 * after a pause.
 */
package me.draviza.latergramme.mvvm.autopublish.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.facebook.login.LoginManager
import app.common.analytics.models.AnalyticsPayload
import me.draviza.latergramme.R
import me.draviza.latergramme.databinding.ActivitySetupAutoPublishBinding
import me.draviza.latergramme.mvvm.autopublish.fragments.CreateFBPageFragment
import me.draviza.latergramme.mvvm.autopublish.fragments.CreateFBPageWebviewFragment
import me.draviza.latergramme.mvvm.autopublish.fragments.EnableAutoPublishFailedFragment
import me.draviza.latergramme.mvvm.autopublish.fragments.EnableAutoPublishFragment
import me.draviza.latergramme.mvvm.autopublish.fragments.EnableAutoPublishSuccessFragment
import me.draviza.latergramme.mvvm.autopublish.fragments.LinkInstagramFbFragment
import me.draviza.latergramme.mvvm.autopublish.fragments.MissingFbPermissionsFragment
import me.draviza.latergramme.mvvm.autopublish.fragments.RefreshAutoPublishFailedFragment
import me.draviza.latergramme.mvvm.autopublish.fragments.RefreshAutoPublishFragment
import me.draviza.latergramme.mvvm.autopublish.fragments.SelectFbPageListFragment
import me.draviza.latergramme.mvvm.autopublish.viewmodels.CreateFBPageFragmentVM
import me.draviza.latergramme.mvvm.autopublish.viewmodels.CreateFBPageWebviewFragmentVM
import me.draviza.latergramme.mvvm.autopublish.viewmodels.EnableAutoPublishFailedFragmentVM
import me.draviza.latergramme.mvvm.autopublish.viewmodels.EnableAutoPublishFragmentVM
import me.draviza.latergramme.mvvm.autopublish.viewmodels.EnableAutoPublishSuccessFragmentVM
import me.draviza.latergramme.mvvm.autopublish.viewmodels.LinkInstagramFbFragmentVM
import me.draviza.latergramme.mvvm.autopublish.viewmodels.MissingFbPermissionsFragmentVM
import me.draviza.latergramme.mvvm.autopublish.viewmodels.SelectFbPageListFragmentVM
import me.draviza.latergramme.mvvm.autopublish.viewmodels.SetupAutoPublishActivityVM

/**
 * Hosts every setup screen in R.id.fragment_container and reacts to their events rather than
 * calling the fragments directly.
 */
class SetupAutoPublishActivity : AppCompatActivity() {

    companion object {
        /**
         * Custom result code for the skip paths: the skip confirmation dialog and the failed
         * screen's button.
         */
        const val RESULT_SKIP = 3000
    }

    /**
     * Holds the analytics payload and the tracking calls; observers read analyticsPayload.userName
     * from it when building later screens and messages.
     */
    private lateinit var mActivityVM: SetupAutoPublishActivityVM
    private lateinit var mDataBind: ActivitySetupAutoPublishBinding

    //Initialised In Separate Methods.
    private lateinit var mEnableAutoPublishShareVM: EnableAutoPublishFragmentVM.Shared
    private lateinit var mEnableAutoPublishSuccessShareVM: EnableAutoPublishSuccessFragmentVM.Shared
    private lateinit var mEnableAutoPublishFailedShareVM: EnableAutoPublishFailedFragmentVM.Shared
    private lateinit var mLinkInstagramFbShareVM: LinkInstagramFbFragmentVM.SharedVM
    private lateinit var mCreateFBPageShareVM: CreateFBPageFragmentVM.SharedVM
    private lateinit var mCreateFBPageWebViewShareVM: CreateFBPageWebviewFragmentVM.SharedVM
    private lateinit var mSelectFbPageShareListFragmentVM: SelectFbPageListFragmentVM.Shared
    private lateinit var mMissingFbPermissionsShareVM: MissingFbPermissionsFragmentVM.Shared

    /**
     * Used only for the delayed success screen; onPause clears it and onResume reposts the pending
     * runnable.
     */
    private val mHandler = Handler()
    /**
     * Non-null only between posting the success runnable and the moment it runs, which lets
     * onResume tell whether a success screen is still owed.
     */
    private var mPendingSuccessScreen: Runnable? = null

    /**
     * Four animation resource ids, passed to setCustomAnimations in this order: enter, exit,
     * popEnter, popExit.
     */
    data class TransitionAnimationSet(
        val enter: Int, val exit: Int, val popEnter: Int, val popExit: Int
    )

    /**
     * Forward steps slide in from the right, and popping the entry slides back the other way.
     */
    val mRightToLeftTransition =  TransitionAnimationSet(
        R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right
    )

    /**
     * ViewModelProviders.of(this) scopes each model to the activity, so a fragment that requests
     * the same class through its activity gets the same instance and can post events seen here;
     * the models also survive configuration changes.
     */
    private fun initViewModels() {
        mActivityVM = ViewModelProviders.of(this).get(SetupAutoPublishActivityVM::class.java)
        mEnableAutoPublishShareVM =
            ViewModelProviders.of(this).get(EnableAutoPublishFragmentVM.Shared::class.java)
        mEnableAutoPublishSuccessShareVM =
            ViewModelProviders.of(this).get(EnableAutoPublishSuccessFragmentVM.Shared::class.java)
        mEnableAutoPublishFailedShareVM =
            ViewModelProviders.of(this).get(EnableAutoPublishFailedFragmentVM.Shared::class.java)
        mCreateFBPageWebViewShareVM =
            ViewModelProviders.of(this).get(CreateFBPageWebviewFragmentVM.SharedVM::class.java)
        mCreateFBPageShareVM =
            ViewModelProviders.of(this).get(CreateFBPageFragmentVM.SharedVM::class.java)
        mLinkInstagramFbShareVM =
            ViewModelProviders.of(this).get(LinkInstagramFbFragmentVM.SharedVM::class.java)
        mSelectFbPageShareListFragmentVM =
            ViewModelProviders.of(this).get(SelectFbPageListFragmentVM.Shared::class.java)
        mMissingFbPermissionsShareVM =
            ViewModelProviders.of(this).get(MissingFbPermissionsFragmentVM.Shared::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Callers must supply this extra; the non-null assertion stops creation if it is absent.
        val autoPubAnalyticPayload = intent.getParcelableExtra<AnalyticsPayload>(
            "setup_auto_pub_analytic_payload"
        )!!

        // A missing type falls back to the enable flow.
        val setupType = intent.getStringExtra("SETUP_AUTO_PUB_TYPE") ?:
            "AUTO_PUB_ENABLE"

        // Must run before mActivityVM is used on the lines below and before any observer is
        // registered.
        initViewModels()
        mDataBind = DataBindingUtil.setContentView(
            this, R.layout.activity_setup_auto_publish
        )
        // Stored on the view model so the payload outlives rotation and later observers can read
        // it.
        mActivityVM.analyticsPayload = autoPubAnalyticPayload

        // For example, "AUTO_PUB_REFRESH" starts on the refresh screen, and an unknown value such
        // as "X" throws. Both valid branches register the same full set of observers.
        when(setupType) {
            "AUTO_PUB_ENABLE" -> {
                // Only on first creation; after recreation the fragment manager restores the
                // current screen itself, and adding it again would stack a duplicate.
                if (savedInstanceState == null) replaceFragment(
                    EnableAutoPublishFragment.newInstance(
                        autoPubAnalyticPayload.source,
                        autoPubAnalyticPayload.referrer,
                        autoPubAnalyticPayload
                    )
                )

                observeChildFragments()
            }

            "AUTO_PUB_REFRESH" -> {
                if (savedInstanceState == null) replaceFragment(
                    RefreshAutoPublishFragment.newInstance(
                        autoPubAnalyticPayload.source,
                        autoPubAnalyticPayload.referrer,
                        autoPubAnalyticPayload
                    )
                )

                observeChildFragments()
            }

            else -> {
                throw IllegalStateException("Invalid AutoPublish setup type $setupType.")
            }
        }
    }

    /**
     * Each observer is bound to this activity's lifecycle, so it receives values only while the
     * activity is started and is removed on destroy.
     */
    private fun observeChildFragments() {
        observeEnableAutoPubFragment()
        observeRefreshAutoPubFragment()
        observeEnableAutoPubSuccessFragment()
        observeEnableAutoPubFailedFragment()
        observeLinkInstagramFbFragment()
        observeSelectFbPageFragment()
        observeCreateFBPageWebViewFragment()
        observeCreateFBPageFragment()
        observeMissingFBPermissionsFragment()
    }

    /**
     * The create-page prompt pushes the web view screen onto the back stack, so back returns to
     * the prompt.
     */
    private fun observeCreateFBPageFragment() {
        mCreateFBPageShareVM.createFbPageClicked.observe(this, Observer {
            mActivityVM.trackCreateFbPageClicked()
            addFragmentToStack(CreateFBPageWebviewFragment(), mRightToLeftTransition)
        })
    }

    private fun observeCreateFBPageWebViewFragment() {
        // A successful page creation swaps in the link screen for that page response, with no new
        // back stack entry.
        mCreateFBPageWebViewShareVM.observables.createFBPageSuccess.observe(this, Observer  {
            pageResp ->
            replaceFragment(
                LinkInstagramFbFragment.newInstance(pageResp), mRightToLeftTransition
            )
        })
    }

    private fun observeEnableAutoPubFailedFragment() {
        // The failed screen's only action ends the flow with RESULT_SKIP and no result intent.
        mEnableAutoPublishFailedShareVM.clickEvents.observe(this, Observer { event ->
            when(event) {
                is EnableAutoPublishFailedFragmentVM.Shared.ClickEvents.AutoPublishFailedClicked -> {
                    setResult(RESULT_SKIP)
                    finish()
                }
            }
        })
    }

    /**
     * Maps each outcome reported by the enable screen to the next step: skip dialog, success or
     * failure screen, page list, create-page prompt or missing-permission screen.
     */
    private fun observeEnableAutoPubFragment() {
        val observables = mEnableAutoPublishShareVM.observables
        
        mEnableAutoPublishShareVM.clickEvents.observe(this, Observer { event ->
            when (event) {
                is EnableAutoPublishFragmentVM.Shared.ClickEvents.SkipSetup -> {
                    mActivityVM.trackSkippedClicked(
                        "setup_auto_publish"
                    )
                    onSkipClicked()
                }
            }
        })

        // true shows a toast, records success and schedules the success screen after 2000 ms;
        // false replaces the screen with the failure view at once, without a back stack entry.
        observables.isAutoPubSetupSuccess.observe(this, Observer { isAutoPubSetupSuccess ->
            when {
                isAutoPubSetupSuccess -> {
                    Toast.makeText(
                        this,
                        "Setup Successful!",
                        Toast.LENGTH_LONG).show()

                    mActivityVM.trackSetupAutoPubSuccess()

                    // mHandler binds to the main looper. The 2000 ms delay gives the success
                    // toast time to show before the screen changes.
                    val showSuccess = Runnable {
                        // Cleared first so that onResume does not post a screen that has already
                        // been shown.
                        mPendingSuccessScreen = null
                        replaceFragment(EnableAutoPublishSuccessFragment
                            .newInstance(mActivityVM.analyticsPayload.userName),
                            mRightToLeftTransition)
                    }
                    // Kept so that onResume can repost it if onPause removes it before it runs.
                    mPendingSuccessScreen = showSuccess
                    mHandler.postDelayed(showSuccess, 2000)
                }

                else -> {
                    replaceFragment(
                        EnableAutoPublishFailedFragment.newInstance(), mRightToLeftTransition
                    )
                }
            }
        })

        // The emitted pages go to the list screen together with the payload, pushed so back
        // returns to the enable screen.
        observables.availableFbPages.observe(this, Observer { fbPage ->

            mActivityVM.trackNavigateFbPageListScreen()

            addFragmentToStack(
                SelectFbPageListFragment.newInstance(fbPage, mActivityVM.analyticsPayload),
                mRightToLeftTransition
            )
        })

        // No pages available: pushes the prompt to create one.
        observables.missingFbPages.observe(this, Observer {
            addFragmentToStack(
                CreateFBPageFragment.newInstance(mActivityVM.analyticsPayload),
                mRightToLeftTransition
            )
        })

        // Records the rejection before showing the permissions screen, so back returns to the
        // enable screen.
        observables.missingFbPermissions.observe(this, Observer {
            mActivityVM.trackRejectedFbPermissions()
            addFragmentToStack(MissingFbPermissionsFragment(), mRightToLeftTransition)
        })
    }

    private fun observeEnableAutoPubSuccessFragment() {
        // Starting to schedule is the success exit: RESULT_OK with no data.
        mEnableAutoPublishSuccessShareVM.clickEvents.observe(this, Observer {
            event ->
            when(event) {
                is EnableAutoPublishSuccessFragmentVM.Shared.ClickEvents.StartSchedulingClicked -> {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        })
    }

    /**
     * After linking, the flow returns to the enable screen and asks it to check its prerequisites
     * again.
     */
    private fun observeLinkInstagramFbFragment() {
        mLinkInstagramFbShareVM.observables.instagramLinkedToFb.observe(
            this, Observer {
                //Pop back stack till EnableAutoPubFragment is revealed.
                popBackStackImmediateUntil(
                    supportFragmentManager, EnableAutoPublishFragment::class.java.simpleName
                )

                // Posted after the synchronous pops, so the enable fragment is back on top when
                // the event reaches it.
                mEnableAutoPublishShareVM.externalEvents.value =
                    EnableAutoPublishFragmentVM.Shared.ExternalEvents.ReCheckPrerequisites
            }
        )
    }

    private fun observeMissingFBPermissionsFragment() {
        // Login pops back to the enable screen and asks it to open the Facebook login modal; skip
        // records its own source string and then shows the same confirmation dialog as the enable
        // screen.
        mMissingFbPermissionsShareVM.clickEvents.observe(this, Observer {
            evt ->
            when(evt) {
                is MissingFbPermissionsFragmentVM.Shared.ClickEvents.LoginFacebookClicked -> {

                    //Pop back stack till enableAutoPubFragment is revealed.
                    popBackStackImmediateUntil(
                        supportFragmentManager,
                        EnableAutoPublishFragment::class.java.simpleName
                    )

                    mEnableAutoPublishShareVM.externalEvents.value =
                        EnableAutoPublishFragmentVM.Shared.ExternalEvents
                            .TriggerFBLoginModal
                }

                is MissingFbPermissionsFragmentVM.Shared.ClickEvents.SkipClicked -> {
                    mActivityVM.trackSkippedClicked(
                        "auto_publish_failed_fb_permissions_required"
                    )
                    onSkipClicked()
                }
            }
        })
    }

    private fun observeRefreshAutoPubFragment() {
        // Success finishes the activity at once with a message for the caller; failure swaps in
        // the refresh-failed view.
        mEnableAutoPublishShareVM.observables.isAutoPubRefreshSuccess.observe(this,
            Observer {
                isRefreshSuccess ->
                when {

                    isRefreshSuccess -> {
                        val resultStr = this.getString(R.string.auto_pub_connection_refreshed)
                        // For example, userName "shop" gives "shop's " followed by the refreshed
                        // string resource.
                        val showingStr = "${mActivityVM.analyticsPayload.userName}'s $resultStr"
                        val resultIntent = Intent().apply {
                            putExtra("AUTO_PUB_RESULT_TOAST_MSG", showingStr)
                        }

                        mActivityVM.trackAutoPubRefreshSuccess()
                        // The caller receives the message under the extra key
                        // "AUTO_PUB_RESULT_TOAST_MSG".
                        setResult(Activity.RESULT_OK, resultIntent)
                        finish()
                    }

                    else -> {
                        //Show refresh has failed view
                        replaceFragment(
                            RefreshAutoPublishFailedFragment.newInstance
                            (mActivityVM.analyticsPayload.userName),
                            null
                        )
                    }
                }
            })
    }

    private fun observeSelectFbPageFragment() {
        // The chosen page's id is passed to the link screen, which is pushed so back returns to
        // the list.
        mSelectFbPageShareListFragmentVM.clickEvents.observe(this, Observer {
            event ->
            when(event) {
                is SelectFbPageListFragmentVM.Shared.ClickEvents.ConnectFbPageClicked -> {
                    mActivityVM.trackSelectFbPageClicked()

                    val selectedFbPage = event.fbPageSelection
                    //Move to this fragment.
                    addFragmentToStack(
                        LinkInstagramFbFragment.newInstance(selectedFbPage.id),
                        mRightToLeftTransition
                    )
                }
            }
        })
    }

    /**
     * Skipping needs confirmation: Cancel only closes the dialog, while the skip button finishes
     * with RESULT_SKIP and an empty intent.
     */
    private fun onSkipClicked() {
        AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle).apply {
            setTitle(resources.getString(R.string.skip_auto_pub_setup_title))
            setMessage(resources.getString(R.string.skip_auto_pub_setup_msg))
            setNegativeButton(resources.getString(R.string.button_title_cancel)) {_, _ -> }
            setPositiveButton(resources.getString(R.string.auto_publish_skip)) {_,_ ->
                Intent().also {
                    setResult(RESULT_SKIP, it)
                    finish()
                }
            }

            show()
        }
    }

    /**
     * Pops synchronously until the top fragment's tag equals fragmentClass, and returns early if
     * no fragments remain. The last fragment in the manager's list is treated as the top. It stops
     * after backStackEntryCount pops, a count read once. For example, with the enable screen at
     * the root and two entries for list and link, it pops link, then list, and stops.
     */
    private fun popBackStackImmediateUntil(
        fragmentManager: FragmentManager, fragmentClass: String
    ) {
        for (i in 1..fragmentManager.backStackEntryCount) {

            val fragList = fragmentManager.fragments
            val topFragment = fragList.lastOrNull() ?: return

            if (topFragment.tag == fragmentClass) {
                //The wanted fragment is on top: stop popping.
                return
            }

            fragmentManager.popBackStackImmediate( )
        }
    }

    //No animate by default.
    private fun addFragmentToStack(fragment: Fragment, animationSet: TransitionAnimationSet? = null) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        animationSet?.let {
            fragmentTransaction.setCustomAnimations(
                it.enter, it.exit, it.popEnter, it.popExit
            )
        }

        fragmentTransaction
            .replace(R.id.fragment_container, fragment, fragment::class.java.simpleName)
        fragmentTransaction.addToBackStack(null)
        fragmentTransaction.commit()
    }

    //No animate by default.
    fun replaceFragment(fragment: Fragment, animationSet: TransitionAnimationSet? = null) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        animationSet?.let {
            fragmentTransaction.setCustomAnimations(
                it.enter, it.exit, it.popEnter, it.popExit
            )
        }

        fragmentTransaction
            .replace(R.id.fragment_container, fragment, fragment::class.java.simpleName)
        fragmentTransaction.commit()
    }

    /**
     * A count of zero means the root screen is showing, so back closes the flow. Otherwise the
     * last pushed step is popped.
     */
    override fun onBackPressed() {
        when(supportFragmentManager.backStackEntryCount) {
            0 -> {
                //Nothing left on the back stack: close the activity.
                (mEnableAutoPublishShareVM.observables.isAutoPubSetupSuccess.value ?: false)
                    .takeIf { it }?.run {
                        setResult(Activity.RESULT_OK)
                    }

                finish()
                // Reverses the slide so the exit looks like going back.
                overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right)
            }

            //Default: Just Pop the item
            else -> {
                super.onBackPressed()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // No menu item is handled here.
        return false
    }

    /**
     * A success screen still pending after a pause is removed and posted again, so it always waits
     * the full 2000 ms after resuming and is never posted twice.
     */
    override fun onResume() {
        super.onResume()
        mPendingSuccessScreen?.let {
            mHandler.removeCallbacks(it)
            mHandler.postDelayed(it, 2000)
        }
    }

    override fun onPause() {
        super.onPause()
        // Drops every pending callback, including the success screen; the runnable stays in
        // mPendingSuccessScreen so that onResume can repost it.
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the Facebook login session each time the activity is destroyed.
        LoginManager.getInstance().logOut()
    }
}
